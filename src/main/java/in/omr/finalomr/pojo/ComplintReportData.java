/*
 * Holds one complaint row. It has integer IDs for the complaint, the member, the member type and
 * the linked transaction with its service and type, plus an integer amount. Text fields hold the
 * complaint number, status, comments, timestamps, firm, phone numbers and sub-service name. The
 * class has no Gson annotations, so when it is parsed as an element of the jsresult list in
 * ComplainReportObject, Gson's default naming matches JSON keys to these field names exactly,
 * capitals included. Every accessor only reads or assigns one public field.
 */
package in.omr.finalomr.pojo;

public class ComplintReportData {

    /**
     * Each int ID stays 0 when its key is missing from the JSON, and that cannot be told apart
     * from a real 0.
     */
    public int ComplaintID;
    public int MemberID;
    public int MemberTypeID;
    public String ComplaintNumber;
    public int TransactionID;
    public int TransactionServiceID;
    public int TransactionTypeID;
    /**
     * Status and StatusName are two separate strings; nothing here derives one from the other, so
     * each has to be filled from the source data.
     */
    public String Status;
    public String Comment;
    public String ReplayComment;
    /**
     * Both timestamps are raw strings with no parsing or format check.
     */
    public String CreateDateTime;
    public String UpdateDateTime;
    public String FirmName;
    public String MobileNumber;
    public String Number;
    public String SubServiceName;
    /**
     * Amount is an int, so Gson rejects a fractional JSON value such as 10.5 with a parse error
     * instead of rounding it, and values above 2,147,483,647 do not fit.
     */
    public int Amount;
    public String StatusName;

    public int getComplaintID() {
        return ComplaintID;
    }

    public void setComplaintID(int ComplaintID) {
        this.ComplaintID = ComplaintID;
    }

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int MemberID) {
        this.MemberID = MemberID;
    }

    public int getMemberTypeID() {
        return MemberTypeID;
    }

    public void setMemberTypeID(int MemberTypeID) {
        this.MemberTypeID = MemberTypeID;
    }

    public String getComplaintNumber() {
        return ComplaintNumber;
    }

    public void setComplaintNumber(String ComplaintNumber) {
        this.ComplaintNumber = ComplaintNumber;
    }

    public int getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(int TransactionID) {
        this.TransactionID = TransactionID;
    }

    public int getTransactionServiceID() {
        return TransactionServiceID;
    }

    public void setTransactionServiceID(int TransactionServiceID) {
        this.TransactionServiceID = TransactionServiceID;
    }

    public int getTransactionTypeID() {
        return TransactionTypeID;
    }

    public void setTransactionTypeID(int TransactionTypeID) {
        this.TransactionTypeID = TransactionTypeID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public String getReplayComment() {
        return ReplayComment;
    }

    public void setReplayComment(String ReplayComment) {
        this.ReplayComment = ReplayComment;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String CreateDateTime) {
        this.CreateDateTime = CreateDateTime;
    }

    public String getUpdateDateTime() {
        return UpdateDateTime;
    }

    public void setUpdateDateTime(String UpdateDateTime) {
        this.UpdateDateTime = UpdateDateTime;
    }

    public String getFirmName() {
        return FirmName;
    }

    public void setFirmName(String FirmName) {
        this.FirmName = FirmName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public String getSubServiceName() {
        return SubServiceName;
    }

    public void setSubServiceName(String SubServiceName) {
        this.SubServiceName = SubServiceName;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

}
