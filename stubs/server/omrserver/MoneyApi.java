// Part of the small replacement for the app's backend, used by the tests and the start command.
package omrserver;

import static omrserver.Server.LIST;
import static omrserver.Server.TEXT;
import static omrserver.Server.money;
import static omrserver.Server.msDate;
import static omrserver.Server.obj;
import static omrserver.Server.r2;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import omrserver.Server.Fail;
import omrserver.Server.Req;
import omrserver.State.Line;
import omrserver.State.Member;
import omrserver.State.Transfer;

/**
 * Distributor money: member list, balance transfer, voucher entry and report, member debit,
 * commission redeem (same path as the debit), ledgers and the transfer/receive/redeem reports.
 * A member's downline here is its direct children. OutStanding is what a member owes its parent
 * (positive = owes): a transfer raises it, a voucher (payment received) and a debit lower it.
 */
final class MoneyApi {
    static final String DONE = "Trnsaction successfully done";

    private MoneyApi() {
    }

    static void register(Server s) {
        s.on("/ForApp/MemberList", LIST, MoneyApi::memberList);
        s.on("/ForApp/DirectBalanceTransfer", TEXT, MoneyApi::transfer);
        s.on("/ForApp/InsertVoucher", TEXT, MoneyApi::voucher);
        s.on("/ForApp/VoucherReport", LIST, MoneyApi::voucherReport);
        // Shared by member debit (SearchingMemberID sent) and redeem; the failure body fits both classes.
        s.on("/ForApp/RedeemCommissionForApp", "{'success':0,'success_msg':'','error_code':'$','Status':false,'Msg':'$','Data':''}",
                r -> r.p("SearchingMemberID").isEmpty() ? redeem(r) : debit(r));
        s.on("/ForApp/ShowMemberLedger", LIST, r -> ledger(r, r.auth()));
        s.on("/ForApp/ShowLedger", LIST, MoneyApi::childLedger);
        s.on("/ForApp/TopupTransferReport", LIST, r -> transfers(r, true));
        s.on("/ForApp/TopupReceiveReport", LIST, r -> transfers(r, false));
        s.on("/ForApp/RediamReport", "{'Status':false,'Msg':'$','Data':[]}", MoneyApi::redeemReport);
    }

    static JsonObject memberRow(Member m) {
        return obj("MemberId", m.MemberId, "MemberNo", m.MemberNo, "MemberTypeId", m.MemberTypeId, "ParentMemberId", m.ParentMemberId,
                "FirmName", m.FirmName, "Fname", m.Fname, "Lname", m.Lname, "MobileNumber", m.MobileNumber, "Email", m.Email,
                "Address", m.Address, "CityMasterID", m.CityMasterID, "StateMasterID", m.StateMasterID, "AreaID", m.AreaID,
                "Wallet", m.Wallet, "Commision", m.Commision, "OutStanding", m.OutStanding);
    }

    /** "0": the caller's own row first, then its children; "1" (outstanding report): the children, each with its outstanding. */
    static JsonObject memberList(Req r) {
        Member m = r.auth();
        boolean outstanding = "1".equals(r.p("IsOutStandingReport"));
        List<JsonObject> rows = new ArrayList<>();
        if (!outstanding) {
            rows.add(memberRow(m));
        }
        for (Member c : r.s.children(m)) {
            rows.add(memberRow(c));
        }
        return obj("success", 1, "data", rows, "error_code", "");
    }

    /** The direct child named by the key; refuses self, strangers and a missing id. */
    static Member child(Req r, Member parent, String key) {
        if (r.p(key).isEmpty()) {
            throw new Fail("Select a member");
        }
        Member c = r.s.members.get(r.id(key));
        if (c == parent) {
            throw new Fail("You cannot select yourself");
        }
        if (c == null || c.ParentMemberId != parent.MemberId) {
            throw new Fail("Member not found in your downline");
        }
        return c;
    }

    static JsonObject transfer(Req r) {
        Member from = r.auth();
        Member to = child(r, from, "forMemberID");
        double amount = r.amount();
        if (amount > from.Wallet) {
            throw new Fail("Insufficient balance");
        }
        r.s.transfer(from, to, amount, System.currentTimeMillis(), "Transfer");
        to.OutStanding = r2(to.OutStanding + amount);
        return obj("success", 1, "data", "", "success_msg", DONE, "error_code", "", "Msg", "");
    }

    static JsonObject voucher(Req r) {
        Member by = r.auth();
        Member child = child(r, by, "forMemberID");
        double amount = r.amount();
        State.Voucher v = r.s.voucher(by, child, amount, r.p("Remarks"), r.p("RefNo"), System.currentTimeMillis());
        child.OutStanding = r2(child.OutStanding - amount);
        return obj("success", 1, "data", "" + v.number, "error_code", "", "Msg", "",
                "success_msg", "Voucher No " + v.number + " of Rs " + money(amount) + " saved for " + child.FirmName);
    }

