// Part of the small replacement for the app's backend, used by the tests and the start command.
package omrserver;

import static omrserver.Server.LIST;
import static omrserver.Server.PLAIN;
import static omrserver.Server.TEXT;
import static omrserver.Server.money;
import static omrserver.Server.obj;
import static omrserver.Server.r2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import omrserver.Server.Fail;
import omrserver.Server.Req;
import omrserver.State.Member;

/** Session, account changes, registration, notices, information screens and packages. */
final class AccountApi {
    private static final String NOTICES = "{'success':0,'data':[],'error':1,'error_code':'$','unread_count':0}";
    private static final String MESSAGE = "{'success':0,'success_msg':'','error_code':'$'}";
    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private AccountApi() {
    }

    static void register(Server s) {
        s.on("/ForApp/login", PLAIN, AccountApi::login);
        s.on("/ForApp/LogoutForApp", PLAIN, AccountApi::logout);
        s.on("/ForApp/GetUserWallet", PLAIN, AccountApi::wallet);
        s.on("/ForApp/ChangeProfileForApp", "{'success':0,'data':'$','error_code':'$'}", AccountApi::profile);
        s.on("/ForApp/UpdatePasswordForApp", "{'success':0,'error':'$','success_msg':'','error_code':'$'}", AccountApi::password);
        s.on("/ForApp/UpdateMobileNumberForApp", MESSAGE, AccountApi::mobile);
        s.on("/ForApp/UpdateSMSPINForApp", MESSAGE, AccountApi::pin);
        s.on("/ForApp/UpdateTRNPinStatusForApp", "{'success':0,'data':'$','error_code':'$'}", AccountApi::pinStatus);
        s.on("/ForApp/GetMemberByMobileNumberForApp", "{'success':'false','error_code':'$'}", AccountApi::forgot);
        s.on("/ForApp/InsertInq", PLAIN, AccountApi::inquiry);
        s.on("/ForApp/QuickInsertMemberFromApp", TEXT, AccountApi::registerMember);
        s.on("/ForApp/HomeSlider", LIST, r -> master(r, "slider"));
        s.on("/ForApp/LiveNews", "{'success':0,'data':'','error_code':'$'}", AccountApi::news);
        s.on("/ForApp/GetNoticeList", NOTICES, r -> notices(r, true));
        s.on("/ForApp/GetAllNoticeListForApp", NOTICES, r -> notices(r, false));
        s.on("/ForApp/UpdateNoticeRead", PLAIN, AccountApi::noticesRead);
        s.on("/ForApp/AboutUsInfo", LIST, r -> master(r, "about"));
        s.on("/ForApp/ContactUsInfo", PLAIN, AccountApi::contact);
        s.on("/ForApp/AreaList", LIST, r -> master(r, "areas"));
        s.on("/ForApp/GetStatesMaster", LIST, r -> master(r, "circles"));
        s.on("/ForApp/GetPackagesList", LIST, AccountApi::packages);
        s.on("/ForApp/ActivatedPackageForApp", "{'success':0,'success_msg':'$','error_code':'$'}", AccountApi::activate);
    }

    // ---- session ----

    static JsonObject login(Req r) {
        Member m = r.s.byMobile(r.p("Username"));
        if (m == null || !m.Password.equals(r.p("Password"))) {
            throw new Fail("Invalid Username/Password");
        }
        return obj("success", 1, "data", data(r.s, m), "error_code", "");
    }

