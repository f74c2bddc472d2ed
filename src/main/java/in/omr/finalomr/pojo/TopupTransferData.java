/*
 * Holds a full member profile as public fields with a get/set pair for each. It covers names,
 * contact details, location ids, wallet figures, member and parent ids, two document slots, a row
 * of service switches and transaction-pin strings. Each accessor reads or writes one field exactly
 * as given, with no checks, trimming or conversion. Strings start null, ints 0 and doubles 0.0
 * until assigned, so an unset value and an explicit zero look the same.
 */
package in.omr.finalomr.pojo;

public class TopupTransferData {
    /**
     * Fname and Lname are stored apart, and nothing here joins them into a full name.
     */
    public String  Fname;
    public String  Lname;
    public String  FirmName;
    public String  Address;
    public String  Email;
    /**
     * MobileNumber and MobileNumber2 are independent Strings. Setting the second does not copy,
     * clear or check the first.
     */
    public String  MobileNumber;
    public String  MobileNumber2;
    /**
     * Password, TrnPin and TrnPin1 are plain Strings, and their getters return exactly the value
     * that was stored.
     */
    public String  Password;
    /**
     * StateMasterID, CityMasterID and AreaID are ints, so a profile with no location set reads 0
     * for each rather than null.
     */
    public int  StateMasterID;
    public int  CityMasterID;
    public int  AreaID;
    public int  ProfileID;
    /**
     * Wallet, Commision and OutStanding are doubles, so fractional amounts such as 12.75 are kept.
     */
    public double  Wallet;
    /**
     * OutStanding is kept separate from Wallet, and no method here derives one from the other.
     */
    public double  OutStanding;
    /**
     * ProfileCreate, ProfileUpdate and ProfileBorn are Strings, so no date format is enforced.
     * Sorting them compares characters, not dates: compareTo puts "10/1" before "9/1" because '1'
     * is less than '9'.
     */
    public String  ProfileCreate;
    public String  ProfileUpdate;
    /**
     * IsActive and the Is service fields below are Strings, not booleans, so an unset flag is null
     * rather than false. A check therefore needs a null guard and an equals against an agreed
     * text.
     */
    public String  IsActive;
    public String  ProfileBorn;
    /**
     * MemberId and MemberTypeId end in a lower-case d here and in Data, while most other classes in
     * this package use ID. Each accessor follows its own class's spelling.
     */
    public int  MemberId;
    public int  MemberTypeId;
    public double  Commision;
    /**
     * ParentMemberId also ends in a lower-case d. Like MemberId, it is an int that reads 0 when no
     * parent has been set.
     */
    public int  ParentMemberId;
    public String  UserName;
    /**
     * ProfilePicExtension and ProfilePicPath are set separately, and nothing here attaches the
     * extension to the path.
     */
    public String  ProfilePicExtension;
    public String ProfilePicPath;
    /**
     * DocumentTypeID is a String here, although most ids in this class are ints, so it may hold an
     * empty or non-numeric value.
     */
    public String  DocumentTypeID;
    public String  DocumentExtension;
    public String DocumentNumber;
    public String  DocumentPath;
    /**
     * The fields ending in 2 form a second document slot with the same four parts as the first.
     * The two slots are separate fields and never share values.
     */
    public String  DocumentTypeID2;
    public String  DocumentExtension2;
    public String DocumentNumber2;
    public String  DocumentPath2;
    /**
     * MemberNo is a String kept apart from the int MemberId, and nothing here keeps the two in
     * step.
     */
    public String  MemberNo;
    public String  IsMobileRecharge;
    public String  IsDTHRecharge;
    public String  IsPostPaid;
    /**
     * IsEletricity keeps this spelling in the field and in both of its accessors.
     */
    public String  IsEletricity;
    public String  IsGasBill;
    public String  IsInsurance;
    public String  IsInternet;
    public String  IsLandLineBill;
    /**
     * IsTrnPin, TrnPin and TrnPin1 are stored independently. Nothing here compares TrnPin with
     * TrnPin1 or reads IsTrnPin before returning them.
     */
    public String  IsTrnPin;
    public String  TrnPin;
    public String  TrnPin1;
    /**
     * AppParameters is a single String, and any structure inside it is left to the caller to
     * parse.
     */
    public String  AppParameters;


    public String getFname() {
        return Fname;
    }

    public void setFname(String fname) {
        Fname = fname;
    }

    public String getLname() {
        return Lname;
    }

    public void setLname(String lname) {
        Lname = lname;
    }

    public String getFirmName() {
        return FirmName;
    }

