/*
 * Maps a response holding a boolean Status, a Msg text, and a Data value that arrives as a plain
 * string rather than a nested object.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberDebitObject {
    @Expose
    @SerializedName("Status")
    public boolean Status;
    @Expose
    @SerializedName("Msg")
    public String Msg;
    @Expose
    @SerializedName("Data")
    public String Data;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