    /** The login Data object: ids and money as strings (Data's fields are Strings), IsTrnPin boolean. */
    static JsonObject data(State s, Member m) {
        String services = State.distributor(m) ? "false" : "true";
        JsonArray tiles = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonObject("tiles").getAsJsonArray(State.distributor(m) ? "distributor" : "retailer")) {
            JsonObject t = e.getAsJsonObject();
            tiles.add(obj("Title", State.str(t, "Title"), "Key", State.str(t, "Key"), "ImagePath", State.str(t, "ImagePath"), "IsActive", "true"));
        }
        return obj("MemberId", "" + m.MemberId, "MemberTypeId", "" + m.MemberTypeId, "ParentMemberId", "" + m.ParentMemberId,
                "MemberNo", m.MemberNo, "UserName", m.MobileNumber, "MobileNumber", m.MobileNumber, "MobileNumber2", m.MobileNumber2,
                "Fname", m.Fname, "Lname", m.Lname, "FirmName", m.FirmName, "Email", m.Email, "Address", m.Address,
                "BillingAddress", m.BillingAddress, "GSTNO", m.GSTNO, "PANNO", m.PANNO, "AdharNo", m.AdharNo,
                "StateMasterID", "" + m.StateMasterID, "CityMasterID", "" + m.CityMasterID, "AreaID", "" + m.AreaID,
                "ProfileID", "" + m.MemberId, "ProfileCreate", m.ProfileCreate, "IsActive", "true",
                "Wallet", money(m.Wallet), "Commision", money(m.Commision), "OutStanding", money(m.OutStanding),
                "TrnPin", m.TrnPin, "TrnPin1", "", "IsTrnPin", m.IsTrnPin,
                "IsMobileRecharge", services, "IsDTHRecharge", services, "IsPostPaid", services, "IsEletricity", services,
                "IsGasBill", services, "IsInsurance", "false", "IsInternet", "false", "IsLandLineBill", "false",
                "AppParameters", tiles);
    }

    static JsonObject logout(Req r) {
        r.auth();
        return obj("success", 1, "data", "", "success_msg", "Logged out", "error_code", "");
    }

    static JsonObject wallet(Req r) {
        Member m = r.auth();
        return obj("success", 1, "data", obj("Wallet", m.Wallet, "Commision", m.Commision, "OutStanding", m.OutStanding), "error_code", "");
    }

    // ---- account changes ----

    static JsonObject profile(Req r) {
        Member m = r.auth();
        String first = r.or("FirstName", m.Fname);
        String last = r.or("LastName", m.Lname);
        String email = r.or("Email", m.Email);
        if (first.isEmpty() || last.isEmpty()) {
            throw new Fail("First name and last name are required");
        }
        if (!email.isEmpty() && !email.matches(EMAIL)) {
            throw new Fail("Not valid email address");
        }
        m.Fname = first;
        m.Lname = last;
        m.Email = email;
        m.GSTNO = r.or("GSTNo", m.GSTNO);
        m.AdharNo = r.or("AdharNo", m.AdharNo);
        m.PANNO = r.or("PanNo", m.PANNO);
        m.MobileNumber2 = r.or("AlternateNo", m.MobileNumber2);
        m.Address = r.or("HomeAddress", m.Address);
        m.BillingAddress = r.or("BillingAddress", m.BillingAddress);
        return obj("success", 1, "data", "Profile updated successfully. Please login again.", "error_code", "");
    }

    static JsonObject password(Req r) {
        Member m = r.member();
        if (!m.Password.equals(r.p("txtOldPassword"))) {
            throw new Fail("Old password is incorrect");
        }
        String next = r.p("txtNewPassword");
        if (next.length() < 4) {
            throw new Fail("New password must have at least 4 characters");
        }
        m.Password = next;
        return obj("success", 1, "error", "", "success_msg", "Password changed successfully. Please login again.", "error_code", "");
    }

    static JsonObject mobile(Req r) {
        Member m = r.auth("txtPassword");
        String next = r.p("txtNewMobileNumber");
        if (!r.p("txtOldMobileNumber").equals(m.MobileNumber)) {
            throw new Fail("Old mobile number does not match");
        }
        if (!next.matches("\\d{10}")) {
            throw new Fail("Enter a valid 10 digit mobile number");
        }
        Member other = r.s.byMobile(next);
        if (other != null && other != m) {
            throw new Fail("Mobile number already registered");
        }
        m.MobileNumber = next;
        return obj("success", 1, "success_msg", "Mobile number changed to " + next + ". Please login again.", "error_code", "");
    }

    static JsonObject pin(Req r) {
        Member m = r.auth("txtPassword");
        if (!m.TrnPin.equals(r.p("txtOldTrnPin"))) {
            throw new Fail("Old TRN pin is incorrect");
        }
        String next = r.p("txtNewTrnPin");
        if (!next.matches("\\d{4}")) {
            throw new Fail("TRN pin must be 4 digits");
        }
        m.TrnPin = next;
        return obj("success", 1, "success_msg", "TRN pin changed successfully. Please login again.", "error_code", "");
    }

    static JsonObject pinStatus(Req r) {
        Member m = r.auth();
        String status = r.p("TRNPinStatus");
        if ("1".equals(status)) {
            m.IsTrnPin = true;
        } else if ("0".equals(status)) {
            if (!m.TrnPin.equals(r.p("TRNPin"))) {
                throw new Fail("TRN pin is wrong");
            }
            m.IsTrnPin = false;
        } else {
            throw new Fail("Invalid TRN pin status");
        }
        return obj("success", 1, "data", m.IsTrnPin ? "TRN pin switched on" : "TRN pin switched off", "error_code", "");
    }

    static JsonObject forgot(Req r) {
        r.sp();
        Member m = r.s.byMobile(r.p("MobileNo"));
        if (m == null) {
            throw new Fail("Mobile number is not registered");
        }
        return obj("success", "true", "error_code", "Your password has been sent to your registered mobile number " + m.MobileNumber);
    }

    static JsonObject inquiry(Req r) {
        r.sp();
        if (!r.p("MobileNo").matches("\\d{10,11}")) {
            throw new Fail("Not valid phone number.");
        }
        if (r.p("EnquiryForName").isEmpty() || r.p("Address").isEmpty() || r.p("message").isEmpty()) {
            throw new Fail("All fields are required");
        }
        Map<String, String> q = new HashMap<>(r.f);
        q.remove("SecurityParam");
        r.s.inquiries.add(q);
        return obj("success", 1, "data", "Enquiry No " + r.s.inquiries.size() + " received", "error_code", "");
    }

    /** Creates a child of type parent+1; the initial password is "omr" + the mobile's last 4 digits. */
    static JsonObject registerMember(Req r) {
        Member parent = r.auth();
        if (parent.MemberTypeId != 1 && parent.MemberTypeId != 2) {
            throw new Fail("Only distributors can register members");
        }
        String firm = r.p("FirmName");
        String mobile = r.p("MobileNumber");
        String email = r.p("Email");
        if (firm.isEmpty() || r.p("FirstName").isEmpty()) {
            throw new Fail("Firm name and first name are required");
        }
        if (!mobile.matches("\\d{10}")) {
            throw new Fail("Not valid phone number.");
        }
        if (!email.isEmpty() && !email.matches(EMAIL)) {
            throw new Fail("Not valid email address");
        }
        if (r.s.byMobile(mobile) != null) {
            throw new Fail("Mobile number " + mobile + " is already registered");
        }
        JsonObject area = r.p("AreaID").isEmpty() ? null : r.s.find("areas", "AreaID", r.id("AreaID"));
        if (!r.p("AreaID").isEmpty() && area == null) {
            throw new Fail("Select a valid area");
        }
        Member m = new Member();
        m.MemberId = r.s.members.keySet().stream().mapToInt(Integer::intValue).max().orElse(1000) + 1;
        m.MemberTypeId = parent.MemberTypeId + 1;
        m.ParentMemberId = parent.MemberId;
        m.MemberNo = (m.MemberTypeId == 2 ? "DT" : "RT") + m.MemberId;
        m.MobileNumber = mobile;
        m.Password = "omr" + mobile.substring(6);
        m.TrnPin = mobile.substring(6);
        m.FirmName = firm;
        m.Fname = r.p("FirstName");
        m.Lname = r.p("LastName");
        m.Email = email;
        m.MobileNumber2 = "";
        m.GSTNO = "";
        m.AdharNo = "";
        m.PANNO = "";
        m.Address = "";
        m.BillingAddress = "";
        m.StateMasterID = parent.StateMasterID;
        m.AreaID = area == null ? 0 : area.get("AreaID").getAsInt();
        m.CityMasterID = area == null ? parent.CityMasterID : area.get("CityMasterID").getAsInt();
        m.ProfileCreate = Server.time(System.currentTimeMillis());
        r.s.members.put(m.MemberId, m);
        return obj("success", 1, "data", "" + m.MemberId, "error_code", "",
                "success_msg", "Member " + m.name() + " registered. Code " + m.MemberNo + ", login " + mobile + ", password " + m.Password);
    }

    // ---- information ----

    static JsonObject master(Req r, String key) {
        r.sp();
        return obj("success", 1, "data", r.s.arr(key).deepCopy(), "error_code", "");
    }

    static JsonObject contact(Req r) {
        r.sp();
        return obj("success", 1, "data", r.s.seed.getAsJsonObject("contact").deepCopy(), "error_code", "");
    }

    static JsonObject news(Req r) {
        r.auth();
        return obj("success", 1, "data", State.str(r.s.seed, "news"), "error_code", "");
    }

    /** The notices addressed to this member (by member id or member type). */
    private static List<JsonObject> noticesFor(State s, Member m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.arr("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.getAsJsonArray("MemberTypeIds").contains(new JsonPrimitive(m.MemberTypeId))
                    || n.getAsJsonArray("MemberIds").contains(new JsonPrimitive(m.MemberId))) {
                out.add(n);
            }
        }
        return out;
    }

    static JsonObject notices(Req r, boolean unreadOnly) {
        Member m = r.auth();
        List<JsonObject> rows = new ArrayList<>();
        int unread = 0;
        for (JsonObject n : noticesFor(r.s, m)) {
            boolean read = m.readNotices.contains(State.str(n, "NoticeID"));
            unread += read ? 0 : 1;
            if (!read || !unreadOnly) {
                rows.add(obj("NoticeID", State.str(n, "NoticeID"), "Notice", State.str(n, "Notice"), "NoticeDate", State.str(n, "NoticeDate")));
            }
        }
        return obj("success", 1, "data", rows, "error", 0, "error_code", "", "unread_count", unread);
    }

    static JsonObject noticesRead(Req r) {
        Member m = r.auth();
        for (JsonObject n : noticesFor(r.s, m)) {
            m.readNotices.add(State.str(n, "NoticeID"));
        }
        return obj("success", 1, "data", "", "error_code", "");
    }

    // ---- packages ----

    static JsonObject packages(Req r) {
        Member m = r.auth();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.s.arr("packages")) {
            JsonObject p = e.getAsJsonObject();
            int id = p.get("PackageID").getAsInt();
            rows.add(obj("PackageID", id, "SubServiceName", State.str(p, "SubServiceName"), "TotalCharge", p.get("TotalCharge"),
                    "IsActivated", m.ActivePackages.contains(id) ? 1 : 0));
        }
        return obj("success", 1, "data", rows, "error_code", "");
    }

    static JsonObject activate(Req r) {
        Member m = r.auth();
        int id = r.id("id");
        JsonObject p = r.s.find("packages", "PackageID", id);
        if (p == null) {
            throw new Fail("Package not found");
        }
        if (m.ActivePackages.contains(id)) {
            throw new Fail("Package already activated");
        }
        double charge = r2(p.get("TotalCharge").getAsDouble());
        if (charge > m.Wallet) {
            throw new Fail("Insufficient balance");
        }
        r.s.post(m, System.currentTimeMillis(), 0, charge, "Package", "Package Activation", State.str(p, "SubServiceName"), "" + id, id);
        m.ActivePackages.add(id);
        return obj("success", 1, "success_msg", State.str(p, "SubServiceName") + " package activated, Rs " + money(charge)
                + " debited. Current Balance : " + money(m.Wallet), "error_code", "");
    }
}
