/*
 * Holds a transaction number, a number, an amount, wallet and commission figures as text, and an
 * integer ReturnValue that stays 0 when its key is absent.
 */
package in.omr.finalomr.pojo;

public class DTHRechargeData {

    public String TrnNo;
    public String Number;
    /**
     * Amount, Wallet and Commicssion are strings, so any arithmetic needs explicit parsing. When
     * this class is read as the data member of DTHRechargeObject, Gson still accepts a JSON number
     * for these fields and keeps its text.
     */
    public String Amount;
    public String Wallet;
    public String Commicssion;
    public int ReturnValue;

    public String getTrnNo() {
        return TrnNo;
    }

    public void setTrnNo(String TrnNo) {
        this.TrnNo = TrnNo;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getWallet() {
        return Wallet;
    }

    public void setWallet(String Wallet) {
        this.Wallet = Wallet;
    }

    public String getCommicssion() {
        return Commicssion;
    }

    public void setCommicssion(String Commicssion) {
        this.Commicssion = Commicssion;
    }

    public int getReturnValue() {
        return ReturnValue;
    }

    public void setReturnValue(int ReturnValue) {
        this.ReturnValue = ReturnValue;
    }
}
