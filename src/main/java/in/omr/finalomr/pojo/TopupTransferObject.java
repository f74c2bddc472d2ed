/*
 * Gson target for a reply with a success flag, an error code and a list of member rows; an absent
 * key leaves success at 0 and the string or list null.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopupTransferObject {

    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("error_code")
    public String error_code;
    /**
     * The member rows of the reply.
     */
    @Expose
    @SerializedName("data")
    public ArrayList<TopupTransferData> data;

    public int getSuccess() {
        return success;
    }

    public ArrayList<TopupTransferData> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

}
