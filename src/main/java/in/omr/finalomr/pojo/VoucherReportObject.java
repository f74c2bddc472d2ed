/*
 * Gson target for the voucher report reply: a success flag, an error code and the entries, each
 * bound as a VoucherReportData; with no data key the list is null, not empty.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VoucherReportObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public ArrayList<VoucherReportData> data;
    @Expose
    @SerializedName("error_code")
    public String error_code;

    public int getSuccess() {
        return success;
    }

    public ArrayList<VoucherReportData> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }
}
