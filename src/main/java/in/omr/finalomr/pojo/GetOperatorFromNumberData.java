/*
 * Holds four strings, FullName, SubServiceID, StateMasterID and ServiceName, each readable through
 * its public field or a plain accessor, with no checks.
 */
package in.omr.finalomr.pojo;

public class GetOperatorFromNumberData {

    public String FullName;
    public String SubServiceID;
    /**
     * StateMasterID is a string here but an int in CircleRequistData, so linking the two needs a
     * conversion such as Integer.parseInt, which throws NumberFormatException on null or
     * non-numeric text.
     */
    public String StateMasterID;
    public String ServiceName;

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getSubServiceID() {
        return SubServiceID;
    }

    public void setSubServiceID(String SubServiceID) {
        this.SubServiceID = SubServiceID;
    }

    public String getStateMasterID() {
        return StateMasterID;
    }

    public void setStateMasterID(String StateMasterID) {
        this.StateMasterID = StateMasterID;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }

}
