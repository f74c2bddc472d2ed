/*
 * Pairs a success code with BankListData entries; the list is whatever Gson builds, an ArrayList
 * that may be empty or null.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BankListObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public ArrayList<BankListData> data;

    public int getSuccess() {
        return success;
    }

    public ArrayList<BankListData> getData() {
        return data;
    }
}
