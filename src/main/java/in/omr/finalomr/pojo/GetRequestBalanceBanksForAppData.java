/*
 * Holds one bank account record as flat public fields: bank and branch names, IFSC code, account
 * name and number, a firm name, and member, member type, bank and channel ids. Each getter returns
 * its field as stored and each setter overwrites it with no checks, so null strings pass straight
 * through.
 */
package in.omr.finalomr.pojo;

public class GetRequestBalanceBanksForAppData {
    public String BankName;
    /**
     * Stored as float, which keeps every whole number from 0 to 16,777,216 exactly; above that,
     * neighbouring integers share one float value, for example 16,777,217 reads back as
     * 16,777,216.
     */
    public float BankMasterWithChannelID;
    public float BankID;
    public String BranchName;
    public String IfscCode;
    public String AccountName;
    /**
     * Kept as a String, so leading zeros in the account number survive unchanged.
     */
    public String AccountNumber;
    public float MemberID;
    public float MemberTypeID;
    public String FirmName;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public float getBankMasterWithChannelID() {
        return BankMasterWithChannelID;
    }

    public void setBankMasterWithChannelID(float bankMasterWithChannelID) {
        BankMasterWithChannelID = bankMasterWithChannelID;
    }

    public float getBankID() {
        return BankID;
    }

    public void setBankID(float bankID) {
        BankID = bankID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getIfscCode() {
        return IfscCode;
    }

    public void setIfscCode(String ifscCode) {
        IfscCode = ifscCode;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public float getMemberID() {
        return MemberID;
    }

    public void setMemberID(float memberID) {
        MemberID = memberID;
    }

    public float getMemberTypeID() {
        return MemberTypeID;
    }

    public void setMemberTypeID(float memberTypeID) {
        MemberTypeID = memberTypeID;
    }

    public String getFirmName() {
        return FirmName;
    }

    public void setFirmName(String firmName) {
        FirmName = firmName;
    }
}
