/*
 * Maps a postpaid recharge response: Status, Msg and a nested PostPaidRechargeData under the
 * lowercase key data, laid out like MobileRechargObject.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostPaidRechargeObject {
    /**
     * A primitive boolean, so a response without the Status key leaves it false, the same as an
     * explicit false.
     */
    @Expose
    @SerializedName("Status")
    public boolean Status;
    @Expose
    @SerializedName("Msg")
    public String Msg;
    @Expose
    @SerializedName("data")
    public PostPaidRechargeData data;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public PostPaidRechargeData getData() {
        return data;
    }

    public void setData(PostPaidRechargeData data) {
        this.data = data;
    }
}
