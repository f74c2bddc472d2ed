/*
 * Holds one ledger line: a transaction id and int status, the transaction date as text, service
 * and sub-service names, the number involved, a voucher type, credit and debit amounts as floats,
 * and a Balance string. It has the same fields, names and types as MyLedgerShowData, and its
 * accessors only read and write the public fields.
 */
package in.omr.finalomr.pojo;

public class MyLedgerData {
    public int TransactionID;
    public int Status;
    public String TrasactionDate;
    public String ServiceName;
    public String SubServiceName;
    public String Number;
    public String VoucherType;
    /**
     * CrAmount and DrAmount are floats with about seven significant digits; 12345.67 is stored as
     * exactly 12345.669921875, so sums over many rows can drift in the last cents.
     */
    public float CrAmount;
    public float DrAmount;
    /**
     * Balance is a String while the amounts are floats, so it is never computed from them here.
     */
    public String Balance;

    public int getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(int transactionID) {
        TransactionID = transactionID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTrasactionDate() {
        return TrasactionDate;
    }

    public void setTrasactionDate(String trasactionDate) {
        TrasactionDate = trasactionDate;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getSubServiceName() {
        return SubServiceName;
    }

    public void setSubServiceName(String subServiceName) {
        SubServiceName = subServiceName;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getVoucherType() {
        return VoucherType;
    }

    public void setVoucherType(String voucherType) {
        VoucherType = voucherType;
    }

    public float getCrAmount() {
        return CrAmount;
    }

    public void setCrAmount(float crAmount) {
        CrAmount = crAmount;
    }

    public float getDrAmount() {
        return DrAmount;
    }

    public void setDrAmount(float drAmount) {
        DrAmount = drAmount;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }
}
