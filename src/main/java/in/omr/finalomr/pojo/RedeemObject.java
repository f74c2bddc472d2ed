/*
 * Wraps a response made of a Status flag, a Msg text and a Data list of RedeemData. Gson binds
 * each field to the JSON key named in its @SerializedName, so the Java names can change without
 * changing those keys.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RedeemObject {



    @SerializedName("Status")
    @Expose
    public boolean Status;

    @SerializedName("Msg")
    @Expose
    public String Msg;

    /**
     * Data stays null, not empty, when nothing is assigned to it. Callers that loop over it must
     * check for null first.
     */
    @SerializedName("Data")
    @Expose
    public ArrayList<RedeemData> Data;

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

    public ArrayList<RedeemData> getData() {
        return Data;
    }

    public void setData(ArrayList<RedeemData> data) {
        Data = data;
    }


}
