/*
 * Declares the Retrofit service that the app's network layer uses to reach its server. Each method
 * maps to one form-encoded POST under /ForApp, and Retrofit turns the server's reply into the
 * named pojo. Apart from login, every request carries SecurityParam, and most also send
 * MemberTypeID, MemberID and Password with each call. Several paths are shared by more than one
 * method: RedeemCommissionForApp, TopupRequestBankListForApp and TopupRequestRequestBalanceForApp.
 * PostPaidRechargeObject also serves the post-paid, electricity and gas calls, so one reply shape
 * has to fit several endpoints.
 */
package in.omr.finalomr.api;

import in.omr.finalomr.pojo.AboutObject;
import in.omr.finalomr.pojo.AddBankListObject;
import in.omr.finalomr.pojo.AddBankobject;
import in.omr.finalomr.pojo.AreaObject;
import in.omr.finalomr.pojo.BankListObject;
import in.omr.finalomr.pojo.CashOnBankObject;
import in.omr.finalomr.pojo.CashOnHandObject;
import in.omr.finalomr.pojo.ChagneSmsPinObject;
import in.omr.finalomr.pojo.ChangeMobileNoObject;
import in.omr.finalomr.pojo.ChangePasswordObject;
import in.omr.finalomr.pojo.ChangeProfileObject;
import in.omr.finalomr.pojo.Chequeobject;
import in.omr.finalomr.pojo.CircleReiqustObject;
import in.omr.finalomr.pojo.ComplainReportObject;
import in.omr.finalomr.pojo.ComplaintInseartObject;
import in.omr.finalomr.pojo.ContactObject;
import in.omr.finalomr.pojo.DTHRechargeObject;
import in.omr.finalomr.pojo.DTHVerificationObject;
import in.omr.finalomr.pojo.DiscountObject;
import in.omr.finalomr.pojo.ForgotPasswordObject;
import in.omr.finalomr.pojo.GetActivePackageobject;
import in.omr.finalomr.pojo.GetActivetedPackageListObject;
import in.omr.finalomr.pojo.GetOperatorFromNumberObject;
import in.omr.finalomr.pojo.GetRequestBalanceBanksForAppObject;
import in.omr.finalomr.pojo.HomeSliderObject;
import in.omr.finalomr.pojo.InquiryObject;
import in.omr.finalomr.pojo.LastRechargeObject;
import in.omr.finalomr.pojo.LogoutObject;
import in.omr.finalomr.pojo.MemberDebitObject;
import in.omr.finalomr.pojo.MemberRegistartionObject;
import in.omr.finalomr.pojo.MobileRechargObject;
import in.omr.finalomr.pojo.MyLedgerObject;
import in.omr.finalomr.pojo.MyLedgerShowObject;
import in.omr.finalomr.pojo.NewsObject;
import in.omr.finalomr.pojo.NoticeListAllObject;
import in.omr.finalomr.pojo.NoticeObject;
import in.omr.finalomr.pojo.NoticeOkObject;
import in.omr.finalomr.pojo.PostPaidRechargeObject;
import in.omr.finalomr.pojo.RechargeReportObject;
import in.omr.finalomr.pojo.RechargeStatusObject;
import in.omr.finalomr.pojo.RedeemDiscountObject;
import in.omr.finalomr.pojo.RedeemObject;
import in.omr.finalomr.pojo.RootObject;
import in.omr.finalomr.pojo.SchemDetailObject;
import in.omr.finalomr.pojo.SubServiceObject;
import in.omr.finalomr.pojo.TRNpinOnOffObject;
import in.omr.finalomr.pojo.TopUpListObject;
import in.omr.finalomr.pojo.TopUpReceiveObject;
import in.omr.finalomr.pojo.TopupRequestBalanceObject;
import in.omr.finalomr.pojo.TopupTranferObject;
import in.omr.finalomr.pojo.TopupTransferObject;
import in.omr.finalomr.pojo.TransferObject;
import in.omr.finalomr.pojo.UserBalanceObject;
import in.omr.finalomr.pojo.VoucherEntryObject;
import in.omr.finalomr.pojo.VoucherReportObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {
    /**
     * Posts only the typed Username and Password and reads the reply into RootObject. Unlike every
     * other method here, it sends no SecurityParam and no MemberID or MemberTypeID, so it can be
     * built from user input alone.
     */
    @FormUrlEncoded
    @POST("/ForApp/login")
    Call<RootObject> getSignInResponse(@Field("Username") String Username,
                                       @Field("Password") String Password);

    /*******************************
     *Mobile Recharge
     *****************************************/
    @FormUrlEncoded
    @POST("/ForApp/InsertMobileRecharge")
    Call<MobileRechargObject> getMobileRechargeResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberID") String MemberID,
                                                        @Field("MemberTypeID") String MemberTypeID, @Field("Password") String Password,
                                                        @Field("Number") String Number, @Field("SubServiceID") String SubServiceID,
                                                        @Field("Amount") String Amount, @Field("Name") String Name, @Field("TopUp") String TopUp,
                                                        @Field("StateMasterID") String StateMasterID, @Field("TrnPin") String TrnPin);

    /*********
     * DTH RECHARGE
     *********************************/

    @POST("/ForApp/InsertDTHRecharge")
    @FormUrlEncoded
    Call<DTHRechargeObject> getDTHRechargeResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberID") String MemberID,
                                                   @Field("MemberTypeID") String MemberTypeID, @Field("Password") String Password,
                                                   @Field("Number") String Number, @Field("SubServiceID") String SubServiceID,
                                                   @Field("Amount") String Amount, @Field("Name") String Name,
                                                   @Field("StateMasterID") String StateMasterID, @Field("TrnPin") String TrnPin);

    /*************
     * Inquiry
     * **************************/
    @FormUrlEncoded
    @POST("/ForApp/InsertInq")
    Call<InquiryObject> getInquiryResponse(@Field("SecurityParam") String SecurityParam, @Field("EnquiryForName") String EnquiryForName,
                                           @Field("MobileNo") String MobileNo, @Field("Address") String Address, @Field("message") String message);

    /*******
     * DTH Recharge Verify
     *********/
    @FormUrlEncoded
    @POST("/FORAPP/DTHInfo")
    Call<DTHVerificationObject> getDTHVerificationResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                           @Field("MemberID") String MemberID, @Field("Password") String Password,
                                                           @Field("SubServiceID") String SubServiceID, @Field("Number") String Number);


    /****************************** SUB SERVICE API *************************/
    @FormUrlEncoded
    @POST("/ForApp/SubService")
    Call<SubServiceObject> getSubServiceResponse(@Field("SecurityParam") String SecurityParam, @Field("ServiceTypeID") String ServiceTypeID);

    /**
     * Sends the same two fields as getSubServiceResponse and parses into the same
     * SubServiceObject. The two calls differ only in path, SubServiceall against SubService. So
     * SubServiceObject has to fit both replies, and a change to either reply's shape can break the
     * other method's parsing.
     */
    @FormUrlEncoded
    @POST("/ForApp/SubServiceall")
    Call<SubServiceObject> getSubServiceAllResponse(@Field("SecurityParam") String SecurityParam, @Field("ServiceTypeID") String ServiceTypeID);

    /********************************* Home Slide API  ***************************/

    @FormUrlEncoded
    @POST("/ForApp/HomeSlider")
    Call<HomeSliderObject> getHomeSlideResponse(@Field("SecurityParam") String SecurityParam);

    /**
     * ************* Discount Matrix **************************
     */

    @POST("/ForApp/DiscountMatrix")
    @FormUrlEncoded
    Call<DiscountObject> getDiscountMatrixResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberID") String MemberID,
                                                @Field("MemberTypeID") String MemberTypeID, @Field("Password") String Password);


    /**
     * *** Post Paid Recharge
     */
    @POST("/ForApp/InsertPostPaidBillPayment")
    @FormUrlEncoded
    Call<PostPaidRechargeObject> getPostPaidRechargeResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberID") String MemberID,
                                                             @Field("MemberTypeID") String MemberTypeID, @Field("Password") String Password,
                                                             @Field("Number") String Number, @Field("SubServiceID") String SubServiceID,
                                                             @Field("Amount") String Amount, @Field("Name") String Name,
                                                             @Field("TopUp") String TopUp, @Field("StateMasterID") String StateMasterID,
                                                             @Field("TrnPin") String TrnPin);

    /********* change Password***************/
    @FormUrlEncoded
    @POST("/ForApp/UpdatePasswordForApp")
    Call<ChangePasswordObject> getchangePasswordResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                         @Field("MemberID") String MemberID, @Field("txtOldPassword") String txtOldPassword,
                                                         @Field("txtNewPassword") String txtNewPassword);

    /************************* Update TRN PIN STATUS on or off ************************/
    @FormUrlEncoded
    @POST("/ForApp/UpdateTRNPinStatusForApp")
    Call<TRNpinOnOffObject> getTRNpinOnOffResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                   @Field("MemberID") String MemberID, @Field("Password") String Password,
                                                   @Field("TRNPinStatus") String TRNPinStatus, @Field("TRNPin") String TRNPin);

    /***************** Update MObile NUMBER FOr App **************************/
    @FormUrlEncoded
    @POST("/ForApp/UpdateMobileNumberForApp")
    Call<ChangeMobileNoObject> getChangeMobileNoResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                         @Field("MemberID") String MemberID, @Field("txtPassword") String txtPassword,
                                                         @Field("txtOldMobileNumber") String txtOldMobileNumber,
                                                         @Field("txtNewMobileNumber") String txtNewMobileNumber);

    /******** Change Profile For App ************************/
    @FormUrlEncoded
    @POST("/ForApp/ChangeProfileForApp")
    Call<ChangeProfileObject> getChangeProfileResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                       @Field("MemberID") String MemberID, @Field("Password") String Password,
                                                       @Field("FirstName") String FirstName, @Field("LastName") String LastName,
                                                       @Field("Email") String Email, @Field("GSTNo") String GSTNo,
                                                       @Field("AdharNo") String AdharNo, @Field("PanNo") String PanNo,
                                                       @Field("AlternateNo") String AlternateNo, @Field("HomeAddress") String HomeAddress,
                                                       @Field("BillingAddress") String BillingAddress);


    /************************* Update SMS PIN ***********************************/
    @FormUrlEncoded
    @POST("/ForApp/UpdateSMSPINForApp")
    Call<ChagneSmsPinObject> getChangeSmsPinResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                     @Field("MemberID") String MemberID, @Field("txtPassword") String txtPassword,
                                                     @Field("txtOldTrnPin") String txtOldTrnPin, @Field("txtNewTrnPin") String txtNewTrnPin);

    /*********************** Get Member Ledger ******************************************/
    @FormUrlEncoded
    @POST("/ForApp/ShowMemberLedger")
    Call<MyLedgerObject> getMyLedgerResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                             @Field("MemberID") String MemberID, @Field("Password") String Password,
                                             @Field("StartDate") String StartDate, @Field("EndDate") String EndDate);

    /********************** VOUCHER REPORT ************************************/
    @FormUrlEncoded
    @POST("/ForApp/VoucherReport")
    Call<VoucherReportObject> getVoucherReportResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                       @Field("MemberID") String MemberID, @Field("SearchingMemberID") String SearchingMemberID,
                                                       @Field("Password") String Password, @Field("StartDate") String StartDate,
                                                       @Field("EndDate") String EndDate);


    /*********************** Get Active PACKEGE ********************************/
    @FormUrlEncoded
    @POST("/ForApp/GetPackagesList")
    Call<GetActivePackageobject> getActivePackageResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberID") String MemberID,
                                                          @Field("MemberTypeID") String MemberTypeID, @Field("Password") String Password);

    /********************* Area List **************************************/
    @FormUrlEncoded
    @POST("/ForApp/AreaList")
    Call<AreaObject> getAreaResponse(@Field("SecurityParam") String SecurityParam);


    /*********************************** Quick Insert Member ********************************/
    @FormUrlEncoded
    @POST("/ForApp/QuickInsertMemberFromApp")
    Call<MemberRegistartionObject> getMemberRegistrationResponse(@Field("FirmName") String FirmName, @Field("MobileNumber") String MobileNumber,
                                                                 @Field("SecurityParam") String SecurityParam,
                                                                 @Field("MemberTypeID") String MemberTypeID, @Field("MemberID") String MemberID,
                                                                 @Field("Password") String Password, @Field("FirstName") String FirstName,
                                                                 @Field("LastName") String LastName, @Field("Email") String Email,
                                                                 @Field("AreaID") String AreaID);

    /********************************** Member Debit ***************************************/
    @FormUrlEncoded
    @POST("/ForApp/RedeemCommissionForApp")
    Call<MemberDebitObject> getMemberDebitResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                   @Field("MemberID") String MemberID, @Field("Password") String Password,
                                                   @Field("Amount") String Amount, @Field("SearchingMemberID") String SearchingMemberID);

    /*********************************Redeem Discount *************************************/
    @FormUrlEncoded
    @POST("/ForApp/RedeemCommissionForApp")
    Call<RedeemDiscountObject> getRedeemCommissionResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                           @Field("MemberID") String MemberID, @Field("Password") String Password,
                                                           @Field("Amount") String Amount);

    /*********************** User Balance  *****************************/
    @FormUrlEncoded
    @POST("/ForApp/GetUserWallet")
    Call<UserBalanceObject> getUserBalanceResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                   @Field("MemberID") String MemberID, @Field("Password") String Password);

    /********************* Last Recharge *****************************************/
    @FormUrlEncoded
    @POST("/ForApp/LastRechargeReport")
    Call<LastRechargeObject> getLastRechargeResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                    @Field("MemberID") String MemberID, @Field("ServiceTypeID") String ServiceTypeID,
                                                    @Field("Password") String Password, @Field("limit") String limit);

    /***************** Scheme LIst **********************/
    @FormUrlEncoded
    @POST("/ForApp/SchemDetail")
    Call<SchemDetailObject> getSchemeListResponse(@Field("SecurityParam") String SecurityParam, @Field("SubServiceID") String SubServiceID,
                                                  @Field("StateMasterID") String StateMasterID, @Field("MobileNumber") String MobileNumber);

    /***************** Complain Insert **********************/
    @FormUrlEncoded
    @POST("/ForApp/InsertComplaintForApp")
    Call<ComplaintInseartObject> getComplaintInsertResponse(@Field("SecurityParam") String SecurityParam,
                                                            @Field("MemberTypeID") String MemberTypeID, @Field("MemberID") String MemberID,
                                                            @Field("Password") String Password, @Field("TRNNO") String TRNNO,
                                                            @Field("Comment") String Comment);

    /***************** Complain Report **********************/
    @FormUrlEncoded
    @POST("/ForApp/ShowComplaintReportForApp")
    Call<ComplainReportObject> getComplaintReportResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                          @Field("MemberID") String MemberID, @Field("Password") String Password);

    /***************** News **********************/
    @FormUrlEncoded
    @POST("/ForApp/LiveNews")
    Call<NewsObject> getLiveNewsResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                         @Field("MemberID") String MemberID, @Field("Password") String Password);

    /***************** Logout **********************/
    @FormUrlEncoded
    @POST("/ForApp/LogoutForApp")
    Call<LogoutObject> getLogoutResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                         @Field("MemberID") String MemberID, @Field("Password") String Password);

    /***************** get Notice List **********************/
    @FormUrlEncoded
    @POST("/ForApp/GetNoticeList")
    Call<NoticeObject> getNoticeResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                         @Field("MemberID") String MemberID, @Field("Password") String Password);

    /***************** Get All Notice List(Report) **********************/
    @FormUrlEncoded
    @POST("/ForApp/GetAllNoticeListForApp")
    Call<NoticeListAllObject> getNoticeListAllOkResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                         @Field("MemberID") String MemberID, @Field("Password") String Password);

    /***************** Get Ok Click Aler **********************/
    @FormUrlEncoded
    @POST("/ForApp/UpdateNoticeRead")
    Call<NoticeOkObject> getNoticeOkResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                             @Field("MemberID") String MemberID, @Field("Password") String Password);

    /***************** Show Ledger **********************/
    @FormUrlEncoded
    @POST("/ForApp/ShowLedger")
    Call<MyLedgerShowObject> getMyLedgerShowResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                     @Field("MemberID") String MemberID, @Field("Password") String Password,
                                                     @Field("ChildID") String ChildID, @Field("StartDate") String StartDate,
                                                     @Field("EndDate") String EndDate);

    /***************** Active Pack List **********************/
    @FormUrlEncoded
    @POST("/ForApp/ActivatedPackageForApp")
    Call<GetActivetedPackageListObject> getActivePackageListResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                                     @Field("MemberID") String MemberID, @Field("Password") String Password, @Field("id") int id_post);

    /***************************************** WALLET REDIMITION *********************************/
    @FormUrlEncoded
    @POST("/ForApp/RediamReport")
    Call<RedeemObject> getRedeemObject(@Field("SecurityParam") String SecurityParam, @Field("MemberID") String MemberID,
                                       @Field("MemberTypeID") String MemberTypeID, @Field("Password") String Password,
                                       @Field("FromDate") String FromDate, @Field("ToDate") String ToDate);


    /******* AutoNumberDetail *****************************/
    @FormUrlEncoded
    @POST("/ForApp/AutoNumberDetail")
    Call<GetOperatorFromNumberObject> getOperatorFromNumberResponse(@Field("SecurityParam") String SecurityParam, @Field("ServiceTypeID") String ServiceTypeID,
                                                                    @Field("Number") String Number);

    /******************************* ABOUT US ***********************************/

    @FormUrlEncoded
    @POST("/ForApp/AboutUsInfo")
    Call<AboutObject> getAboutResponse(@Field("SecurityParam") String SecurityParam);


    /*********************************** Contact Us *****************************************/

    @FormUrlEncoded
    @POST("/ForApp/ContactUsInfo")
    Call<ContactObject> getContactUsResponse(@Field("SecurityParam") String SecurityParam);

    /**************************** Topup Member List ************************************/

    @FormUrlEncoded
    @POST("/ForApp/MemberList")
    Call<TopupTransferObject> getTopupMemberListResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                         @Field("MemberID") String MemberID, @Field("Password") String Password,
                                                         @Field("IsOutStandingReport") String IsOutStandingReport);

    /*************************** Topup Balance Transfer API *******************************/

    @FormUrlEncoded
    @POST("/ForApp/DirectBalanceTransfer")
    Call<TopupTranferObject> getTopUpTransferResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                      @Field("MemberID") String MemberID, @Field("forMemberID") String forMemberID,
                                                      @Field("Password") String Password, @Field("Amount") String Amount);


    /*************************** Top Up Requet API **********************************************/

    @FormUrlEncoded
    @POST("/ForApp/InsertRequestBalanceFromApp")
    Call<TopupRequestBalanceObject> getTopupRequestBalanceResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                                   @Field("MemberID") String MemberID, @Field("Password") String Password,
                                                                   @Field("Amount") String Amount, @Field("Remark") String Remark);

    /***************  Balance Request  Type From Web ***********************************/

    @FormUrlEncoded
    @POST("/ForApp/TopupRequestGetRequestBalanceBanksForApp")
    Call<GetRequestBalanceBanksForAppObject> GetRequestBalanceBanksForAppResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                                                  @Field("MemberID") String MemberID, @Field("Password") String Password,
                                                                                  @Field("RequestTo") String RequestTo);

    /*********** Bank List API ****************/
    @FormUrlEncoded
    @POST("/ForApp/TopupRequestBankListForApp")
    Call<BankListObject> GetBankListResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                             @Field("MemberID") String MemberID, @Field("Password") String Password);

    /**
     * Adds a bank through TopupRequestAddBankForApp. GetBankListResponse and GetAddBankListResponse
     * both read from TopupRequestBankListForApp instead. Those two post the same four fields to
     * that one path and differ only in their response type. So BankListObject and
     * AddBankListObject must each fit the same response body, and a change to that reply affects
     * both.
     */
    @FormUrlEncoded
    @POST("/ForApp/TopupRequestAddBankForApp")
    Call<AddBankobject> getAddBankResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                           @Field("MemberID") String MemberID, @Field("Password") String Password,
                                           @Field("BankID") String BankID, @Field("BranchName") String BranchName, @Field("IfscCode") String IfscCode,
                                           @Field("AccountName") String AccountName, @Field("AccountNumber") String AccountNumber);

    /***** Add Bank List Response ********************/

    @FormUrlEncoded
    @POST("/ForApp/TopupRequestBankListForApp")
    Call<AddBankListObject> GetAddBankListResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                  @Field("MemberID") String MemberID, @Field("Password") String Password);

    /**
     * First of four methods that post to TopupRequestRequestBalanceForApp. The other three follow
     * it, with line comments giving their field lists as 2 to 4. They share the credential fields,
     * RequestTo and PaymentMode. After that, each adds a different set: this cash-on-hand variant
     * sends only Amount and Remarks. The others add BankID; or FromBankID, ToBankID, ChequeNo and
     * AccountNo; or those plus TransactionID. Each variant parses into its own response class, so
     * all four classes must fit whatever this one path returns.
     */
    @FormUrlEncoded
    @POST("/ForApp/TopupRequestRequestBalanceForApp")
    Call<CashOnHandObject> getCashOnHandResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                 @Field("MemberID") String MemberID, @Field("Password") String Password,
                                                 @Field("RequestTo") String RequestTo, @Field("PaymentMode") String PaymentMode,
                                                 @Field("Amount") String Amount, @Field("Remarks") String Remarks);

    //2)    CashOnBank=>  RequestTo, PaymentMode, BankID, Amount, Remarks
    @FormUrlEncoded
    @POST("/ForApp/TopupRequestRequestBalanceForApp")
    Call<CashOnBankObject> getCashOnBankResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                 @Field("MemberID") String MemberID, @Field("Password") String Password,
                                                 @Field("RequestTo") String RequestTo, @Field("PaymentMode") String PaymentMode,
                                                 @Field("BankID") String BankID, @Field("Amount") String Amount,
                                                 @Field("Remarks") String Remarks);

    //3)    Cheque => RequestTo, PaymentMode, Amount, Remarks, FromBankID, ToBankID, ChequeNo, AccountNo
    @FormUrlEncoded
    @POST("/ForApp/TopupRequestRequestBalanceForApp")
    Call<Chequeobject> getChequeResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                         @Field("MemberID") String MemberID, @Field("Password") String Password,
                                         @Field("RequestTo") String RequestTo, @Field("PaymentMode") String PaymentMode,
                                         @Field("Amount") String Amount, @Field("Remarks") String Remarks,
                                         @Field("FromBankID") String FromBankID, @Field("ToBankID") String ToBankID,
                                         @Field("ChequeNo") String ChequeNo, @Field("AccountNo") String AccountNo);

    //4)    NEFT/IMPS(TransferObject) => RequestTo, PaymentMode, Amount, Remarks, FromBankID, ToBankID, TransactionID, ChequeNo, AccountNo
    @FormUrlEncoded
    @POST("/ForApp/TopupRequestRequestBalanceForApp")
    Call<TransferObject> getTransferResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                             @Field("MemberID") String MemberID, @Field("Password") String Password,
                                             @Field("RequestTo") String RequestTo, @Field("PaymentMode") String PaymentMode,
                                             @Field("Amount") String Amount, @Field("Remarks") String Remarks,
                                             @Field("FromBankID") String FromBankID, @Field("ToBankID") String ToBankID,
                                             @Field("TransactionID") String TransactionID, @Field("ChequeNo") String ChequeNo,
                                             @Field("AccountNo") String AccountNo);


    /************************** Top Up List API ************************/

    @FormUrlEncoded
    @POST("/ForApp/TopupTransferReport")
    Call<TopUpListObject> getTopupTransferReport(@Field("SecurityParam") String SecurityParam, @Field("MemberID") String MemberID,
                                                 @Field("MemberTypeID") String MemberTypeID,
                                                 @Field("Password") String Password,
                                                 @Field("FromDate") String FromDate, @Field("ToDate") String ToDate);


    /************************** Top Up Receive Report *******************************************/
    @FormUrlEncoded
    @POST("/ForApp/TopupReceiveReport")
    Call<TopUpReceiveObject> getTopUpReceiveObject(@Field("SecurityParam") String SecurityParam, @Field("MemberID") String MemberID,
                                                   @Field("MemberTypeID") String MemberTypeID, @Field("Password") String Password,
                                                   @Field("FromDate") String FromDate, @Field("ToDate") String ToDate);

    /****************************************** Rechaarge Status *******************************************/

    @FormUrlEncoded
    @POST("/ForApp/TransactionStatus")
    Call<RechargeStatusObject> getRechargeStatusResponse(@Field("SecurityParam") String SecurityParam, @Field("TRNNO") String TRNNO,
                                                         @Field("MobileNo") String MobileNo);

    /********************************************Recharge Report **********************************************/

    @FormUrlEncoded
    @POST("/ForApp/ServiceReport")
    Call<RechargeReportObject> getRechargeReportResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                         @Field("MemberID") String MemberID, @Field("Password") String Password,
                                                         @Field("ServiceTypeID") String ServiceTypeID,
                                                         @Field("StartDate") String StartDate, @Field("EndDate") String EndDate, @Field("Status") String Status,
                                                         @Field("SubServiceID") String SubServiceID);

    /********************************Circle Require **************************************************/

    @FormUrlEncoded
    @POST("/ForApp/GetStatesMaster")
    Call<CircleReiqustObject> getCircleRequireResponse(@Field("SecurityParam") String SecurityParam);

    /***************************** Add Voucher Entery ***********************************************/

    @FormUrlEncoded
    @POST("/ForApp/InsertVoucher")
    Call<VoucherEntryObject> getVoucherEntryResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberTypeID") String MemberTypeID,
                                                     @Field("MemberID") String MemberID, @Field("forMemberID") String forMemberID,
                                                     @Field("Password") String Password, @Field("Amount") String Amount,
                                                     @Field("RefNo") String RefNo, @Field("Remarks") String Remarks);

