/*
 * Holds the body of a recharge result: transaction number, recharged number, amount, wallet and
 * Commicssion values as strings, plus an int ReturnValue.
 */
package in.omr.finalomr.pojo;

public class MobileRechargeData {
    public String TrnNo;
    public String Number;
    public String Amount;
    public String Wallet;
    public String Commicssion;
    public int ReturnValue;

    public String getTrnNo() {
        return TrnNo;
    }

    public void setTrnNo(String trnNo) {
        TrnNo = trnNo;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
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
