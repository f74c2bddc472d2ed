/*
 * Carries a reply made of two strings, Status and Msg, bound by Gson annotations. Status is text
 * here, unlike the boolean Status in DTHRechargeObject.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintInseartObject {

    @SerializedName("Status")
    @Expose
    public String Status;

    @SerializedName("Msg")
    @Expose
    public String Msg;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

}
