package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of ContactUsInfo. data is a single object, not a list.
 */
public class ContactObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public ContactData data;

    public int getSuccess() {
        return success;
    }

    public ContactData getData() {
        return data;
    }
}
