/*
 * Maps only the success int; Gson drops every other key in the reply.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InquiryObject {
    @Expose
    @SerializedName("success")
    public int success;

    public int getSuccess() {
        return success;
    }
}
