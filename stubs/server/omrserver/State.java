// Part of the small replacement for the app's backend, used by the tests and the start command.
package omrserver;

import static omrserver.Server.r2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The in-memory model: members and their balances, recharge transactions, wallet transfers,
 * vouchers, redeems, complaints, ledger lines, bank accounts and balance requests, plus the master
 * data (operators, circles, plans, ...) read as-is from /omrserver/seed.json. Access is serialised
 * by the server (one request at a time).
 */
final class State {
    /** The admin owns the ADMIN bank accounts and is the parent of the super distributor; it is not a login. */
    static final int ADMIN = 1;

    static final class Member {
        int MemberId;
        int MemberTypeId;
        int ParentMemberId;
        String MemberNo;
        String MobileNumber;
        String Password;
        String TrnPin;
        boolean IsTrnPin;
        String Fname;
        String Lname;
        String FirmName;
        String Email;
        String MobileNumber2;
        String GSTNO;
        String AdharNo;
        String PANNO;
        String Address;
        String BillingAddress;
        int StateMasterID;
        int CityMasterID;
        int AreaID;
        double Wallet;
        double Commision;
        double OutStanding;
        String ProfileCreate;
        List<Integer> ActivePackages = new ArrayList<>();
        transient Set<String> readNotices = new HashSet<>();

        String name() {
            return (Fname + " " + Lname).trim();
        }
    }

    /** A recharge or bill payment. */
    static final class Txn {
        int no;
        int memberId;
        int serviceTypeId;
        int subServiceId;
        int amount;
        long time;
        double commission;
        String number;
        String subServiceName;
        String fullName;
        String status;
        String operatorId;
        String message;
    }

    /** Wallet money moved from one member to another (a transfer down, or a debit back up). */
    static final class Transfer {
        int id;
        int fromId;
        int toId;
        double amount;
        long time;
        String kind;
    }

    /** A payment received from a child, entered by its parent; settles the child's outstanding. */
    static final class Voucher {
        int id;
        int number;
        int byId;
        int forId;
        double amount;
        long time;
        String remark;
        String refNo;
    }

    /** Commission moved into the wallet. */
    static final class Redeem {
        int id;
        int number;
        int memberId;
        double amount;
        long time;
    }

    static final class Complaint {
        int id;
        int memberId;
        int txnNo;
        long time;
        String number;
        String comment;
        String status;
    }

    /** One ledger line; balance is the wallet after the line. */
    static final class Line {
        int seq;
        int memberId;
        int refId;
        long time;
        double cr;
        double dr;
        double balance;
        String type;
        String service;
        String subService;
        String number;
    }

    /** A bank account held by a member (or the admin), offered as a deposit bank to balance requests. */
    static final class Account {
        int id;
        int ownerId;
        int bankId;
        String branch;
        String ifsc;
        String name;
        String number;
    }

    /** A balance (top-up) request from a member to its parent or the admin. Nothing in the app reads them. */
    static final class Request {
        int id;
        int memberId;
        int targetId;
        double amount;
        long time;
        String requestTo;
        String mode;
        String status = "Pending";
        Map<String, String> fields;
    }

    final JsonObject seed;
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final List<Txn> txns = new ArrayList<>();
    final List<Transfer> transfers = new ArrayList<>();
    final List<Voucher> vouchers = new ArrayList<>();
    final List<Redeem> redeems = new ArrayList<>();
    final List<Complaint> complaints = new ArrayList<>();
    final List<Line> lines = new ArrayList<>();
    final List<Account> accounts = new ArrayList<>();
    final List<Request> requests = new ArrayList<>();
    final List<Map<String, String>> inquiries = new ArrayList<>();
    int nextTxn = 100001;
    int nextVoucher = 5001;
    int seq = 1;

    private State(JsonObject seed) {
        this.seed = seed;
    }

    // ---- seed ----

