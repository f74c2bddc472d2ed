/*
 * Holds one received wallet top-up row, with the same fields and accessors as TopUpListData except
 * for CRDR. Each row names two members: MemberTypeID, MemberID, FirmName and Wallet, and a
 * parallel set ending in SR. Every field is public, so direct writes and setters reach the same
 * storage. Nothing is checked or derived.
 */
package in.omr.finalomr.pojo;

public class TopUpReceiveData {
    public int WalletMasterID;
    public double Amount;

    /**
     * getCRDR returns the boxed Boolean exactly as stored. Assigning it to a primitive boolean
     * while it is null throws a NullPointerException.
     */
    public Boolean getCRDR() {
        return CRDR;
    }

    public void setCRDR(Boolean CRDR) {
        this.CRDR = CRDR;
    }

    /**
     * CRDR is a Boolean object, unlike the primitive in TopUpListData, so it has three states:
     * true, false, and null before it is set. The accessors above can use it because methods may
     * refer to fields declared later.
     */
    public Boolean CRDR;
    public String Date;
    /**
     * MobilieNumberSR keeps this spelling in the field and in both accessors.
     */
    public String MobilieNumberSR;
    public String FirmNameSR;
    public double WalletSR;
    public int MemberTypeID;
    public int MemberID;
    public int MemberTypeIDSR;
    public int MemberIDSR;
    public String FirmName;
    /**
     * Wallet and WalletSR are separate doubles. Changing one never updates the other, and Amount
     * is not added to either one here.
     */
    public double Wallet;
    /**
     * RetailorID and DistributorID read 0 when never set, which callers cannot tell apart from an
     * explicit 0.
     */
    public int RetailorID;
    public int DistributorID;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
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
