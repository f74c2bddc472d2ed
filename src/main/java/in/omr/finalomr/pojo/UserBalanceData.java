package in.omr.finalomr.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Balances of GetUserWallet. MainActivity reads the fields directly.
 */
public class UserBalanceData {
    @Expose
    @SerializedName("Wallet")
    public double Wallet;
    @Expose
    @SerializedName("Commision")
    public double Commision;
    @Expose
    @SerializedName("OutStanding")
    public double OutStanding;

    public double getWallet() {
        return Wallet;
    }

    public void setWallet(double wallet) {
        Wallet = wallet;
    }

    public double getCommision() {
        return Commision;
    }

    public void setCommision(double commision) {
        Commision = commision;
    }

    public double getOutStanding() {
        return OutStanding;
    }

    public void setOutStanding(double outStanding) {
        OutStanding = outStanding;
    }
}
