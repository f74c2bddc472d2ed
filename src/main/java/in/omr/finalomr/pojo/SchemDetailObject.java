/*
 * Holds a scheme response with a String Status, a Msg and jsResult. jsResult is a list of
 * SchemeListData, and each entry carries its own detail list.
 */
package in.omr.finalomr.pojo;

import java.util.ArrayList;

public class SchemDetailObject {

    /**
     * Status is a String here, not the boolean used in RedeemObject, so it must be compared with
     * equals rather than tested as a flag.
     */
    public String Status;
    public String Msg;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<SchemeListData> getJsResult() {
        return jsResult;
    }

    public void setJsResult(ArrayList<SchemeListData> jsResult) {
        this.jsResult = jsResult;
    }

    public ArrayList<SchemeListData> jsResult;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
