// Part of the small replacement for the app's backend, used by the tests and the start command.
package omrserver;

import static omrserver.Server.LIST;
import static omrserver.Server.TEXT;
import static omrserver.Server.money;
import static omrserver.Server.obj;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import omrserver.Server.Fail;
import omrserver.Server.Req;
import omrserver.State.Account;
import omrserver.State.Member;

/** Bank master list, members' own bank accounts, and balance (top-up) requests to the parent or the admin. */
final class RequestApi {
    private RequestApi() {
    }

    static void register(Server s) {
        // Shared by GetBankListResponse and GetAddBankListResponse: one body for both classes.
        s.on("/ForApp/TopupRequestBankListForApp", LIST, RequestApi::banks);
        s.on("/ForApp/TopupRequestAddBankForApp", TEXT, RequestApi::addBank);
        s.on("/ForApp/TopupRequestGetRequestBalanceBanksForApp", LIST, RequestApi::depositBanks);
        // Shared by the four payment modes (cash on hand, cash on bank, cheque, NEFT/IMPS transfer).
        s.on("/ForApp/TopupRequestRequestBalanceForApp", TEXT, RequestApi::requestBalance);
        s.on("/ForApp/InsertRequestBalanceFromApp", TEXT, RequestApi::insertRequest);
    }

    static JsonObject banks(Req r) {
        r.auth();
        return obj("success", 1, "data", r.s.arr("banks").deepCopy(), "error_code", "");
    }

    static JsonObject addBank(Req r) {
        Member m = r.auth();
        JsonObject bank = r.s.find("banks", "BankID", r.id("BankID"));
        if (bank == null) {
            throw new Fail("Select a bank");
        }
        if (r.p("BranchName").isEmpty() || r.p("AccountName").isEmpty()) {
            throw new Fail("Branch name and account name are required");
        }
        if (!r.p("IfscCode").toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            throw new Fail("Enter a valid IFSC code");
        }
        if (!r.p("AccountNumber").matches("\\d{6,20}")) {
            throw new Fail("Enter a valid account number");
        }
        for (Account a : r.s.accounts) {
            if (a.ownerId == m.MemberId && a.bankId == r.id("BankID") && a.number.equals(r.p("AccountNumber"))) {
                throw new Fail("This bank account is already added");
            }
        }
        r.s.addAccount(m.MemberId, r.id("BankID"), r.p("BranchName"), r.p("IfscCode").toUpperCase(), r.p("AccountName"), r.p("AccountNumber"));
        return obj("success", 1, "data", "", "success_msg", "", "error_code", State.str(bank, "BankName") + " account added successfully");
    }

    /** CHANNEL: the parent's accounts (the admin's for a member whose parent is the admin); ADMIN: the admin's. */
    static int target(Req r, Member m) {
        String to = r.p("RequestTo");
        if ("CHANNEL".equals(to)) {
            return m.ParentMemberId;
        } else if ("ADMIN".equals(to)) {
            return State.ADMIN;
        }
        throw new Fail("Select whom to request (CHANNEL or ADMIN)");
    }

    static JsonObject depositBanks(Req r) {
        Member m = r.auth();
        int owner = target(r, m);
        Member o = r.s.members.get(owner);
        List<JsonObject> rows = new ArrayList<>();
        for (Account a : r.s.accounts) {
            if (a.ownerId == owner) {
                rows.add(obj("BankName", State.str(r.s.find("banks", "BankID", a.bankId), "BankName"), "BankMasterWithChannelID", a.id,
                        "BankID", a.bankId, "BranchName", a.branch, "IfscCode", a.ifsc, "AccountName", a.name, "AccountNumber", a.number,
                        "MemberID", owner, "MemberTypeID", o == null ? 0 : o.MemberTypeId, "FirmName", r.s.firm(owner)));
            }
        }
        return obj("success", 1, "data", rows, "error_code", "");
    }

    /** The deposit bank named by the key must be one where the request's target holds an account. */
    private static Account depositAccount(Req r, int owner, String key) {
        for (Account a : r.s.accounts) {
            if (a.ownerId == owner && a.bankId == r.id(key)) {
                return a;
            }
        }
        throw new Fail("Select Deposit Bank");
    }

    static JsonObject requestBalance(Req r) {
        Member m = r.auth();
        int owner = target(r, m);
        String mode = r.p("PaymentMode");
        double amount = r.amount();
        Map<String, String> fields = new HashMap<>();
        if ("CASH ON BANK".equals(mode)) {
            fields.put("DepositAccount", depositAccount(r, owner, "BankID").number);
        } else if ("CHEQUE".equals(mode) || "TRANSFER".equals(mode)) {
            fields.put("DepositAccount", depositAccount(r, owner, "FromBankID").number);
            if ("CHEQUE".equals(mode) && r.p("ChequeNo").isEmpty()) {
                throw new Fail("Enter the cheque number");
            }
            if (!r.p("ToBankID").isEmpty() && r.s.find("banks", "BankID", r.id("ToBankID")) == null) {
                throw new Fail("Select your bank");
            }
            for (String k : new String[] {"ToBankID", "ChequeNo", "AccountNo", "TransactionID"}) {
                fields.put(k, r.p(k));
            }
        } else if (!"CASH ON HAND".equals(mode)) {
            throw new Fail("Unknown payment mode");
        }
        fields.put("Remarks", r.p("Remarks"));
        State.Request q = store(r.s, m, owner, amount, mode, r.p("RequestTo"), fields);
        return obj("success", 1, "data", "Request No " + q.id + " of Rs " + money(amount) + " sent to " + r.s.firm(owner),
                "success_msg", "", "error_code", "");
    }

    /** The plain "request balance" call (amount and remark only), sent to the parent. */
    static JsonObject insertRequest(Req r) {
        Member m = r.auth();
        double amount = r.amount();
        Map<String, String> fields = new HashMap<>();
        fields.put("Remarks", r.p("Remark"));
        State.Request q = store(r.s, m, m.ParentMemberId, amount, "REQUEST", "CHANNEL", fields);
        return obj("success", 1, "data", "" + q.id, "error_code", "",
                "success_msg", "Request No " + q.id + " of Rs " + money(amount) + " sent to " + r.s.firm(m.ParentMemberId));
    }

    private static State.Request store(State s, Member m, int owner, double amount, String mode, String to, Map<String, String> fields) {
        State.Request q = new State.Request();
        q.id = s.seq++;
        q.memberId = m.MemberId;
        q.targetId = owner;
        q.amount = amount;
        q.mode = mode;
        q.requestTo = to;
        q.fields = fields;
        q.time = System.currentTimeMillis();
        s.requests.add(q);
        return q;
    }
}
