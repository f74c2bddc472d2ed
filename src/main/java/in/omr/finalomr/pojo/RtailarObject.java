package in.omr.finalomr.pojo;

import java.util.ArrayList;

public class RtailarObject {

public String error;
public int success;
public String error_code;
/**
 * Each element is itself an RtailarObject, so an item can carry its own nested data list.
 */
public ArrayList<RtailarObject> data;


}
