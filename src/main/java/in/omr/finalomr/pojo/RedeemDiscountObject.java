package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of a commission redeem. Keys are lowercase; MemberDebitObject uses "Status",
 * "Msg" and "Data" on the same path.
 */
public class RedeemDiscountObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public RedeemDiscountData data;
    @Expose
    @SerializedName("success_msg")
    public String success_msg;
    @Expose
    @SerializedName("error_code")
    public String error_code;

    public int getSuccess() {
        return success;
    }

    public RedeemDiscountData getData() {
        return data;
    }

    public String getSuccess_msg() {
        return success_msg;
    }

    public String getError_code() {
        return error_code;
    }
}
