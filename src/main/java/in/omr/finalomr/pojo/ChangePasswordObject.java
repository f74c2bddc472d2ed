/*
 * Carries four keys: the success int and three Strings, error, success_msg and error_code. Gson
 * fills each field from its own key only, so error and error_code are independent, and any one
 * that is missing stays null.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of a password change. error is "" when the change went through.
 */
public class ChangePasswordObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("error")
    public String error;
    @Expose
    @SerializedName("success_msg")
    public String success_msg;
    @Expose
    @SerializedName("error_code")
    public String error_code;

    public int getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getSuccess_msg() {
        return success_msg;
    }

    public String getError_code() {
        return error_code;
    }
}
