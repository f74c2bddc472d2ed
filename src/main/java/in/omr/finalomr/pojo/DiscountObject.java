package in.omr.finalomr.pojo;

import java.util.ArrayList;

/**
 * Wraps a message, a Success flag and a list of DiscountData rows. Because there are no Gson
 * annotations, name-based mapping needs the keys Msg, Data and Success exactly.
 */
public class DiscountObject {

    public String Msg;
    /**
     * This field has the same name as the package's Data class. Inside this class the simple name
     * Data in an expression means this list, so the class must be written with its full name here.
     */
    public ArrayList<DiscountData> Data;
    public boolean Success;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public ArrayList<DiscountData> getData() {
        return Data;
    }

    public void setData(ArrayList<DiscountData> Data) {
        this.Data = Data;
    }

}
