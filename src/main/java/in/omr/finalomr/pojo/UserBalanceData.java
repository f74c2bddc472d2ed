/*
 * Gson fills three wallet amounts as doubles from keys of the same names; the getters return them
 * unchanged.
 */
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
    /**
     * Only the exact key Commision binds here; any other spelling in the reply leaves this at 0.0.
     */
    @Expose
    @SerializedName("Commision")
    public double Commision;
    @Expose
    @SerializedName("OutStanding")
    public double OutStanding;

    public double getWallet() {
        return Wallet;
    }

    public double getCommision() {
        return Commision;
    }

    public double getOutStanding() {
        return OutStanding;
    }
}