    static State load() {
        JsonObject seed;
        try (InputStream in = State.class.getResourceAsStream("/omrserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/omrserver/seed.json is not on the classpath");
            }
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        State s = new State(seed);
        Map<Integer, Double> wallets = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("members")) {
            Member m = Server.GSON.fromJson(e, Member.class);
            s.members.put(m.MemberId, m);
            wallets.put(m.MemberId, m.Wallet);
            m.Wallet = 0;
        }
        for (JsonElement e : seed.getAsJsonArray("bankAccounts")) {
            JsonObject a = e.getAsJsonObject();
            s.addAccount(a.get("OwnerId").getAsInt(), a.get("BankID").getAsInt(), str(a, "BranchName"),
                    str(a, "IfscCode"), str(a, "AccountName"), str(a, "AccountNumber"));
        }
        s.replayHistory();
        // The seeded wallets are the current ones: an opening line makes every running balance end there.
        long opening = at(30, "09:00");
        for (Member m : s.members.values()) {
            double diff = r2(wallets.get(m.MemberId) - m.Wallet);
            for (Line l : s.lines) {
                if (l.memberId == m.MemberId) {
                    l.balance = r2(l.balance + diff);
                }
            }
            m.Wallet = 0;
            s.post(m, opening, Math.max(diff, 0), Math.max(-diff, 0), "Opening", "Opening Balance", "", "", 0);
            m.Wallet = wallets.get(m.MemberId);
        }
        s.lines.sort(Comparator.comparingLong((Line l) -> l.time).thenComparingInt(l -> l.seq));
        return s;
    }

    /** Past recharges, transfers, vouchers and redeems from the seed, applied in time order. */
    private void replayHistory() {
        List<Object[]> events = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("transactions")) {
            JsonObject x = e.getAsJsonObject();
            long t = at(x.get("DaysAgo").getAsInt(), str(x, "Time"));
            events.add(new Object[] {t, (Runnable) () -> recharge(members.get(x.get("MemberId").getAsInt()),
                    operator(x.get("SubServiceID").getAsInt()), str(x, "Number"), x.get("Amount").getAsInt(), t, str(x, "Status"))});
        }
        for (JsonElement e : seed.getAsJsonArray("transfers")) {
            JsonObject x = e.getAsJsonObject();
            long t = at(x.get("DaysAgo").getAsInt(), str(x, "Time"));
            events.add(new Object[] {t, (Runnable) () -> transfer(members.get(x.get("FromId").getAsInt()),
                    members.get(x.get("ToId").getAsInt()), x.get("Amount").getAsDouble(), t, "Transfer")});
        }
        for (JsonElement e : seed.getAsJsonArray("vouchers")) {
            JsonObject x = e.getAsJsonObject();
            long t = at(x.get("DaysAgo").getAsInt(), str(x, "Time"));
            events.add(new Object[] {t, (Runnable) () -> voucher(members.get(x.get("ById").getAsInt()),
                    members.get(x.get("ForId").getAsInt()), x.get("Amount").getAsDouble(), str(x, "Remark"), "", t)});
        }
        for (JsonElement e : seed.getAsJsonArray("redeems")) {
            JsonObject x = e.getAsJsonObject();
            long t = at(x.get("DaysAgo").getAsInt(), str(x, "Time"));
            events.add(new Object[] {t, (Runnable) () -> redeem(members.get(x.get("MemberId").getAsInt()), x.get("Amount").getAsDouble(), t)});
        }
        events.sort(Comparator.comparingLong(ev -> (Long) ev[0]));
        for (Object[] ev : events) {
            ((Runnable) ev[1]).run();
        }
    }

    static long at(int daysAgo, String hhmm) {
        LocalTime lt = hhmm.isEmpty() ? LocalTime.of(10, 0) : LocalTime.parse(hhmm);
        return LocalDate.now(Server.ZONE).minusDays(daysAgo).atTime(lt).atZone(Server.ZONE).toInstant().toEpochMilli();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- look-ups ----

    String securityParam() {
        return str(seed, "securityParam");
    }

    JsonArray arr(String key) {
        return seed.getAsJsonArray(key);
    }

    Member byMobile(String mobile) {
        for (Member m : members.values()) {
            if (m.MobileNumber.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    List<Member> children(Member parent) {
        List<Member> out = new ArrayList<>();
        for (Member m : members.values()) {
            if (m.ParentMemberId == parent.MemberId) {
                out.add(m);
            }
        }
        return out;
    }

    String firm(int memberId) {
        Member m = members.get(memberId);
        return m != null ? m.FirmName : str(seed, "adminFirmName");
    }

    /** Types 1, 2 and 5 get the distributor home, the others the retailer home. */
    static boolean distributor(Member m) {
        return m.MemberTypeId == 1 || m.MemberTypeId == 2 || m.MemberTypeId == 5;
    }

    JsonObject find(String array, String key, int id) {
        for (JsonElement e : arr(array)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    JsonObject operator(int subServiceId) {
        return find("operators", "SubServiceID", subServiceId);
    }

    String serviceName(int serviceTypeId) {
        JsonObject t = find("serviceTypes", "ServiceTypeID", serviceTypeId);
        return t == null ? "" : str(t, "ServiceName");
    }

    /** Commission on a recharge from the discount matrix row of the member type and operator ("%" or flat "Rs"). */
    double commission(int memberTypeId, int subServiceId, int amount) {
        for (JsonElement e : arr("discountMatrix")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("MemberTypeID").getAsInt() == memberTypeId && d.get("SubServiceID").getAsInt() == subServiceId) {
                double rate = d.get("Amount").getAsDouble();
                return r2("%".equals(str(d, "Type")) ? amount * rate / 100 : rate);
            }
        }
        return 0;
    }

    // ---- writes shared by the seed replay and the handlers ----

    /** Moves the member's wallet by cr - dr and records the ledger line. */
    void post(Member m, long time, double cr, double dr, String type, String service, String subService, String number, int refId) {
        m.Wallet = r2(m.Wallet + cr - dr);
        Line l = new Line();
        l.seq = seq++;
        l.memberId = m.MemberId;
        l.time = time;
        l.cr = cr;
        l.dr = dr;
        l.balance = m.Wallet;
        l.type = type;
        l.service = service;
        l.subService = subService;
        l.number = number;
        l.refId = refId;
        lines.add(l);
    }

    /** Records a recharge; Success/Hold debit the wallet, Refund debits and credits back, Fail moves nothing. */
    Txn recharge(Member m, JsonObject op, String number, int amount, long time, String status) {
        Txn t = new Txn();
        t.no = nextTxn++;
        t.memberId = m.MemberId;
        t.serviceTypeId = op.get("ServiceTypeID").getAsInt();
        t.subServiceId = op.get("SubServiceID").getAsInt();
        t.subServiceName = str(op, "SubServiceName");
        t.number = number;
        t.amount = amount;
        t.time = time;
        t.status = status;
        t.fullName = m.name();
        t.commission = "Success".equals(status) ? commission(m.MemberTypeId, t.subServiceId, amount) : 0;
        t.operatorId = "Fail".equals(status) ? "" : "OP" + t.no;
        t.message = "Success".equals(status) ? "Recharge successful" : "Refund".equals(status) ? "Refunded to wallet"
                : "Fail".equals(status) ? "Operator declined" : "Pending with operator";
        txns.add(t);
        if (!"Fail".equals(status)) {
            post(m, time, 0, amount, "Recharge", serviceName(t.serviceTypeId), t.subServiceName, number, t.no);
        }
        if ("Refund".equals(status)) {
            post(m, time + 60_000, amount, 0, "Refund", "Refund", t.subServiceName, number, t.no);
        }
        return t;
    }

    Transfer transfer(Member from, Member to, double amount, long time, String kind) {
        Transfer t = new Transfer();
        t.id = seq++;
        t.fromId = from.MemberId;
        t.toId = to.MemberId;
        t.amount = amount;
        t.time = time;
        t.kind = kind;
        transfers.add(t);
        String what = "Debit".equals(kind) ? "Member Debit" : "Balance Transfer";
        post(from, time, 0, amount, kind, what, to.FirmName, to.MobileNumber, t.id);
        post(to, time, amount, 0, kind, what, from.FirmName, from.MobileNumber, t.id);
        return t;
    }

    /** A voucher moves no wallet money: its ledger line has zero amounts and records the payment. */
    Voucher voucher(Member by, Member child, double amount, String remark, String refNo, long time) {
        Voucher v = new Voucher();
        v.id = seq++;
        v.number = nextVoucher++;
        v.byId = by.MemberId;
        v.forId = child.MemberId;
        v.amount = amount;
        v.remark = remark;
        v.refNo = refNo;
        v.time = time;
        vouchers.add(v);
        post(child, time, 0, 0, "Voucher", "Voucher " + v.number + " payment " + Server.money(amount), remark, "" + v.number, v.id);
        return v;
    }

    Redeem redeem(Member m, double amount, long time) {
        Redeem x = new Redeem();
        x.id = seq++;
        x.number = nextVoucher++;
        x.memberId = m.MemberId;
        x.amount = amount;
        x.time = time;
        redeems.add(x);
        post(m, time, amount, 0, "Redeem", "Commission Redeem", "", "" + x.number, x.id);
        return x;
    }

    Account addAccount(int ownerId, int bankId, String branch, String ifsc, String name, String number) {
        Account a = new Account();
        a.id = seq++;
        a.ownerId = ownerId;
        a.bankId = bankId;
        a.branch = branch;
        a.ifsc = ifsc;
        a.name = name;
        a.number = number;
        accounts.add(a);
        return a;
    }
}
