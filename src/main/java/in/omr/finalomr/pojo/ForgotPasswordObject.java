package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the password reminder. success is a String ("true"/"false"); a JSON
 * boolean is read as its text.
 */
public class ForgotPasswordObject {
    @Expose
    @SerializedName("success")
    public String success;
    @Expose
    @SerializedName("error_code")
    public String error_code;

    public String getSuccess() {
        return success;
    }

    public String getError_code() {
        return error_code;
    }
}
