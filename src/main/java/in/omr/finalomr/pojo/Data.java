/*
 * Holds a member's profile as one flat record. It covers names, firm, contact, address and billing
 * details, tax and identity numbers, password and transaction-PIN values, and location IDs. It
 * also holds wallet, commission and outstanding figures, profile and document file details,
 * per-service flags, and a list of LoginAppParameterData entries. IsTrnPin is the only boolean;
 * every other scalar, including the IDs, money figures and the Is service flags, is a String, so
 * callers must parse or compare the text themselves. Each accessor only reads or assigns one
 * public field, with no checks.
 */
package in.omr.finalomr.pojo;

import java.util.ArrayList;

public class Data {

    /**
     * IsTrnPin starts false. Both isTrnPin and getIsTrnPin read it, and both setIsTrnPin and the
     * boolean overload of setTrnPin write it.
     */
    public boolean IsTrnPin;
    public String BillingAddress;
    /**
     * GSTNO, PANNO and AdharNo are free text with no format or length check.
     */
    public String GSTNO;
    public String PANNO;
    public String AdharNo;
    /**
     * TrnPin1 and TrnPin are separate strings; no method copies one into the other or compares
     * them.
     */
    public String TrnPin1;
    /**
     * This is null until it is set or parsed; when the key is missing, the list stays null rather
     * than empty.
     */
    public ArrayList<LoginAppParameterData> AppParameters;
    public String Fname;
    public String Lname;
    public String FirmName;
    public String Address;
    public String Email;
    /**
     * MobileNumber and MobileNumber2 are independent strings; setting one never changes the other.
     */
    public String MobileNumber;
    public String MobileNumber2;
    public String Password;
    /**
     * StateMasterID, CityMasterID and AreaID are strings here, while AreaData and
     * CircleRequistData hold the same-named IDs as ints. Matching them needs a conversion, for
     * example Integer.parseInt("12") == 12.
     */
    public String StateMasterID;
    public String CityMasterID;
    public String AreaID;
    public String ProfileID;
    /**
     * Wallet, Commision and OutStanding are text, so arithmetic on them needs parsing. An empty
     * value makes Double.parseDouble throw NumberFormatException, and a null one makes it throw
     * NullPointerException.
     */
    public String Wallet;
    public String Commision;
    public String OutStanding;
    public String ProfileCreate;
    public String ProfileUpdate;
    /**
     * IsActive is a String, so its meaning depends on whatever text the source sends, not on a
     * Java boolean.
     */
    public String IsActive;
    public String ProfileBorn;
    /**
     * MemberId, MemberTypeId and ParentMemberId are text, unlike the int MemberID and MemberTypeID
     * in ComplintReportData. The spelling also differs (Id versus ID), so name-based mapping needs
     * the exact key for each class.
     */
    public String MemberId;
    public String MemberTypeId;
    public String ParentMemberId;
    public String UserName;
    /**
     * The profile picture has only an extension and a path, with no type ID or number, unlike the
     * documents below.
     */
    public String ProfilePicExtension;
    public String ProfilePicPath;
    /**
     * DocumentTypeID, DocumentExtension, DocumentNumber and DocumentPath describe one document.
     * The four fields ending in 2 hold a second document in the same shape, and nothing keeps the
     * two sets in step.
     */
    public String DocumentTypeID;
    public String DocumentExtension;
    public String DocumentNumber;
    public String DocumentPath;
    public String DocumentTypeID2;
    public String DocumentExtension2;
    public String DocumentNumber2;
    public String DocumentPath2;
    /**
     * MemberNo is a separate string from MemberId, and neither is derived from the other here.
     */
    public String MemberNo;
    /**
     * The eight Is service flags are strings, not booleans, so a test such as
     * "true".equals(getIsDTHRecharge()) depends on the exact text that was sent.
     */
    public String IsMobileRecharge;
    public String IsDTHRecharge;
    public String IsPostPaid;
    public String IsEletricity;
    public String IsGasBill;
    public String IsInsurance;
    public String IsInternet;
    public String IsLandLineBill;
    public String TrnPin;

