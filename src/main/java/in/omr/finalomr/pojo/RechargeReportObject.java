/*
 * Holds a success int and RechargeReportData rows as an ArrayList. No error_code key is mapped, so
 * any error text in the reply is dropped.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RechargeReportObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public ArrayList<RechargeReportData> data;

    public int getSuccess() {
        return success;
    }

    public ArrayList<RechargeReportData> getData() {
        return data;
    }
}
