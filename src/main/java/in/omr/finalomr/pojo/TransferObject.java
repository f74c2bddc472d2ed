/*
 * Gson target for a reply whose data is one string, not rows; absent keys leave success at 0 and
 * data null.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public String data;

    public int getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
