/*
 * Wraps a reply made of a boolean Status, a message and a DTHRechargeData payload, bound through
 * Gson annotations to the keys Status, Msg and data.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHRechargeObject {

    @SerializedName("Status")
    @Expose
    public boolean Status;

    @SerializedName("Msg")
    @Expose
    public String Msg;

    /**
     * This is null whenever the reply omits the data key, so check it before reading its fields.
     */
    @SerializedName("data")
    @Expose
    public DTHRechargeData data;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public DTHRechargeData getData() {
        return data;
    }

    public void setData(DTHRechargeData data) {
        this.data = data;
    }
}
