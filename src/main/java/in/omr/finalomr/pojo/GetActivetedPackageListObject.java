/*
 * Holds only a success int and a success_msg String. There is no data key, so Gson ignores any
 * list in the reply.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetActivetedPackageListObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("success_msg")
    public String success_msg;

    public int getSuccess() {
        return success;
    }

    public String getSuccess_msg() {
        return success_msg;
    }
}
