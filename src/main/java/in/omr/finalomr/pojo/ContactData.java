package in.omr.finalomr.pojo;

/**
 * All three fields start null. Declaring CompanyAddress and EmailID after the accessors makes no
 * difference in Java.
 */
public class ContactData {

    public String PhoneNumber;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String CompanyAddress) {
        this.CompanyAddress = CompanyAddress;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String EmailID) {
        this.EmailID = EmailID;
    }

    public String CompanyAddress;
    public String EmailID;
}
