/*
 * Carries one voucher record in public fields with get/set pairs, and is the element type of
 * RedeemObject.Data. Each record names two members side by side: MemberTypeID, MemberID and
 * FirmName, and a parallel set ending in Submit. Numbers read 0 and strings read null until they
 * are set. No accessor validates or derives a value.
 */
package in.omr.finalomr.pojo;

public class RedeemData {
    public int VoucherID;
    /**
     * VoucherNumber is an int, so a number longer than ten digits, or above 2,147,483,647, cannot
     * be held. Leading zeros are also lost.
     */
    public int VoucherNumber;
    /**
     * A double, unlike the float Amount in RechargeStatusData, RedeemDiscountData and
     * VoucherReportData. Converting to float keeps only about seven significant digits.
     */
    public double Amount;
    public String Remark;




    /**
     * Date is a String that nothing here parses, so no format is enforced on it.
     */
    public String Date;
    public int MemberTypeID;
    public String FirmName;
    public int MemberID;
    /**
     * The Submit fields mirror MemberTypeID, MemberID and FirmName but are separate storage.
     * Setting one set never changes the other.
     */
    public int MemberTypeIDSubmit;
    public String FirmNameSubmit;
    public int MemberIDSubmit;
    public int ServiceTypeID;

    /**
     * MobileNumber is a String, so leading zeros and a leading plus sign survive as given.
     */
    public String MobileNumber;

    public int getVoucherID() {
        return VoucherID;
    }

    public void setVoucherID(int voucherID) {
        VoucherID = voucherID;
    }

    public int getVoucherNumber() {
        return VoucherNumber;
    }

    public void setVoucherNumber(int voucherNumber) {
        VoucherNumber = voucherNumber;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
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

    public int getMemberTypeIDSubmit() {
        return MemberTypeIDSubmit;
    }

    public void setMemberTypeIDSubmit(int memberTypeIDSubmit) {
        MemberTypeIDSubmit = memberTypeIDSubmit;
    }

    public int getMemberIDSubmit() {
        return MemberIDSubmit;
    }

    public void setMemberIDSubmit(int memberIDSubmit) {
        MemberIDSubmit = memberIDSubmit;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    /**
     * getRefNo and setRefNo use RefNo, which is declared at the end of the class. Java lets
     * methods refer to a field declared later in the body.
     */
    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getFirmName() {
        return FirmName;
    }

    public void setFirmName(String firmName) {
        FirmName = firmName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getFirmNameSubmit() {
        return FirmNameSubmit;
    }

    public void setFirmNameSubmit(String firmNameSubmit) {
        FirmNameSubmit = firmNameSubmit;
    }

    /**
     * RefNo is a String like Remark and stays null until it is assigned.
     */
    public String RefNo;
}