    public boolean isTrnPin() {
        return IsTrnPin;
    }

    /**
     * This setTrnPin takes a boolean and sets IsTrnPin, while the String overload at the end sets
     * TrnPin instead. The argument type therefore picks the field: setTrnPin(true) changes the
     * flag, and setTrnPin("1234") changes the PIN text.
     */
    public void setTrnPin(boolean IsTrnPin) {
        this.IsTrnPin = IsTrnPin;
    }

    public String getBillingAddress() {
        return BillingAddress;
    }

    public void setBillingAddress(String BillingAddress) {
        this.BillingAddress = BillingAddress;
    }

    public String getGSTNO() {
        return GSTNO;
    }

    public void setGSTNO(String GSTNO) {
        this.GSTNO = GSTNO;
    }

    public String getPANNO() {
        return PANNO;
    }

    public void setPANNO(String PANNO) {
        this.PANNO = PANNO;
    }

    public String getAdharNo() {
        return AdharNo;
    }

    public void setAdharNo(String AdharNo) {
        this.AdharNo = AdharNo;
    }

    public String getTrnPin1() {
        return TrnPin1;
    }

    public void setTrnPin1(String TrnPin1) {
        this.TrnPin1 = TrnPin1;
    }

    /**
     * Returns the held list itself, so adding or removing entries through it changes this record.
     */
    public ArrayList<LoginAppParameterData> getAppParameters() {
        return AppParameters;
    }

    public void setAppParameters(ArrayList<LoginAppParameterData> AppParameters) {
        this.AppParameters = AppParameters;
    }

    public String getFname() {
        return Fname;
    }

    public void setFname(String Fname) {
        this.Fname = Fname;
    }

    public String getLname() {
        return Lname;
    }

    public void setLname(String Lname) {
        this.Lname = Lname;
    }

    public String getFirmName() {
        return FirmName;
    }

