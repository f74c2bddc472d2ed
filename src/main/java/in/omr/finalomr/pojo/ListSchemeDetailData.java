/*
 * Describes one scheme row: ids for the detail record, sub-service, state, scheme title and
 * provider plan, an int price, and validity, benefits and talk-time text beside the display names
 * of the title, state and sub-service. Getters and setters pass values straight through to the
 * public fields.
 */
package in.omr.finalomr.pojo;

public class ListSchemeDetailData {

    public int SchemeDetailID;
    public int SubServiceID;
    public int StateMasterID;
    public int SchemeTitleID;
    /**
     * Price is an int, so it holds whole amounts only; a decimal price would have to be rounded
     * before it is stored here.
     */
    public int Price;
    /**
     * Validity and TalkTime are free text rather than numbers, so the class does no arithmetic on
     * them and keeps whatever format the source sends.
     */
    public String Validity;
    public String Benefits;
    public String TalkTime;
    public String SchemeTitleName;
    public String StateName;
    public String SubServiceName;
    /**
     * Read and written like the other ids; an unset value stays 0.
     */
    public int ProviderPlanID;

    public int getSchemeDetailID() {
        return SchemeDetailID;
    }

    public void setSchemeDetailID(int schemeDetailID) {
        SchemeDetailID = schemeDetailID;
    }

    public int getSubServiceID() {
        return SubServiceID;
    }

    public void setSubServiceID(int subServiceID) {
        SubServiceID = subServiceID;
    }

    public int getStateMasterID() {
        return StateMasterID;
    }

    public void setStateMasterID(int stateMasterID) {
        StateMasterID = stateMasterID;
    }

    public int getSchemeTitleID() {
        return SchemeTitleID;
    }

    public void setSchemeTitleID(int schemeTitleID) {
        SchemeTitleID = schemeTitleID;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public String getValidity() {
        return Validity;
    }

    public void setValidity(String validity) {
        Validity = validity;
    }

    public String getBenefits() {
        return Benefits;
    }

    public void setBenefits(String benefits) {
        Benefits = benefits;
    }

    public String getTalkTime() {
        return TalkTime;
    }

    public void setTalkTime(String talkTime) {
        TalkTime = talkTime;
    }

    public String getSchemeTitleName() {
        return SchemeTitleName;
    }

    public void setSchemeTitleName(String schemeTitleName) {
        SchemeTitleName = schemeTitleName;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getSubServiceName() {
        return SubServiceName;
    }

    public void setSubServiceName(String subServiceName) {
        SubServiceName = subServiceName;
    }

    public int getProviderPlanID() {
        return ProviderPlanID;
    }

    public void setProviderPlanID(int providerPlanID) {
        ProviderPlanID = providerPlanID;
    }
}
