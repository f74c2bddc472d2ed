/*
 * Holds a success int and a list of AddBankListData entries. An absent "success" reads 0 and an
 * absent "data" leaves null, so callers need a null check before looping.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson reply of GetAddBankListResponse; same path and body as BankListObject.
 */
public class AddBankListObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public ArrayList<AddBankListData> data;

    public int getSuccess() {
        return success;
    }

    public ArrayList<AddBankListData> getData() {
        return data;
    }
}
