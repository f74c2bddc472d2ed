/*
 * Gson target for a wallet reply: a success flag and one nested balance object, which is null when
 * the reply has no data key.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserBalanceObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public UserBalanceData data;

    public int getSuccess() {
        return success;
    }

    public UserBalanceData getData() {
        return data;
    }
}