    public void setFirmName(String firmName) {
        FirmName = firmName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getMobileNumber2() {
        return MobileNumber2;
    }

    public void setMobileNumber2(String mobileNumber2) {
        MobileNumber2 = mobileNumber2;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public int getStateMasterID() {
        return StateMasterID;
    }

    public void setStateMasterID(int stateMasterID) {
        StateMasterID = stateMasterID;
    }

    public int getCityMasterID() {
        return CityMasterID;
    }

    public void setCityMasterID(int cityMasterID) {
        CityMasterID = cityMasterID;
    }

    public int getAreaID() {
        return AreaID;
    }

    public void setAreaID(int areaID) {
        AreaID = areaID;
    }

    public int getProfileID() {
        return ProfileID;
    }

    public void setProfileID(int profileID) {
        ProfileID = profileID;
    }

    public double getWallet() {
        return Wallet;
    }

    public void setWallet(double wallet) {
        Wallet = wallet;
    }

    /**
     * getCommision and setCommision keep the spelling of the Commision field they wrap.
     */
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

    /**
     * getProfileCreate returns the stored String unchanged, including null when it was never set.
     */
    public String getProfileCreate() {

        return ProfileCreate;
    }

    public void setProfileCreate(String profileCreate) {
        ProfileCreate = profileCreate;
    }

    public String getProfileUpdate() {
        return ProfileUpdate;
    }

    public void setProfileUpdate(String profileUpdate) {
        ProfileUpdate = profileUpdate;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getProfileBorn() {
        return ProfileBorn;
    }

    public void setProfileBorn(String profileBorn) {
        ProfileBorn = profileBorn;
    }

    /**
     * getMemberId and setMemberId follow the lower-case d spelling of this class, so code written
     * against getMemberID in the other classes will not compile against this one.
     */
    public int getMemberId() {
        return MemberId;
    }

    public void setMemberId(int memberId) {
        MemberId = memberId;
    }

    public int getMemberTypeId() {
        return MemberTypeId;
    }

    public void setMemberTypeId(int memberTypeId) {
        MemberTypeId = memberTypeId;
    }

    public int getParentMemberId() {
        return ParentMemberId;
    }

    public void setParentMemberId(int parentMemberId) {
        ParentMemberId = parentMemberId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getProfilePicExtension() {
        return ProfilePicExtension;
    }

    public void setProfilePicExtension(String profilePicExtension) {
        ProfilePicExtension = profilePicExtension;
    }

    public String getProfilePicPath() {
        return ProfilePicPath;
    }

    public void setProfilePicPath(String profilePicPath) {
        // setProfilePicPath assigns through this, which reaches the same field as the bare
        // assignments in the other setters, since its parameter name differs in case.
        this.ProfilePicPath = profilePicPath;
    }

    public String getDocumentTypeID() {
        return DocumentTypeID;
    }

    public void setDocumentTypeID(String documentTypeID) {
        DocumentTypeID = documentTypeID;
    }

    public String getDocumentExtension() {
        return DocumentExtension;
    }

    public void setDocumentExtension(String documentExtension) {
        DocumentExtension = documentExtension;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        DocumentNumber = documentNumber;
    }

    public String getDocumentPath() {
        return DocumentPath;
    }

    public void setDocumentPath(String documentPath) {
        DocumentPath = documentPath;
    }

    public String getDocumentTypeID2() {
        return DocumentTypeID2;
    }

    public void setDocumentTypeID2(String documentTypeID2) {
        DocumentTypeID2 = documentTypeID2;
    }

    public String getDocumentExtension2() {
        return DocumentExtension2;
    }

    public void setDocumentExtension2(String documentExtension2) {
        DocumentExtension2 = documentExtension2;
    }

    public String getDocumentNumber2() {
        return DocumentNumber2;
    }

    public void setDocumentNumber2(String documentNumber2) {
        DocumentNumber2 = documentNumber2;
    }

    public String getDocumentPath2() {
        return DocumentPath2;
    }

    public void setDocumentPath2(String documentPath2) {
        DocumentPath2 = documentPath2;
    }

    public String getMemberNo() {
        return MemberNo;
    }

    public void setMemberNo(String memberNo) {
        MemberNo = memberNo;
    }

    public String getIsMobileRecharge() {
        return IsMobileRecharge;
    }

    public void setIsMobileRecharge(String isMobileRecharge) {
        IsMobileRecharge = isMobileRecharge;
    }

    public String getIsDTHRecharge() {
        return IsDTHRecharge;
    }

    public void setIsDTHRecharge(String isDTHRecharge) {
        IsDTHRecharge = isDTHRecharge;
    }

    public String getIsPostPaid() {
        return IsPostPaid;
    }

    public void setIsPostPaid(String isPostPaid) {
        IsPostPaid = isPostPaid;
    }

    public String getIsEletricity() {
        return IsEletricity;
    }

    public void setIsEletricity(String isEletricity) {
        IsEletricity = isEletricity;
    }

    public String getIsGasBill() {
        return IsGasBill;
    }

    public void setIsGasBill(String isGasBill) {
        IsGasBill = isGasBill;
    }

    public String getIsInsurance() {
        return IsInsurance;
    }

    public void setIsInsurance(String isInsurance) {
        IsInsurance = isInsurance;
    }

    public String getIsInternet() {
        return IsInternet;
    }

    public void setIsInternet(String isInternet) {
        IsInternet = isInternet;
    }

    public String getIsLandLineBill() {
        return IsLandLineBill;
    }

    public void setIsLandLineBill(String isLandLineBill) {
        IsLandLineBill = isLandLineBill;
    }

    public String getIsTrnPin() {
        return IsTrnPin;
    }

    public void setIsTrnPin(String isTrnPin) {
        IsTrnPin = isTrnPin;
    }

    public String getTrnPin() {
        return TrnPin;
    }

    public void setTrnPin(String trnPin) {
        TrnPin = trnPin;
    }

    public String getTrnPin1() {
        return TrnPin1;
    }

    public void setTrnPin1(String trnPin1) {
        TrnPin1 = trnPin1;
    }

    public String getAppParameters() {
        return AppParameters;
    }

    public void setAppParameters(String appParameters) {
        AppParameters = appParameters;
    }


}
