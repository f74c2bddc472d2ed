/*
 * Wraps a response made of a Status string and a jsresult list of ComplintReportData rows, with
 * Gson annotations binding each field to the JSON key of the same name.
 */
package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ComplainReportObject {

    @SerializedName("Status")
    @Expose
    public String Status;

    /**
     * This list stays null when the response has no jsresult key, so callers need a null check
     * before iterating over it.
     */
    @SerializedName("jsresult")
    @Expose
    public ArrayList<ComplintReportData> jsresult;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public ArrayList<ComplintReportData> getJsresult() {
        return jsresult;
    }

    public void setJsresult(ArrayList<ComplintReportData> jsresult) {
        this.jsresult = jsresult;
    }

}
