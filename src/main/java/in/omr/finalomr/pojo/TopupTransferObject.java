package in.omr.finalomr.pojo;

import java.util.ArrayList;

public class TopupTransferObject {

public String error;
public int success;
public String error_code;
/**
 * The member rows of the reply.
 */
public ArrayList<TopupTransferData> data;

    public int getSuccess() {
        return success;
    }

    public ArrayList<TopupTransferData> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

}
