/*
 * Holds success and a list of CircleRequistData items. An empty JSON array gives an empty list; a
 * missing or null "data" gives null.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CircleReiqustObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public ArrayList<CircleRequistData> data;

    public int getSuccess() {
        return success;
    }

    public ArrayList<CircleRequistData> getData() {
        return data;
    }
}