    public void setFirmName(String FirmName) {
        this.FirmName = FirmName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    public String getMobileNumber2() {
        return MobileNumber2;
    }

    public void setMobileNumber2(String MobileNumber2) {
        this.MobileNumber2 = MobileNumber2;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getStateMasterID() {
        return StateMasterID;
    }

    public void setStateMasterID(String StateMasterID) {
        this.StateMasterID = StateMasterID;
    }

    public String getCityMasterID() {
        return CityMasterID;
    }

    public void setCityMasterID(String CityMasterID) {
        this.CityMasterID = CityMasterID;
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String AreaID) {
        this.AreaID = AreaID;
    }

    public String getProfileID() {
        return ProfileID;
    }

    public void setProfileID(String ProfileID) {
        this.ProfileID = ProfileID;
    }

    public String getWallet() {
        return Wallet;
    }

    public void setWallet(String Wallet) {
        this.Wallet = Wallet;
    }

    public String getCommision() {
        return Commision;
    }

    public void setCommision(String Commision) {
        this.Commision = Commision;
    }

    public String getOutStanding() {
        return OutStanding;
    }

    public void setOutStanding(String OutStanding) {
        this.OutStanding = OutStanding;
    }

    public String getProfileCreate() {
        return ProfileCreate;
    }

    public void setProfileCreate(String ProfileCreate) {
        this.ProfileCreate = ProfileCreate;
    }

    public String getProfileUpdate() {
        return ProfileUpdate;
    }

    public void setProfileUpdate(String ProfileUpdate) {
        this.ProfileUpdate = ProfileUpdate;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String IsActive) {
        this.IsActive = IsActive;
    }

    public String getProfileBorn() {
        return ProfileBorn;
    }

    public void setProfileBorn(String ProfileBorn) {
        this.ProfileBorn = ProfileBorn;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getMemberTypeId() {
        return MemberTypeId;
    }

    public void setMemberTypeId(String MemberTypeId) {
        this.MemberTypeId = MemberTypeId;
    }

    public String getParentMemberId() {
        return ParentMemberId;
    }

    public void setParentMemberId(String ParentMemberId) {
        this.ParentMemberId = ParentMemberId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getProfilePicExtension() {
        return ProfilePicExtension;
    }

    public void setProfilePicExtension(String ProfilePicExtension) {
        this.ProfilePicExtension = ProfilePicExtension;
    }

    public String getProfilePicPath() {
        return ProfilePicPath;
    }

    public void setProfilePicPath(String ProfilePicPath) {
        this.ProfilePicPath = ProfilePicPath;
    }

    public String getDocumentTypeID() {
        return DocumentTypeID;
    }

    public void setDocumentTypeID(String DocumentTypeID) {
        this.DocumentTypeID = DocumentTypeID;
    }

    public String getDocumentExtension() {
        return DocumentExtension;
    }

    public void setDocumentExtension(String DocumentExtension) {
        this.DocumentExtension = DocumentExtension;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public void setDocumentNumber(String DocumentNumber) {
        this.DocumentNumber = DocumentNumber;
    }

    public String getDocumentPath() {
        return DocumentPath;
    }

    public void setDocumentPath(String DocumentPath) {
        this.DocumentPath = DocumentPath;
    }

    public String getDocumentTypeID2() {
        return DocumentTypeID2;
    }

    public void setDocumentTypeID2(String DocumentTypeID2) {
        this.DocumentTypeID2 = DocumentTypeID2;
    }

    public String getDocumentExtension2() {
        return DocumentExtension2;
    }

    public void setDocumentExtension2(String DocumentExtension2) {
        this.DocumentExtension2 = DocumentExtension2;
    }

    public String getDocumentNumber2() {
        return DocumentNumber2;
    }

    public void setDocumentNumber2(String DocumentNumber2) {
        this.DocumentNumber2 = DocumentNumber2;
    }

    public String getDocumentPath2() {
        return DocumentPath2;
    }

    public void setDocumentPath2(String DocumentPath2) {
        this.DocumentPath2 = DocumentPath2;
    }

    public String getMemberNo() {
        return MemberNo;
    }

    public void setMemberNo(String MemberNo) {
        this.MemberNo = MemberNo;
    }

    public String getIsMobileRecharge() {
        return IsMobileRecharge;
    }

    public void setIsMobileRecharge(String IsMobileRecharge) {
        this.IsMobileRecharge = IsMobileRecharge;
    }

    public String getIsDTHRecharge() {
        return IsDTHRecharge;
    }

    public void setIsDTHRecharge(String IsDTHRecharge) {
        this.IsDTHRecharge = IsDTHRecharge;
    }

    public String getIsPostPaid() {
        return IsPostPaid;
    }

    public void setIsPostPaid(String IsPostPaid) {
        this.IsPostPaid = IsPostPaid;
    }

    public String getIsEletricity() {
        return IsEletricity;
    }

    public void setIsEletricity(String IsEletricity) {
        this.IsEletricity = IsEletricity;
    }

    public String getIsGasBill() {
        return IsGasBill;
    }

    public void setIsGasBill(String IsGasBill) {
        this.IsGasBill = IsGasBill;
    }

    public String getIsInsurance() {
        return IsInsurance;
    }

    public void setIsInsurance(String IsInsurance) {
        this.IsInsurance = IsInsurance;
    }

    public String getIsInternet() {
        return IsInternet;
    }

    public void setIsInternet(String IsInternet) {
        this.IsInternet = IsInternet;
    }

    public String getIsLandLineBill() {
        return IsLandLineBill;
    }

    public void setIsLandLineBill(String IsLandLineBill) {
        this.IsLandLineBill = IsLandLineBill;
    }

    /**
     * A second reader of IsTrnPin, identical to isTrnPin.
     */
    public boolean getIsTrnPin() {
        return IsTrnPin;
    }

    public void setIsTrnPin(boolean IsTrnPin) {
        this.IsTrnPin = IsTrnPin;
    }

    /**
     * Reads TrnPin only, not TrnPin1 and not the IsTrnPin flag.
     */
    public String getTrnPin() {
        return TrnPin;
    }

    /**
     * String overload: assigns the PIN text in TrnPin and leaves IsTrnPin untouched.
     */
    public void setTrnPin(String TrnPin) {
        this.TrnPin = TrnPin;
    }
}