/**********************************  ELECTRICAL *****************************************************/
    @FormUrlEncoded
    @POST("/ForApp/InsertElectricity")
    Call<PostPaidRechargeObject> getElectricalRechargeResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberID") String MemberID,
                                                               @Field("MemberTypeID") String MemberTypeID, @Field("Password") String Password,
                                                               @Field("ServiceNumber") String ServiceNumber, @Field("SubServiceID") String SubServiceID,
                                                               @Field("Name") String name, @Field("MobileNumber") String MobileNumber,
                                                               @Field("Email") String Email, @Field("Amount") String Amount,
                                                               @Field("TrnPin") String TrnPin);
/********************* GAS RECHARGE *****************************/

    @FormUrlEncoded
    @POST("/ForApp/InsertGasBill")
    Call<PostPaidRechargeObject> getGASRechargeResponse(@Field("SecurityParam") String SecurityParam, @Field("MemberID") String MemberID,
                                                        @Field("MemberTypeID") String MemberTypeID, @Field("Password") String Password,
                                                        @Field("ServiceNumber") String ServiceNumber, @Field("SubServiceID") String SubServiceID,
                                                        @Field("Name") String name, @Field("MobileNumber") String MobileNumber,
                                                        @Field("Email") String Email, @Field("Amount") String Amount,
                                                        @Field("TrnPin") String TrnPin);

    /**
     * Posts to GetMemberByMobileNumberForApp with just SecurityParam and MobileNo, and parses the
     * reply into ForgotPasswordObject. Like login, it sends no MemberID, MemberTypeID or Password,
     * so it can run for a user who is not signed in.
     */
    @FormUrlEncoded
    @POST("/ForApp/GetMemberByMobileNumberForApp")
    Call<ForgotPasswordObject> getForgotPasswordResponse(@Field("SecurityParam") String SecurityParam, @Field("MobileNo") String MobileNo);
}
