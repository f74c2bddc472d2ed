/*
 * Holds one wallet top-up row as public fields with get/set pairs. Each row names two members:
 * MemberTypeID, MemberID, FirmName and Wallet, and a matching set ending in SR, plus RetailorID
 * and DistributorID. TopUpReceiveData has the same fields, except that its CRDR is a Boolean
 * object. No accessor derives one value from another.
 */
package in.omr.finalomr.pojo;

public class TopUpListData {
    public int WalletMasterID;
    /**
     * Amount, Wallet and WalletSR are doubles. Because doubles are binary, 0.1 + 0.2 gives
     * 0.30000000000000004, so sums should be rounded before they are shown or compared.
     */
    public double Amount;
    /**
     * CRDR is a primitive boolean, so an unset row reads false and cannot be told apart from one
     * explicitly set to false. Its getter is named isCRDR, not getCRDR.
     */
    public boolean CRDR;
    public String Date;
    /**
     * MobilieNumberSR is spelled this way in the field and in both accessors, so searching for the
     * usual spelling will not find them.
     */
    public String MobilieNumberSR;
    public String FirmNameSR;
    public double WalletSR;
    public int MemberTypeID;
    public int MemberID;
    /**
     * MemberTypeIDSR and MemberIDSR are stored apart from MemberTypeID and MemberID. Setting one
     * pair leaves the other as it was.
     */
    public int MemberTypeIDSR;
    public int MemberIDSR;
    public String FirmName;
    public double Wallet;
    /**
     * RetailorID and DistributorID are ints that read 0 when never set, which callers cannot
     * distinguish from an explicit 0.
     */
    public int RetailorID;
    public int DistributorID;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public boolean isCRDR() {
        return CRDR;
    }

    public void setCRDR(boolean CRDR) {
        this.CRDR = CRDR;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getMobilieNumberSR() {
        return MobilieNumberSR;
    }

    public void setMobilieNumberSR(String mobilieNumberSR) {
        MobilieNumberSR = mobilieNumberSR;
    }

    public String getFirmNameSR() {
        return FirmNameSR;
    }

    public void setFirmNameSR(String firmNameSR) {
        FirmNameSR = firmNameSR;
    }

    public double getWalletSR() {
        return WalletSR;
    }

    public void setWalletSR(double walletSR) {
        WalletSR = walletSR;
    }

    public int getMemberTypeID() {
        return MemberTypeID;
    }

    public void setMemberTypeID(int memberTypeID) {
        MemberTypeID = memberTypeID;
    }

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int memberID) {
        MemberID = memberID;
    }

    public int getMemberTypeIDSR() {
        return MemberTypeIDSR;
    }

    public void setMemberTypeIDSR(int memberTypeIDSR) {
        MemberTypeIDSR = memberTypeIDSR;
    }

    public int getMemberIDSR() {
        return MemberIDSR;
    }

    public void setMemberIDSR(int memberIDSR) {
        MemberIDSR = memberIDSR;
    }

    public int getWalletMasterID() {
        return WalletMasterID;
    }

    public void setWalletMasterID(int walletMasterID) {
        WalletMasterID = walletMasterID;
    }

    public String getFirmName() {
        return FirmName;
    }

    public void setFirmName(String firmName) {
        FirmName = firmName;
    }

    public double getWallet() {
        return Wallet;
    }

    public void setWallet(double wallet) {
        Wallet = wallet;
    }

    public int getRetailorID() {
        return RetailorID;
    }

    public void setRetailorID(int retailorID) {
        RetailorID = retailorID;
    }

    public int getDistributorID() {
        return DistributorID;
    }

    public void setDistributorID(int distributorID) {
        DistributorID = distributorID;
    }
}
