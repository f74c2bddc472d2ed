/*
 * Holds a boolean Status and the text fields Msg, Name, Balance, Address, City, District, State
 * and Plan. Each accessor only reads or assigns its public field, nothing is validated, and every
 * string starts null.
 */
package in.omr.finalomr.pojo;

/**
 * There are no Gson annotations, so a name-based mapper needs keys matching these field names
 * exactly, capitals included. Declaring all but Msg below the accessors does not matter in Java.
 */
public class DTHVerificationObject {

    public String Msg;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Balance is text, not a number, so any comparison or sum needs parsing first.
     */
    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String District) {
        this.District = District;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getPlan() {
        return Plan;
    }

    public void setPlan(String Plan) {
        this.Plan = Plan;
    }

    /**
     * Status defaults to false, so a reply without a Status key reads the same as an explicit
     * false.
     */
    public boolean Status;
    public String Name;
    public String Balance;
    public String Address;
    public String City;
    public String District;
    public String State;
    public String Plan;
}
