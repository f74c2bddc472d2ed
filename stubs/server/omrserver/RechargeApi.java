// Part of the small replacement for the app's backend, used by the tests and the start command.
package omrserver;

import static omrserver.Server.LIST;
import static omrserver.Server.money;
import static omrserver.Server.obj;
import static omrserver.Server.r2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import omrserver.Server.Fail;
import omrserver.Server.Req;
import omrserver.State.Member;
import omrserver.State.Txn;

/** Operators, number look-up, plans, the five recharge/bill payments, DTH info, recharge reports and complaints. */
final class RechargeApi {
    private static final String RECHARGE = "{'Status':false,'Msg':'$'}";

    private RechargeApi() {
    }

    static void register(Server s) {
        s.on("/ForApp/SubService", LIST, RechargeApi::operators);
        s.on("/ForApp/AutoNumberDetail", "{'success':0,'error':'1','error_code':'$'}", RechargeApi::autoNumber);
        s.on("/ForApp/SchemDetail", "{'Status':'false','Msg':'$','jsResult':[]}", RechargeApi::plans);
        s.on("/ForApp/InsertMobileRecharge", RECHARGE, r -> recharge(r, "Number", true, 1));
        s.on("/ForApp/InsertPostPaidBillPayment", RECHARGE, r -> recharge(r, "Number", true, 3));
        s.on("/ForApp/InsertDTHRecharge", RECHARGE, r -> recharge(r, "Number", true, 2));
        s.on("/ForApp/InsertElectricity", RECHARGE, r -> recharge(r, "ServiceNumber", false, 4));
        s.on("/ForApp/InsertGasBill", RECHARGE, r -> recharge(r, "ServiceNumber", false, 5));
        s.on("/FORAPP/DTHInfo", "{'Status':false,'Msg':'$','Name':'','Balance':'','Address':'','City':'','District':'','State':'','Plan':''}",
                RechargeApi::dthInfo);
        s.on("/ForApp/ServiceReport", LIST, RechargeApi::serviceReport);
        s.on("/ForApp/LastRechargeReport", LIST, RechargeApi::lastRecharges);
        s.on("/ForApp/TransactionStatus", "{'success':'false','data':[],'error_code':'$'}", RechargeApi::status);
        s.on("/ForApp/DiscountMatrix", "{'Success':false,'Msg':'$','Data':[]}", RechargeApi::discounts);
        s.on("/ForApp/InsertComplaintForApp", "{'Status':'false','Msg':'$'}", RechargeApi::complain);
        s.on("/ForApp/ShowComplaintReportForApp", "{'Status':'false','Msg':'$','jsresult':[]}", RechargeApi::complaints);
    }

