/*
 * Reads just the success int from the reply; a reply without that key leaves 0.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeOkObject {
    @Expose
    @SerializedName("success")
    public int success;

    public int getSuccess() {
        return success;
    }
}
