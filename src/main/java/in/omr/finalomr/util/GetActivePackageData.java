package in.omr.finalomr.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A package row of GetPackagesList. IsActivated is 0 or 1.
 */
public class GetActivePackageData {
    @Expose
    @SerializedName("PackageID")
    public int PackageID;
    @Expose
    @SerializedName("SubServiceName")
    public String SubServiceName;
    @Expose
    @SerializedName("TotalCharge")
    public double TotalCharge;
    @Expose
    @SerializedName("IsActivated")
    public int IsActivated;

    public int getPackageID() {
        return PackageID;
    }

    public void setPackageID(int packageID) {
        PackageID = packageID;
    }

    public String getSubServiceName() {
        return SubServiceName;
    }

    public void setSubServiceName(String subServiceName) {
        SubServiceName = subServiceName;
    }

    public double getTotalCharge() {
        return TotalCharge;
    }

    public void setTotalCharge(double totalCharge) {
        TotalCharge = totalCharge;
    }

    public int getIsActivated() {
        return IsActivated;
    }

    public void setIsActivated(int isActivated) {
        IsActivated = isActivated;
    }
}
