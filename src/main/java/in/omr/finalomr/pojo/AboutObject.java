/*
 * Holds a success int and the AboutData list; when "data" is absent the list stays null rather
 * than empty, so check for null before iterating.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson reply of AboutUsInfo.
 */
public class AboutObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public ArrayList<AboutData> data;

    public int getSuccess() {
        return success;
    }

    public ArrayList<AboutData> getData() {
        return data;
    }
}
