package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson reply of TransactionStatus. success is a String ("true"/"false"); a JSON boolean
 * is read as its text.
 */
public class RechargeStatusObject {
    @Expose
    @SerializedName("success")
    public String success;
    @Expose
    @SerializedName("data")
    public ArrayList<RechargeStatusData> data;
    @Expose
    @SerializedName("error_code")
    public String error_code;

    public String getSuccess() {
        return success;
    }

    public ArrayList<RechargeStatusData> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }
}
