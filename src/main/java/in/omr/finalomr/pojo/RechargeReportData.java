/*
 * Carries one recharge report row with the same field names as LastRechargData: member and member
 * type, transaction number, arrival time as text, service and sub-service ids and name, number,
 * amount, commission, full name, status name, operator id and message. It implements Serializable,
 * so a whole row can be written to a Java serialization stream; every field is an int or a String,
 * and both serialize directly.
 */
package in.omr.finalomr.pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; changing a
 * field alters it, and rows serialized before the change then fail to read with
 * InvalidClassException.
 */
public class RechargeReportData implements Serializable {
    public int MemberID;
    public int MemberTypeID;
    public int TransactionNo;
    public String RechargeComeTime;
    public int ServiceTypeID;
    public int SubServiceID;
    public String SubServiceName;
    public String Number;
    public int Amount;
    /**
     * CommissionRT is a String here but a float in LastRechargData, so the value keeps the exact
     * text the source sent: 2.50 stays 2.50 rather than becoming 2.5.
     */
    public String CommissionRT;
    public String FullName;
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

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public String getCommissionRT() {
        return CommissionRT;
    }

    public void setCommissionRT(String commissionRT) {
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
