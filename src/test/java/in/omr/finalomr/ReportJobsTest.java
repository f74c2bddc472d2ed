/*
 * Scripted end-to-end checks of the report screens for the retailer (9000000003) and the
 * distributor (9000000002): recharge status lookups, mobile and DTH recharge reports, the last
 * recharges and their complaints, the ledger, top-ups received, member details, redeems and the
 * discount matrix. Each test drives one `Phone` through a chain of command strings, then asserts
 * on the text dump from `phone.screen()` or on the class name of the top screen. Because reading
 * the screen takes the newest toast, the helpers read it exactly once per assertion. Several tests
 * chain searches on one screen so that a later empty, failed or offline search must clear what an
 * earlier one showed.
 */
package in.omr.finalomr;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 27-36: recharge status, recharge reports, last recharges and complaints, ledger and the other reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * Starts every retailer report test from the "Reports" tile of a fresh login, so no test
     * depends on another's state.
     */
    private static Phone retailerReports() {
        return Phone.loggedIn("9000000003", "ret123").run("tap \"Reports\"");
    }

    /** What the screen shows now, read once (reading it takes the newest toast). */
    private static void shows(Phone phone, String... texts) {
        // A single read is reused for every text, so a toast checked as the first text is still in
        // the dump when the later texts are checked.
        String screen = phone.screen();
        for (String text : texts) {
            assertTrue(screen, screen.contains(text));
        }
    }

    /**
     * Reads the screen again, so any toast already taken by an earlier read can no longer appear
     * here.
     */
    private static void lacks(Phone phone, String text) {
        String screen = phone.screen();
        assertFalse(screen, screen.contains(text));
    }

    private static String top(Phone phone) {
        // Compares by simple class name, so a test can tell whether a step opened a new screen or
        // stayed on the one it was on.
        return phone.top().getClass().getSimpleName();
    }

    private static void progressHidden(Phone phone) {
        // Passes if the progress overlay is GONE, i.e. a failed or offline request did not leave
        // the screen blocked; the dump is the failure message.
        assertEquals(phone.screen(), View.GONE, phone.top().findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void rechargeStatusByTransactionNumberAndByMobile() {
        // Tapping show with both fields empty must raise the hint dialog, which is dismissed
        // before the next step.
        Phone phone = Phone.loggedIn("9000000003", "ret123").run("tap \"Recharge Status\"", "tap btn_show");
        shows(phone, "Please enter either customer mobile no  or transaction no");

        phone.run("press OK", "type txt_transactionno 100001", "tap btn_show");
        shows(phone, "row 0: \"Airtel Postpaid\" | \"100001\" | \"Mobile No :9876543210\"");
        // A lookup by transaction number matches exactly one recharge, so there must be no second
        // row.
        lacks(phone, "row 1:");

        // A lookup by customer mobile returns both recharges to 9876543210, with 100004 in row 0
        // and 100001 in row 1.
        phone.run("back", "tap \"Recharge Status\"", "type txt_mobno 9876543210", "tap btn_show");
        shows(phone, "row 0: \"Airtel\" | \"100004\"", "row 1: \"Airtel Postpaid\" | \"100001\"");
    }

    @Test
    public void rechargeStatusOfAnUnknownTransactionShowsTheServersMessage() {
        Phone phone = Phone.loggedIn("9000000002", "dist123").run("tap \"Recharge Status\"", "type txt_transactionno 999999", "tap btn_show");
        // The distributor gets the server's own message for an unknown number, and the transaction
        // field is left empty afterwards.
        shows(phone, "No transaction found for transaction no 999999", "txt_transactionno = \"\"");
    }

    @Test
    public void mobileRechargeReportFiltersByDateStatusAndOperator() {
        // With the default date range the mobile report finds nothing, which proves that the later
        // rows come from widening the range.
        Phone phone = retailerReports().run("tap rl_rechargereport", "tap rl_mobilerecharge", "tap btn_send");
        shows(phone, "No data found");

        phone.run("back");
        phone.run("tap img_fromdate", "date -7", "press OK");
        // Spinner choices are positions in the list: status position 2 narrows the week to the
        // single Vodafone recharge 100002.
        phone.run("pick spinnerStatus 2", "tap btn_send");
        assertEquals("RechargeReportListActivity", top(phone));
        shows(phone, "row 0: \"Vodafone\" | \"No 100002\"");
        lacks(phone, "row 1:");

        // Status goes back to position 0 and operator position 6 is picked, which leaves only the
        // Jio recharge 100006.
        phone.run("back", "pick spinnerStatus 0", "pick spinnerOprators 6", "tap btn_send");
        shows(phone, "row 0: \"Jio\" | \"No 100006\"");
        lacks(phone, "row 1:");
    }

    @Test
    public void mobileRechargeReportThatTheServerFailsOpensNoList() {
        Phone phone = retailerReports().run("tap rl_rechargereport", "tap rl_mobilerecharge");
        // A 500 reply must not open the list screen: the form stays on top and the connection
        // toast is shown.
        phone.serverFails(500).run("tap btn_send");
        assertEquals("RechargeReportActivity", top(phone));
        shows(phone, "toast: Internet connection not available. Please try again later.");
    }

    @Test
    public void dthRechargeReportListsOnlyDthRecharges() {
        Phone phone = retailerReports().run("tap rl_rechargereport", "tap rl_dth_recharge");
        phone.run("tap img_fromdate", "date -7", "press OK");
        phone.run("tap btn_send");
        // Only the DTH recharge (Tata Sky, 100003) appears, even though the same week also holds
        // mobile recharges.
        shows(phone, "row 0: \"Tata Sky\" | \"No 100003\"");
        lacks(phone, "row 1:");
    }

    @Test
    public void lastRechargesRaiseAComplaintSeenFromBothComplainTiles() {
        Phone phone = retailerReports().run("tap rl_lastrecharge", "menu amount_contextmenu_50");
        // Only row 0 (Jio) offers the Complain button in this dump, and that row's complaint is
        // raised below.
        shows(phone, "row 0: \"Jio\" | \"Complain\" (btn_status) | \"Mobile No : 9612345678\"", "row 1: \"Idea\" | \"Mobile No : 9912345678\"");

        phone.run("row 0 btn_status", "tap btnsubmit");
        // Submitting with an empty subject is refused with a toast before any request is sent.
        shows(phone, "toast: Please Enter Complain");
        phone.run("type txt_subject Recharge not received", "tap btnsubmit");
        shows(phone, "Complaint CMP1001 registered for transaction 100006");

        // The complaint just made must show up under the retailer's own Complain tile, with its
        // number and comment.
        phone.run("press OK", "back", "back", "tap \"Complain\"");
        shows(phone, "\"Complaint No : CMP1001\"", "\"Comment : Recharge not received\"");

        // Logs out and signs in as the distributor to check that the same complaint is also
        // visible one level up.
        phone.run("back", "menu nav_logout", "press OK", "type txt_username 9000000002", "type txt_password dist123", "tap btnSignin");
        // The sign-in may or may not show a dialog, so it is dismissed only when the dump shows
        // one.
        if (phone.screen().contains("dialog:")) {
            phone.run("press Ok");
        }
        phone.run("tap \"Complain\"");
        assertEquals("ComplainActivity", top(phone));
        shows(phone, "\"Complaint No : CMP1001\"");
    }

    @Test
    public void miniStatementOpensTheLastRechargesWhereARefusedOrOfflineComplaintIsTold() {
        Phone phone = retailerReports().run("tap rl_ministatment");
        assertEquals("LastRechargeActivity", top(phone));
        shows(phone, "row 0: \"Jio\" | \"Complain\" (btn_status)");

        // The first complaint on 100006 is accepted and dismissed, so the second one on the same
        // transaction hits the server's refusal.
        phone.run("row 0 btn_status", "type txt_subject Recharge not received", "tap btnsubmit", "press OK");
        phone.run("row 0 btn_status", "type txt_subject Still not received", "tap btnsubmit");
        shows(phone, "A complaint is already open for transaction 100006");

        phone.run("press OK");
        // Offline, submitting shows the connection toast, and the progress overlay must be hidden
        // again afterwards.
        phone.offline().run("row 0 btn_status", "type txt_subject Still not received", "tap btnsubmit");
        shows(phone, "toast: Internet connection not available. Please try again later.");
        progressHidden(phone);
    }

    @Test
    public void myLedgerListsDebitsAndCreditsWithBalances() {
        Phone phone = retailerReports().run("tap rl_myledger");
        phone.run("tap img_fromdate", "date -7", "press OK");
        phone.run("tap btn_submit");
        // Each ledger row reads type, credit, debit, running balance: the 1000.0 transfer credit
        // sits beside 2128.00 CR, and the 149.0 recharge debit beside 1500.00 CR.
        shows(phone, "\"Balance Transfer\" | \"1000.0\" | \"0.0\" | \"2128.00 CR\"",
                "\"Mobile Recharge\" | \"0.0\" | \"149.0\" | \"1500.00 CR\"");
    }

    @Test
    public void myLedgerTotalsKeepFractionsAndAFailedReloadShowsAnError() {
        // Tops up 45.5 through the balance menu first, so the ledger has an entry with a fraction:
        // 1500 + 45.5 gives the 1545.50 CR balance.
        Phone phone = Phone.loggedIn("9000000003", "ret123").run("menu nav_balance", "type txt_amt 45.5", "tap btnsubmit", "press OK", "back");
        phone.run("tap \"Reports\"", "tap rl_myledger", "tap img_fromdate", "date -7", "press OK", "tap btn_submit");
        // The totals row must keep the .5 in its credit and balance sums (1165.5 and 1545.5)
        // instead of rounding it away.
        shows(phone, "\"45.5\" | \"0.0\" | \"1545.50 CR\"", "\"Total\"\n  \"1165.5\"\n  \"1198.0\"\n  \"1545.5\"");

        // Moving the to-date back empties the range, and the earlier total 1165.5 must be gone
        // rather than left on screen.
        phone.run("tap img_todate", "date -6", "press OK", "tap btn_submit");
        shows(phone, "No data found");
        lacks(phone, "1165.5");

        // A 500 reply on reload shows the "Time Out" error.
        phone.serverFails(500).run("tap btn_submit");
        shows(phone, "Time Out");
    }

    @Test
    public void topupsReceivedListTheTransfersTheMemberGot() {
        Phone phone = retailerReports().run("tap rl_topupreceivelist");
        phone.run("tap img_fromdate", "date -7", "press OK");
        phone.run("tap btn_submit");
        // The retailer received one transfer, 1000.0 from the distributor Mehta Distributors.
        shows(phone, "row 0: \"Mehta Distributors\" | \"Order Amt : 1000.0\"");
        lacks(phone, "row 1:");
    }

    @Test
    public void topupsReceivedDropTheOldTotalForAnEmptyOrFailedSearchAndOffline() {
        Phone phone = retailerReports().run("tap rl_topupreceivelist", "tap img_fromdate", "date -7", "press OK", "tap btn_submit");
        shows(phone, "\"1000.0\"");

        // A from-date of today holds no transfer, so the 1000.0 total from the previous search
        // must disappear.
        phone.run("tap img_fromdate", "date -0", "press OK", "tap btn_submit");
        lacks(phone, "1000.0");

        phone.serverFails(500).run("tap btn_submit");
        shows(phone, "toast: Internet connection not available. Please try again later.");

        // Offline submission must leave the progress overlay hidden.
        phone.offline().run("tap btn_submit");
        progressHidden(phone);
    }

    @Test
    public void memberDetailsShowTheMemberAndASearchedDownlineMember() {
        // The distributor's home tile is labelled "Report", unlike the retailer's "Reports";
        // member details open on the logged-in member.
        Phone phone = Phone.loggedIn("9000000002", "dist123").run("tap \"Report\"", "tap rl_memberdetail");
        shows(phone, "\": Mehta Distributors\"");

        // Typing "Sha" and picking the first suggestion selects the retailer, whose name and
        // number then replace the member shown.
        phone.run("type txt_serach Sha", "suggest txt_serach 0", "tap btn_ok");
        shows(phone, "\": Shah Mobile Shop\"", "\": 9000000003\"");
    }

    @Test
    public void redeemReportListsTheMembersRedeems() {
        Phone phone = retailerReports().run("tap rl_redeemdetail");
        phone.run("tap img_fromdate", "date -7", "press OK");
        phone.run("tap btn_submit");
        shows(phone, "Order Amt : 20.0");
    }

    @Test
    public void redeemReportDropsTheOldRowsAndTotalForAnEmptyOrFailedSearch() {
        Phone phone = retailerReports().run("tap rl_redeemdetail", "tap img_fromdate", "date -7", "press OK", "tap btn_submit");
        // Both the row text and the total show 20.0 before the following searches try to clear
        // them.
        shows(phone, "Order Amt : 20.0", "\"20.0\"");

        phone.run("tap img_fromdate", "date -0", "press OK", "tap btn_submit");
        lacks(phone, "20.0");

        // The week is searched again so that the rows are back on screen before the failed request
        // checks that they are dropped.
        phone.run("tap img_fromdate", "date -7", "press OK", "tap btn_submit");
        phone.serverFails(500).run("tap btn_submit");
        shows(phone, "Internet connection not available. Please try again later.");
        lacks(phone, "20.0");
    }

    @Test
    public void discountMatrixListsTheMembersRates() {
        Phone phone = retailerReports().run("tap rl_discounmatrix");
        // Row 1 of the matrix is Airtel with a 3 percent rate.
        shows(phone, "row 1: \"Airtel\" | \"3\" | \"%\"");
    }

    @Test
    public void discountMatrixThatFailsOrIsOfflineTellsTheUserAndFreesTheScreen() {
        Phone phone = retailerReports();
        // A 500 reply while the matrix loads shows "Time Out", which is dismissed before the
        // offline attempt.
        phone.serverFails(500).run("tap rl_discounmatrix");
        shows(phone, "Time Out");

        phone.run("press OK", "back");
        phone.offline().run("tap rl_discounmatrix");
        shows(phone, "toast: Internet connection not available. Please try again later.");
        progressHidden(phone);
    }
}
