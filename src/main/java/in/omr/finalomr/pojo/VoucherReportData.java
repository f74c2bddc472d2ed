package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A voucher row. Date comes as "/Date(ms)/".
 */
public class VoucherReportData {
    @Expose
    @SerializedName("VoucherNumber")
    public int VoucherNumber;
    @Expose
    @SerializedName("Date")
    public String Date;
    @Expose
    @SerializedName("Amount")
    public float Amount;
    @Expose
    @SerializedName("Remark")
    public String Remark;
    @Expose
    @SerializedName("FirmName")
    public String FirmName;
    @Expose
    @SerializedName("MobileNumber")
    public String MobileNumber;
    @Expose
    @SerializedName("MemberID")
    public int MemberID;

    public int getVoucherNumber() {
        return VoucherNumber;
    }

    public void setVoucherNumber(int voucherNumber) {
        VoucherNumber = voucherNumber;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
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

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int memberID) {
        MemberID = memberID;
    }
}
