/*
 * Holds one recharge record as public fields with a get/set pair for each, so callers can read or
 * write through either path and both reach the same storage. No method checks, trims or converts
 * anything. Numbers keep the Java defaults of 0 or 0.0, and strings stay null until they are
 * assigned. This means an unset field and a field holding zero look the same to a caller.
 */
package in.omr.finalomr.pojo;

public class RechargeStatusData {
    public int MemberID;
    public int MemberTypeID;
    /**
     * TransactionNo is an int, so it holds values up to 2,147,483,647. RechargeComeTime beside it
     * is a String that nothing here parses, so its format is whatever the filler supplied.
     */
    public int TransactionNo;
    public String RechargeComeTime;
    public int ServiceTypeID;
    public int SubServiceID;
    public String SubServiceName;
    /**
     * Number is a String rather than a numeric type, so leading zeros and other characters are
     * kept as given.
     */
    public String Number;
    /**
     * Amount and CommissionRT are floats. Widened to double, 0.1f becomes 0.10000000149011612, so
     * comparing them with double values needs a tolerance rather than ==.
     */
    public float  Amount;
    public float CommissionRT;
    public String FullName;
    /**
     * StatusName, OperatorId and Message are plain Strings and read null when never set. Callers
     * should guard them before calling equals on them.
     */
    public String StatusName;
    public String OperatorId;
    public String Message;

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int memberID) {
        MemberID = memberID;
    }

    public int getMemberTypeID() {
        return MemberTypeID;
    }

    public void setMemberTypeID(int memberTypeID) {
        MemberTypeID = memberTypeID;
    }

    public int getTransactionNo() {
        return TransactionNo;
    }

    public void setTransactionNo(int transactionNo) {
        TransactionNo = transactionNo;
    }

    public String getRechargeComeTime() {
        return RechargeComeTime;
    }

    public void setRechargeComeTime(String rechargeComeTime) {
        RechargeComeTime = rechargeComeTime;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public int getSubServiceID() {
        return SubServiceID;
    }

    public void setSubServiceID(int subServiceID) {
        SubServiceID = subServiceID;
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

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public float getCommissionRT() {
        return CommissionRT;
    }

    public void setCommissionRT(float commissionRT) {
        CommissionRT = commissionRT;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getOperatorId() {
        return OperatorId;
    }

    public void setOperatorId(String operatorId) {
        OperatorId = operatorId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
