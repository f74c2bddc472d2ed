/*
 * Gson target for the reply to a voucher entry: a success flag plus three strings for the returned
 * data, a success message and an error code. An absent key leaves its string null and success 0.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoucherEntryObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public String data;
    @Expose
    @SerializedName("success_msg")
    public String success_msg;
    @Expose
    @SerializedName("error_code")
    public String error_code;

    public int getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

    public String getSuccess_msg() {
        return success_msg;
    }

    public String getError_code() {
        return error_code;
    }
}