    /** SubService lists the active operators of a service. */
    static JsonObject operators(Req r) {
        r.sp();
        int type = r.id("ServiceTypeID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.s.arr("operators")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("ServiceTypeID").getAsInt() == type && o.get("IsActive").getAsBoolean()) {
                rows.add(obj("SubServiceID", o.get("SubServiceID").getAsInt(), "SubServiceName", State.str(o, "SubServiceName"),
                        "Image", State.str(o, "Image"), "ImagePath", State.str(o, "ImagePath")));
            }
        }
        if (rows.isEmpty()) {
            throw new Fail("No operators found for this service");
        }
        return obj("success", 1, "data", rows, "error_code", "");
    }

    /** Operator and circle of a 10-digit number, by the longest matching prefix of that service. */
    static JsonObject autoNumber(Req r) {
        r.sp();
        String number = r.p("Number");
        if (!number.matches("\\d{10}")) {
            throw new Fail("Enter a valid 10 digit mobile number");
        }
        JsonObject best = null;
        for (JsonElement e : r.s.arr("numberPrefixes")) {
            JsonObject p = e.getAsJsonObject();
            String prefix = State.str(p, "Prefix");
            if (p.get("ServiceTypeID").getAsInt() == r.id("ServiceTypeID") && number.startsWith(prefix)
                    && (best == null || prefix.length() > State.str(best, "Prefix").length())) {
                best = p;
            }
        }
        if (best == null) {
            throw new Fail("Operator not found for " + number + ". Please select the operator.");
        }
        JsonObject op = r.s.operator(best.get("SubServiceID").getAsInt());
        JsonObject circle = r.s.find("circles", "StateMasterID", best.get("StateMasterID").getAsInt());
        return obj("success", 1, "error", "0", "error_code", "",
                "data", obj("FullName", "", "SubServiceID", "" + best.get("SubServiceID").getAsInt(),
                        "StateMasterID", "" + best.get("StateMasterID").getAsInt(), "ServiceName", State.str(op, "SubServiceName"),
                        "StateName", circle == null ? "" : State.str(circle, "StateName")));
    }

    /** Plans of an operator in a circle, grouped by plan type. */
    static JsonObject plans(Req r) {
        r.sp();
        JsonObject op = r.s.operator(r.id("SubServiceID"));
        JsonObject circle = r.s.find("circles", "StateMasterID", r.id("StateMasterID"));
        if (op == null) {
            throw new Fail("Select an operator");
        }
        if (circle == null) {
            throw new Fail("Select a valid circle");
        }
        Map<Integer, List<JsonObject>> byTitle = new LinkedHashMap<>();
        for (JsonElement t : r.s.arr("schemeTitles")) {
            byTitle.put(t.getAsJsonObject().get("SchemeTitleID").getAsInt(), new ArrayList<>());
        }
        int count = 0;
        for (JsonElement e : r.s.arr("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("SubServiceID").getAsInt() != op.get("SubServiceID").getAsInt()
                    || p.get("StateMasterID").getAsInt() != circle.get("StateMasterID").getAsInt()) {
                continue;
            }
            int title = p.get("SchemeTitleID").getAsInt();
            JsonObject row = p.deepCopy();
            row.addProperty("SchemeTitleName", State.str(r.s.find("schemeTitles", "SchemeTitleID", title), "SchemeTitleName"));
            row.addProperty("StateName", State.str(circle, "StateName"));
            row.addProperty("SubServiceName", State.str(op, "SubServiceName"));
            byTitle.get(title).add(row);
            count++;
        }
        if (count == 0) {
            throw new Fail("No plans found for " + State.str(op, "SubServiceName") + " in " + State.str(circle, "StateName"));
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<Integer, List<JsonObject>> g : byTitle.entrySet()) {
            if (!g.getValue().isEmpty()) {
                groups.add(obj("SchemeTitleID", g.getKey(), "SchemeTitleName", g.getValue().get(0).get("SchemeTitleName"),
                        "ListSchemeDetail", g.getValue()));
            }
        }
        return obj("Status", "true", "Msg", "", "jsResult", groups);
    }

    /**
     * The shared recharge/bill rule: member, operator of an allowed service, number, whole positive
     * amount, TRN pin (only where the app sends one and the member has it on), wallet; then debit,
     * commission, transaction and ledger line. A refusal changes nothing.
     */
    static JsonObject recharge(Req r, String numberKey, boolean pinSent, int... services) {
        Member m = r.auth();
        JsonObject op = r.s.operator(r.id("SubServiceID"));
        int service = op == null ? 0 : op.get("ServiceTypeID").getAsInt();
        boolean allowed = false;
        for (int s : services) {
            allowed |= s == service;
        }
        if (!allowed) {
            throw new Fail("Select a valid operator for this service");
        }
        if (!op.get("IsActive").getAsBoolean()) {
            throw new Fail(State.str(op, "SubServiceName") + " is not available now");
        }
        String number = r.p(numberKey);
        if (service == 1 || service == 3) {
            if (!number.matches("\\d{10,11}")) {
                throw new Fail("Not valid phone number.");
            }
        } else if (service == 2) {
            if (!number.matches("\\d{6,15}")) {
                throw new Fail("Enter a valid subscriber id");
            }
        } else if (!number.matches("[A-Za-z0-9]{5,20}")) {
            throw new Fail("Enter a valid consumer number");
        }
        int amount = r.whole();
        if (pinSent && m.IsTrnPin && !m.TrnPin.equals(r.p("TrnPin"))) {
            throw new Fail("Invalid TRN pin");
        }
        if (amount > m.Wallet) {
            throw new Fail("Insufficient balance");
        }
        Txn t = r.s.recharge(m, op, number, amount, System.currentTimeMillis(), "Success");
        m.Commision = r2(m.Commision + t.commission);
        JsonObject customer = dthCustomer(r.s, t.subServiceId, number);
        if (customer != null) {
            customer.addProperty("Balance", r2(customer.get("Balance").getAsDouble() + amount));
        }
        String what = service <= 2 ? "Recharge" : "Bill payment";
        return obj("Status", true, "Msg", what + " of Rs " + amount + " for " + number + " successful, Transaction No " + t.no,
                "data", obj("TrnNo", "" + t.no, "Number", number, "Amount", "" + amount, "Wallet", money(m.Wallet),
                        "Commicssion", money(t.commission), "ReturnValue", 0));
    }

    private static JsonObject dthCustomer(State s, int subServiceId, String number) {
        for (JsonElement e : s.arr("dthCustomers")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("SubServiceID").getAsInt() == subServiceId && State.str(c, "Number").equals(number)) {
                return c;
            }
        }
        return null;
    }

    static JsonObject dthInfo(Req r) {
        r.auth();
        JsonObject op = r.s.operator(r.id("SubServiceID"));
        if (op == null || op.get("ServiceTypeID").getAsInt() != 2) {
            throw new Fail("Select a DTH operator");
        }
        JsonObject c = dthCustomer(r.s, op.get("SubServiceID").getAsInt(), r.p("Number"));
        if (c == null) {
            throw new Fail("No " + State.str(op, "SubServiceName") + " customer found for " + r.p("Number"));
        }
        return obj("Status", true, "Msg", "Customer found", "Name", State.str(c, "Name"), "Balance", money(c.get("Balance").getAsDouble()),
                "Address", State.str(c, "Address"), "City", State.str(c, "City"), "District", State.str(c, "District"),
                "State", State.str(c, "State"), "Plan", State.str(c, "Plan"));
    }

    /** One transaction row: the keys of RechargeReportData / LastRechargData / RechargeStatusData. */
    static JsonObject row(State s, Txn t) {
        Member m = s.members.get(t.memberId);
        return obj("MemberID", t.memberId, "MemberTypeID", m.MemberTypeId, "TransactionNo", t.no, "RechargeComeTime", Server.time(t.time),
                "ServiceTypeID", t.serviceTypeId, "SubServiceID", t.subServiceId, "SubServiceName", t.subServiceName,
                "Number", t.number, "Amount", t.amount, "CommissionRT", t.commission, "FullName", t.fullName,
                "StatusName", t.status, "OperatorId", t.operatorId, "Message", t.message);
    }

    private static List<Txn> newestFirst(List<Txn> list) {
        list.sort(Comparator.comparingLong((Txn t) -> t.time).thenComparingInt(t -> t.no).reversed());
        return list;
    }

    /** The caller's own transactions, by service ("0"/"" = all), dates, status ("All") and operator ("0" = all). */
    static JsonObject serviceReport(Req r) {
        Member m = r.auth();
        long[] range = r.range("StartDate", "EndDate");
        int type = r.id("ServiceTypeID");
        int op = r.id("SubServiceID");
        String status = r.p("Status");
        List<Txn> found = new ArrayList<>();
        for (Txn t : r.s.txns) {
            if (t.memberId == m.MemberId && t.time >= range[0] && t.time < range[1] && (type <= 0 || t.serviceTypeId == type)
                    && (op <= 0 || t.subServiceId == op) && (status.isEmpty() || "All".equalsIgnoreCase(status) || status.equalsIgnoreCase(t.status))) {
                found.add(t);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Txn t : newestFirst(found)) {
            rows.add(row(r.s, t));
        }
        return obj("success", 1, "data", rows, "error_code", "");
    }

    /** The caller's latest recharges of every service (the screen is a generic "Last Recharge"), newest first. */
    static JsonObject lastRecharges(Req r) {
        Member m = r.auth();
        int limit = r.id("limit") > 0 ? r.id("limit") : 25;
        List<Txn> found = new ArrayList<>();
        for (Txn t : r.s.txns) {
            if (t.memberId == m.MemberId) {
                found.add(t);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Txn t : newestFirst(found)) {
            if (rows.size() < limit) {
                rows.add(row(r.s, t));
            }
        }
        return obj("success", 1, "data", rows, "error_code", "");
    }

    /** Any transaction by number and/or recharged number (no member is sent). */
    static JsonObject status(Req r) {
        r.sp();
        String no = r.p("TRNNO");
        String number = r.p("MobileNo");
        if (no.isEmpty() && number.isEmpty()) {
            throw new Fail("Please enter either customer mobile no or transaction no");
        }
        if (!no.isEmpty() && !no.matches("\\d{1,9}")) {
            throw new Fail("Invalid transaction number");
        }
        List<Txn> found = new ArrayList<>();
        for (Txn t : r.s.txns) {
            if ((no.isEmpty() || t.no == Integer.parseInt(no)) && (number.isEmpty() || t.number.equals(number))) {
                found.add(t);
            }
        }
        if (found.isEmpty()) {
            throw new Fail("No transaction found for " + (no.isEmpty() ? "mobile no " + number : "transaction no " + no));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Txn t : newestFirst(found)) {
            rows.add(row(r.s, t));
        }
        return obj("success", "true", "data", rows, "error_code", "");
    }

    static JsonObject discounts(Req r) {
        Member m = r.auth();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.s.arr("discountMatrix")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("MemberTypeID").getAsInt() == m.MemberTypeId) {
                rows.add(obj("SubServiceName", State.str(r.s.operator(d.get("SubServiceID").getAsInt()), "SubServiceName"),
                        "Amount", d.get("Amount").getAsInt(), "Type", State.str(d, "Type")));
            }
        }
        return obj("Success", true, "Msg", "", "Data", rows);
    }

    static JsonObject complain(Req r) {
        Member m = r.auth();
        Txn txn = null;
        for (Txn t : r.s.txns) {
            if (r.p("TRNNO").equals("" + t.no) && t.memberId == m.MemberId) {
                txn = t;
            }
        }
        if (txn == null) {
            throw new Fail("Transaction not found");
        }
        if (r.p("Comment").isEmpty()) {
            throw new Fail("Please Enter Complain");
        }
        for (State.Complaint c : r.s.complaints) {
            if (c.txnNo == txn.no && "Open".equals(c.status)) {
                throw new Fail("A complaint is already open for transaction " + txn.no);
            }
        }
        State.Complaint c = new State.Complaint();
        c.id = r.s.seq++;
        c.memberId = m.MemberId;
        c.txnNo = txn.no;
        c.number = "CMP" + (1001 + r.s.complaints.size());
        c.comment = r.p("Comment");
        c.status = "Open";
        c.time = System.currentTimeMillis();
        r.s.complaints.add(c);
        return obj("Status", "true", "Msg", "Complaint " + c.number + " registered for transaction " + txn.no);
    }

    /** The caller's complaints and those of its downline, newest first, each joined with its transaction. */
    static JsonObject complaints(Req r) {
        Member me = r.auth();
        List<JsonObject> rows = new ArrayList<>();
        for (State.Complaint c : r.s.complaints) {
            Member m = r.s.members.get(c.memberId);
            if (m != me && m.ParentMemberId != me.MemberId) {
                continue;
            }
            Txn t = r.s.txns.stream().filter(x -> x.no == c.txnNo).findFirst().orElseThrow();
            rows.add(0, obj("ComplaintID", c.id, "MemberID", m.MemberId, "MemberTypeID", m.MemberTypeId, "ComplaintNumber", c.number,
                    "TransactionID", t.no, "TransactionServiceID", t.subServiceId, "TransactionTypeID", t.serviceTypeId,
                    "Status", c.status, "Comment", c.comment, "ReplayComment", "", "CreateDateTime", Server.time(c.time),
                    "UpdateDateTime", Server.time(c.time), "FirmName", m.FirmName, "MobileNumber", m.MobileNumber,
                    "Number", t.number, "SubServiceName", t.subServiceName, "Amount", t.amount, "StatusName", t.status));
        }
        return obj("Status", "true", "Msg", "", "jsresult", rows);
    }
}
