/*
 * Maps a notice response with success and error ints, an error_code string, an unread_count, and a
 * data list of NoticeData. It declares the same fields and keys as NoticeListAllObject, with plain
 * accessors over the public fields.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NoticeObject {
    @Expose
    @SerializedName("success")
    public int success;
    @Expose
    @SerializedName("data")
    public ArrayList<NoticeData> data;
    @Expose
    @SerializedName("error")
    public int error;
    @Expose
    @SerializedName("error_code")
    public String error_code;
    /**
     * When this key is missing from the JSON, this and the other int fields stay 0, which cannot
     * be told apart from an explicit 0.
     */
    @Expose
    @SerializedName("unread_count")
    public int unread_count;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * Hands back the stored list itself, so adding or removing items through it changes this
     * object's data.
     */
    public ArrayList<NoticeData> getData() {
        return data;
    }

    public void setData(ArrayList<NoticeData> data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
}
