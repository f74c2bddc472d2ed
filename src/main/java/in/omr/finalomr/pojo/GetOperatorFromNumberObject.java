/*
 * Maps four keys: the success int, data as one GetOperatorFromNumberData object, and two Strings,
 * error and error_code. If the reply sends data as an array, Gson throws on the object field
 * instead of picking an element.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the number lookup. data is a single object.
 */
public class GetOperatorFromNumberObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public GetOperatorFromNumberData data;
    @Expose
    @SerializedName("error")
    public String error;
    @Expose
    @SerializedName("error_code")
    public String error_code;

    public int getSuccess() {
        return success;
    }

    public GetOperatorFromNumberData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getError_code() {
        return error_code;
    }
}
