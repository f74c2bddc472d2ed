package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of adding a bank. error_code carries the message on success too.
 */
public class AddBankobject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public String data;
    @Expose
    @SerializedName("error_code")
    public String error_code;

    public int getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }
}
