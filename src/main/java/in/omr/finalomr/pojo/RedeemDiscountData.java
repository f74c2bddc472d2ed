/*
 * Holds a single discount-redeem result as public fields with get/set pairs. The numeric values
 * are floats, Wallet and Commicssion are Strings, and ReturnValue is an int that reads 0 until
 * set.
 */
package in.omr.finalomr.pojo;

public class RedeemDiscountData {
    /**
     * TrnNo and Number are floats, which store whole numbers exactly only up to 16,777,216. For
     * example, 16,777,217 is held as 16,777,216.
     */
    public float TrnNo;
    public float Number;
    public float Amount;
    public String Wallet;
    /**
     * Commicssion is a String, so any arithmetic with Amount first needs a parse step.
     */
    public String Commicssion;
    public int ReturnValue;

    public float getTrnNo() {
        return TrnNo;
    }

    public void setTrnNo(float trnNo) {
        TrnNo = trnNo;
    }

    public float getNumber() {
        return Number;
    }

    public void setNumber(float number) {
        Number = number;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public String getWallet() {
        return Wallet;
    }

    public void setWallet(String wallet) {
        Wallet = wallet;
    }

    public String getCommicssion() {
        return Commicssion;
    }

    public void setCommicssion(String commicssion) {
        Commicssion = commicssion;
    }

    public int getReturnValue() {
        return ReturnValue;
    }

    public void setReturnValue(int returnValue) {
        ReturnValue = returnValue;
    }
}
