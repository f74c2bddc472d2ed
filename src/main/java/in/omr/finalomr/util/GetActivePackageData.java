/*
 * Gson binds one package entry: an id, the sub-service name, the total charge as a double and the
 * activation flag as an int, each returned unchanged by its getter; absent keys leave 0 or null.
 */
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

    public String getSubServiceName() {
        return SubServiceName;
    }

    public double getTotalCharge() {
        return TotalCharge;
    }

    public int getIsActivated() {
        return IsActivated;
    }
}
