/*
 * Holds a state name together with two separate integer IDs, StateMasterID and ProviderStateID,
 * which nothing here links or checks against each other. The accessors only read or assign the
 * public fields, and both IDs start at 0.
 */
package in.omr.finalomr.pojo;

public class CircleRequistData {

    public int StateMasterID;
    public String StateName;
    public int ProviderStateID;

    public int getStateMasterID() {
        return StateMasterID;
    }

    public void setStateMasterID(int StateMasterID) {
        this.StateMasterID = StateMasterID;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String StateName) {
        this.StateName = StateName;
    }

    public int getProviderStateID() {
        return ProviderStateID;
    }

    public void setProviderStateID(int ProviderStateID) {
        this.ProviderStateID = ProviderStateID;
    }

}
