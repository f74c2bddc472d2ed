/*
 * Gson binds one voucher report entry, each field from the JSON key of the same name, and each
 * getter returns its field unchanged.
 */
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
    /**
     * Kept as the raw wrapped string; this class parses nothing, so callers must extract the
     * milliseconds from getDate themselves.
     */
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
    /**
     * An int, unlike MobileNumber, so Gson refuses a member id that is not a whole number within
     * int range.
     */
    @Expose
    @SerializedName("MemberID")
    public int MemberID;

    public int getVoucherNumber() {
        return VoucherNumber;
    }

    public String getDate() {
        return Date;
    }

    public float getAmount() {
        return Amount;
    }

    public String getRemark() {
        return Remark;
    }

    public String getFirmName() {
        return FirmName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public int getMemberID() {
        return MemberID;
    }
}
