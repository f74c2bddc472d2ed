/*
 * Maps five keys: the success int and four Strings. Gson matches keys by exact case, so only
 * "Msg", not "msg", fills Msg, and error_code and success_msg fill independently; a key the reply
 * omits stays null.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of a balance transfer. TopupTransferActivity shows Msg on failure,
 * ChannelListActivity shows error_code.
 */
public class TopupTranferObject {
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
    @Expose
    @SerializedName("Msg")
    public String Msg;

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

    public String getMsg() {
        return Msg;
    }
}
