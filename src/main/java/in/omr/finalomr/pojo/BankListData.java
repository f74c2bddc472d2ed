/*
 * Describes one bank: a numeric ID, a name, a code, two boolean flags, and two float values,
 * AvailableChannels and IFSCStatus. Each value can be reached through its public field or a plain
 * accessor.
 */
package in.omr.finalomr.pojo;

public class BankListData {

    /**
     * BankID is a float, which holds whole numbers exactly only up to 16,777,216; for example,
     * 16,777,217 stored here reads back as 16,777,216.
     */
    public float BankID;
    public String BankName;
    public String BankCode;
    public boolean IsVerificationAvailable;
    public float AvailableChannels;
    public float IFSCStatus;
    public boolean IsVerified;

    public float getBankID() {
        return BankID;
    }

    public void setBankID(float BankID) {
        this.BankID = BankID;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String BankCode) {
        this.BankCode = BankCode;
    }

    /**
     * The boolean accessors drop the Is prefix but the fields keep it, so a mapper that reads
     * fields by name, as Gson does by default, looks for the keys IsVerificationAvailable and
     * IsVerified.
     */
    public boolean isVerificationAvailable() {
        return IsVerificationAvailable;
    }

    public void setVerificationAvailable(boolean verificationAvailable) {
        IsVerificationAvailable = verificationAvailable;
    }

    public float getAvailableChannels() {
        return AvailableChannels;
    }

    public void setAvailableChannels(float AvailableChannels) {
        this.AvailableChannels = AvailableChannels;
    }

    public float getIFSCStatus() {
        return IFSCStatus;
    }

    public void setIFSCStatus(float IFSCStatus) {
        this.IFSCStatus = IFSCStatus;
    }

    public boolean isVerified() {
        return IsVerified;
    }

    public void setVerified(boolean verified) {
        IsVerified = verified;
    }

}
