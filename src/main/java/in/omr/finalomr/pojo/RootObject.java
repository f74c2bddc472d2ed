package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of login. The app serializes it again and reads "data"."AppParameters".
 */
public class RootObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public Data data;

    public int getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }
}