    static JsonObject voucherReport(Req r) {
        Member m = r.auth();
        long[] range = r.range("StartDate", "EndDate");
        String who = r.p("SearchingMemberID");
        int only = who.isEmpty() || "0".equals(who) ? 0 : r.id("SearchingMemberID");
        if (only < 0) {
            throw new Fail("Invalid member");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (State.Voucher v : r.s.vouchers) {
            if (v.byId == m.MemberId && (only == 0 || v.forId == only) && v.time >= range[0] && v.time < range[1]) {
                Member c = r.s.members.get(v.forId);
                rows.add(0, obj("VoucherID", v.id, "VoucherNumber", v.number, "Amount", v.amount, "Remark", v.remark,
                        "Date", msDate(v.time), "MemberTypeID", c.MemberTypeId, "FirmName", c.FirmName, "MemberID", c.MemberId,
                        "MobileNumber", c.MobileNumber, "MemberTypeIDSubmit", m.MemberTypeId, "FirmNameSubmit", m.FirmName,
                        "MemberIDSubmit", m.MemberId, "ServiceTypeID", 0, "RefNo", v.refNo));
            }
        }
        return obj("success", 1, "data", rows, "error_code", "");
    }

    /** Member debit: pulls wallet money back from a child to the parent. */
    static JsonObject debit(Req r) {
        Member parent = r.auth();
        Member child = child(r, parent, "SearchingMemberID");
        double amount = r.amount();
        if (amount > child.Wallet) {
            throw new Fail("Insufficient balance in " + child.FirmName + "'s wallet");
        }
        r.s.transfer(child, parent, amount, System.currentTimeMillis(), "Debit");
        child.OutStanding = r2(child.OutStanding - amount);
        return obj("Status", true, "Msg", "Rs " + money(amount) + " debited from " + child.FirmName,
                "Data", child.FirmName + " wallet is now " + money(child.Wallet));
    }

    /** Redeem: commission into the wallet. */
    static JsonObject redeem(Req r) {
        Member m = r.auth();
        double amount = r.amount();
        if (amount > m.Commision) {
            throw new Fail("Insufficient commission balance");
        }
        m.Commision = r2(m.Commision - amount);
        State.Redeem x = r.s.redeem(m, amount, System.currentTimeMillis());
        return obj("success", 1, "error_code", "", "success_msg", "Rs " + money(amount) + " redeemed to wallet. Current Balance : " + money(m.Wallet),
                "data", obj("TrnNo", x.number, "Number", m.MemberId, "Amount", amount, "Wallet", money(m.Wallet),
                        "Commicssion", money(m.Commision), "ReturnValue", 0));
    }

    /** Ledger lines of a member in the date range, oldest first, Balance as "<amount> CR|DR". */
    static JsonObject ledger(Req r, Member m) {
        long[] range = r.range("StartDate", "EndDate");
        List<JsonObject> rows = new ArrayList<>();
        for (Line l : r.s.lines) {
            if (l.memberId == m.MemberId && l.time >= range[0] && l.time < range[1]) {
                rows.add(obj("TransactionID", l.refId, "Status", 1, "TrasactionDate", Server.time(l.time), "ServiceName", l.service,
                        "SubServiceName", l.subService, "Number", l.number, "VoucherType", l.type, "CrAmount", l.cr, "DrAmount", l.dr,
                        "Balance", money(Math.abs(l.balance)) + (l.balance < 0 ? " DR" : " CR")));
            }
        }
        return obj("success", 1, "data", rows, "error_code", "");
    }

    static JsonObject childLedger(Req r) {
        Member m = r.auth();
        return ledger(r, r.id("ChildID") == m.MemberId ? m : child(r, m, "ChildID"));
    }

    /** Sent (sender = caller) or received (receiver = caller) wallet transfers; *SR = the other side. */
    static JsonObject transfers(Req r, boolean sent) {
        Member m = r.auth();
        long[] range = r.range("FromDate", "ToDate");
        List<JsonObject> rows = new ArrayList<>();
        for (Transfer t : r.s.transfers) {
            if ((sent ? t.fromId : t.toId) != m.MemberId || t.time < range[0] || t.time >= range[1]) {
                continue;
            }
            Member other = r.s.members.get(sent ? t.toId : t.fromId);
            rows.add(0, obj("WalletMasterID", t.id, "Amount", t.amount, "CRDR", !sent, "Date", msDate(t.time), "Type", t.kind,
                    "MobilieNumberSR", other.MobileNumber, "FirmNameSR", other.FirmName, "WalletSR", other.Wallet,
                    "MemberTypeIDSR", other.MemberTypeId, "MemberIDSR", other.MemberId, "MemberTypeID", m.MemberTypeId,
                    "MemberID", m.MemberId, "FirmName", m.FirmName, "Wallet", m.Wallet, "RetailorID", t.toId, "DistributorID", t.fromId));
        }
        return obj("success", 1, "data", rows, "error_code", "");
    }

    static JsonObject redeemReport(Req r) {
        Member m = r.auth();
        long[] range = r.range("FromDate", "ToDate");
        List<JsonObject> rows = new ArrayList<>();
        for (State.Redeem x : r.s.redeems) {
            if (x.memberId == m.MemberId && x.time >= range[0] && x.time < range[1]) {
                rows.add(0, obj("VoucherID", x.id, "VoucherNumber", x.number, "Amount", x.amount, "Remark", "Commission redeemed to wallet",
                        "Date", msDate(x.time), "MemberTypeID", m.MemberTypeId, "FirmName", m.FirmName, "MemberID", m.MemberId,
                        "MemberTypeIDSubmit", m.MemberTypeId, "FirmNameSubmit", m.FirmName, "MemberIDSubmit", m.MemberId,
                        "ServiceTypeID", 0, "MobileNumber", m.MobileNumber, "RefNo", ""));
            }
        }
        return obj("Status", true, "Msg", "", "Data", rows);
    }
}
