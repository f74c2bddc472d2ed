/*
 * Drives the app as a logged-in distributor (once as a super distributor) and checks the text dump
 * of the screen after each scripted step. The steps cover registering a member and logging in as
 * that member, top-up transfers and debits, vouchers and how they lower outstanding amounts, the
 * channel list, and the voucher, transfer and ledger reports. Each test gets a freshly reset
 * server from Phone.loggedIn, acts through run, then matches substrings of screen(). Failure paths
 * switch the same Phone to an error-answering server and then to no network; these switches stay
 * for the rest of the test, so every test puts its successful steps before them.
 */
package in.omr.finalomr;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.util.ClsCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 37-45: members, transfers, vouchers, outstanding, channel list, transfer report, member ledger. */
@RunWith(RobolectricTestRunner.class)
public class DistributorJobsTest {

    /**
     * Every test that calls this starts from the reset server, so the balances and voucher numbers
     * asserted below begin from the same seeded values in each test.
     */
    private static Phone distributor() {
        return Phone.loggedIn("9000000002", "dist123");
    }

    /**
     * The dump is taken once, before the loop, so all texts must be present at the same moment.
     * This also matters because screen() reports a toast only on the first read after it appears,
     * and a second read would lose it.
     */
    private static void assertShows(Phone phone, String... texts) {
        String screen = phone.screen();
        for (String text : texts) {
            assertTrue("screen lacks " + text + ":\n" + screen, screen.contains(text));
        }
    }

    /**
     * progress_container is the loading overlay of the top activity. GONE means a screen hid it
     * once its call ended, and every failure path below must do that too.
     */
    private static void assertNoSpinner(Phone phone) {
        assertEquals("progress overlay left on:\n" + phone.screen(), View.GONE,
                phone.top().findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void memberDebitRefusedOrOfflineSaysSoAndLeavesNoSpinner() {
        Phone phone = distributor().run("tap \"Member Debit\"");
        // A 500 from the server is expected to give the same toast as having no network at all.
        phone.serverFails(500).run("row 2", "type edtAmount 200", "tap btnSubmit");
        assertShows(phone, "toast: Internet connection not available");
        // offline() is added on top of the failing server, so from here the app should not send
        // any request.
        phone.offline().run("row 2", "type edtAmount 200", "tap btnSubmit");
        assertShows(phone, "toast: Internet connection not available");
        assertNoSpinner(phone);
        // Reopening the screen reloads its member list while offline, so the failure toast comes
        // from that load and must not leave the overlay up.
        phone.run("back", "tap \"Member Debit\"");
        assertShows(phone, "toast: Internet connection not available");
        assertNoSpinner(phone);
    }

    @Test
    public void voucherReportEmptyRefusedOrOfflineSubmitLeavesNoOldTotalOrSpinner() {
        // A from-date two days back brings voucher 5001 into range, which the default range does
        // not (see voucherReportKeepsToTheDateRange).
        Phone phone = distributor().run("tap \"Voucher Report\"", "tap img_fromdate", "date -2", "press OK", "tap btn_submit");
        assertShows(phone, "\"Voucher No : 5001\"", "\"Total: \"");
        // With the from-date set to today the result is empty, and the total from the earlier
        // search must be cleared rather than kept.
        phone.run("tap img_fromdate", "date -0", "press OK", "tap btn_submit");
        assertFalse(phone.screen(), phone.screen().contains("\"Total: \""));
        phone.serverFails(500).run("tap btn_submit");
        assertShows(phone, "toast: Internet connection not available");
        phone.offline().run("tap btn_submit");
        assertShows(phone, "toast: Internet connection not available");
        assertNoSpinner(phone);
    }

    @Test
    public void topupTransferReportRefusedOrOfflineSubmitSaysSoAndLeavesNoSpinner() {
        // Three days back covers the seeded transfers, and the 1000 one is to Shah Mobile Shop.
        Phone phone = distributor().run("tap \"Report\"", "tap rl_topuplist", "tap img_fromdate", "date -3", "press OK", "tap btnsubmit");
        assertShows(phone, "\"Order amt 1000.0\"");
        phone.serverFails(500).run("tap btnsubmit");
        assertShows(phone, "toast: Internet connection not available");
        phone.offline().run("tap btnsubmit");
        assertShows(phone, "toast: Internet connection not available");
        assertNoSpinner(phone);
    }

    @Test
    public void memberLedgerEmptyRefusedOrOfflineSearchShowsNoOldTotals() {
        // Picking suggestion 0 for "Sha" is what selects the member; without a pick the screen
        // answers "Select a member" (see memberLedgerOfThePickedMember).
        Phone phone = distributor().run("tap \"Report\"", "tap rl_memberledger", "tap img_fromdate", "date -3", "press OK",
                "type txt_search Sha", "suggest txt_search 0", "tap btn_submit");
        assertShows(phone, "\"Total\"", "\"1120\"");
        phone.run("tap img_fromdate", "date -0", "press OK", "tap btn_submit");
        // After an empty result, neither the Total label nor the old 1120 figure may survive on
        // screen.
        assertFalse(phone.screen(), phone.screen().contains("\"Total\"") || phone.screen().contains("\"1120\""));
        phone.serverFails(500).run("tap btn_submit");
        // On this screen a 500 is reported as a time-out, while no network is reported as no
        // connection.
        assertShows(phone, "toast: Time Out");
        phone.offline().run("tap btn_submit");
        assertShows(phone, "toast: Internet connection not available");
        assertNoSpinner(phone);
        phone.run("back", "tap rl_memberledger");
        assertShows(phone, "toast: Internet connection not available");
        assertNoSpinner(phone);
    }

    @Test
    public void registeredMemberIsListedAndLogsIn() {
        // The five-digit mobile number and the email without a domain trip both field errors in
        // one submit.
        Phone phone = distributor().run("tap \"Registration\"", "type txt_firmtname Vora Mobiles", "type txt_firstname Amit",
                "type txt_lastname Vora", "type txt_mobileno 98765", "type txt_emailid amit@x", "tap btnsignup");
        assertShows(phone, "error: Not valid phone number.", "error: Not valid email address");
        // 9000000003 already belongs to a seeded member, so the server refuses it and shows a
        // dialog that has to be dismissed.
        phone.run("type txt_mobileno 9000000003", "type txt_emailid amit@example.com", "tap btnsignup");
        assertShows(phone, "Mobile number 9000000003 is already registered");
        phone.run("press OK", "type txt_mobileno 9876500011", "tap btnsignup");
        // The confirmation carries the code, login and password the server assigned, and the steps
        // below use exactly those to log in.
        assertShows(phone, "Member Amit Vora registered. Code RT1007, login 9876500011, password omr0011");
        phone.run("press OK", "tap \"Member Debit\"");
        assertShows(phone, "\"Vora Mobiles\" | \"RT1007\"");
        // Logs the distributor out and signs in with the new member's credentials, which must land
        // on MainActivity.
        phone.run("back", "menu nav_logout", "tap rl_logout_ok",
                "type txt_username 9876500011", "type txt_password omr0011", "tap btnSignin");
        assertEquals("MainActivity", phone.top().getClass().getSimpleName());
        assertShows(phone, "Prepaid Recharge");
    }

    @Test
    public void transferFromTileWithAutoVoucherMovesBothWallets() {
        // An empty submit must only mark the amount field; no dialog may open.
        Phone phone = distributor().run("tap \"Topup Transfer\"", "tap btn_submit");
        assertShows(phone, "txt_amt = \"\" (Amount) error: This field is required");
        assertFalse(phone.screen().contains("dialog:"));
        // checkbox_entry asks for a voucher along with the transfer, which is why a voucher
        // confirmation follows the transfer message.
        phone.run("type txt_search_member Sha", "suggest txt_search_member 0", "type txt_amt 300", "tap checkbox_entry", "tap btn_submit");
        assertShows(phone, "Trnsaction successfully done", "Voucher No 5003 of Rs 300.00 saved for Shah Mobile Shop");
        // The two OK presses close the transfer dialog and the voucher dialog.
        phone.run("press OK", "press OK", "type txt_search_member Sha", "suggest txt_search_member 0", "type txt_amt 50000");
        // Shah's balance shows 1800: the seeded 1500 (see
        // channelListTransfersAndTakesVoucherForOneMember) plus the 300 just sent. The 50000 typed
        // next is far more than the distributor holds.
        assertShows(phone, "\": 1800.0\"");
        phone.run("tap btn_submit");
        assertShows(phone, "Insufficient balance");
        phone.run("press OK", "back", "drawer");
        // The distributor's balance drops from 20000 to 19700 by the 300 transferred; the refused
        // 50000 must not have moved anything.
        assertShows(phone, "\"Balance : \" | \"19700\"");
        phone.run("back", "tap \"Voucher Report\"", "tap btn_submit");
        assertShows(phone, "\"Shah Mobile Shop\" | \"Amount : 300.0\"", "\"Auto Entry\"");
    }

    @Test
    public void debitBringsTheMoneyBack() {
        // Row 2 of the Member Debit list is Desai Telecom.
        Phone phone = distributor().run("tap \"Member Debit\"", "row 2", "type edtAmount 200", "tap btnSubmit");
        assertShows(phone, "Rs 200.00 debited from Desai Telecom");
        phone.run("press OK", "back", "tap \"Member Debit\"");
        // The debited 200 returns to the distributor (20000 + 200 = 20200), and Desai's balance
        // falls from 800 to 600.
        assertShows(phone, "\"Balance : 20200.0\"", "\"Desai Telecom\" | \"RT1004\" | \"Desai Telecom\" | \"9000000004\" | \"Discount : 12.0\" | \"Balance : 600.0\" | \"OutStanding : 300.0\"");
        // 5000 is more than Desai's 600, so the member's wallet refuses it, not the distributor's.
        phone.run("row 2", "type edtAmount 5000", "tap btnSubmit");
        assertShows(phone, "Insufficient balance in Desai Telecom's wallet");
    }

    @Test
    public void voucherFromTileAndFromOutstandingRowLowersOutstanding() {
        Phone phone = distributor().run("tap \"Voucher Entry\"", "type txt_search_member Des", "suggest txt_search_member 0",
                "type txt_amt 150", "tap btn_submit");
        assertShows(phone, "Voucher No 5003 of Rs 150.00 saved for Desai Telecom");
        phone.run("press OK", "back", "tap \"Member Outstanding\"");
        // Desai's row shows outstanding 350 after the 150 voucher.
        assertShows(phone, "\"RT1004\" | \"Member ID : 1004\" | \"Mobile No : 9000000004\" | \"Commision :12.0\" | \"Balance : 800.0\" | \"Outstanding : 350.0\"");
        phone.run("row 0");
        // Row 0 opens a voucher form for Shah Mobile Shop with its outstanding of 500.
        assertShows(phone, "\": Shah Mobile Shop\"", "\": 500.0\"");
        phone.run("type txt_amt 100", "tap btn_submit");
        assertShows(phone, "Voucher No 5004 of Rs 100.00 saved for Shah Mobile Shop");
        phone.run("press OK", "back");
        // Shah's outstanding drops by the voucher, 500 − 100 = 400. The list also shows -750.0,
        // the negated sum 400 + 350 of both rows.
        assertShows(phone, "\"Outstanding : 400.0\"", "\"-750.0\"");
    }

    @Test
    public void outstandingListsEveryChildAndTheSuperDistributorsTransferPanelFills() {
        // A super distributor's outstanding list holds distributors, and a child with nothing owed
        // (DT1006, 0.0) must still be listed.
        Phone phone = Phone.loggedIn("9000000001", "super123").run("tap \"Member Outstanding\"");
        assertShows(phone, "\"Mehta Distributors\" | \"DT1002\"", "\"Outstanding : 5000.0\"", "\"-5000.0\"",
                "\"Desai Area Distributors\" | \"DT1006\"", "\"Outstanding : 0.0\"");
        phone.run("back", "tap \"Topup Transfer\"", "type txt_search_member Des", "suggest txt_search_member 0", "type txt_amt 100");
        // After the pick, the transfer panel fills in the member's code, id, balance and
        // outstanding.
        assertShows(phone, "\": DT1006\"", "\": 1006\"", "\": 2000.0\"", "\": 0.0\"");
    }

    @Test
    public void voucherReportKeepsToTheDateRange() {
        // The default date range does not reach back to voucher 5001, so its remark must be
        // absent.
        Phone phone = distributor().run("tap \"Voucher Report\"", "tap btn_submit");
        assertFalse(phone.screen().contains("Cash received"));
        phone.run("tap img_fromdate", "date -2", "press OK");
        phone.run("tap btn_submit");
        assertShows(phone, "\"Shah Mobile Shop\" | \"Amount : 500.0\"", "\"Voucher No : 5001\"", "\"Cash received\"");
    }

    @Test
    public void channelListTransfersAndTakesVoucherForOneMember() {
        // Row 1 of the channel list is Shah Mobile Shop.
        Phone phone = distributor().run("tap \"Channel List\"", "row 1", "tap btnTransfer", "type edtAmount 250", "tap btnSubmit");
        // The transfer moves 250 from the distributor (20000 → 19750) to Shah (1500 → 1750), and
        // it raises Shah's outstanding from 500 to 750.
        assertShows(phone, "Trnsaction successfully done", "\"Balance : 19750.0\"", "\"Balance : 1750.0\" | \"OutStanding : 750.0\"");
        phone.run("press OK", "row 1", "tap btnVoucher", "type edtAmount 100", "type edtRemark paid", "tap btnSubmit");
        // A voucher changes only the outstanding (750 − 100 = 650); the balance stays 1750.
        assertShows(phone, "Voucher No 5003 of Rs 100.00 saved for Shah Mobile Shop", "\"Balance : 1750.0\" | \"OutStanding : 650.0\"");
        phone.run("press OK", "row 2", "tap btnTransfer", "type edtAmount 90000", "tap btnSubmit");
        assertShows(phone, "Insufficient balance");
    }

    @Test
    public void channelListErrorIsShownWithoutReloadingForever() throws Exception {
        Phone phone = distributor();
        // The password is changed from another phone, so this one's stored password is refused.
        APIClient.getInstance().getApi().getchangePasswordResponse(ClsCommon.SecurityParam, "2", "1002", "dist123", "new123").execute();
        // Opening the list now sends the old stored password, and the server answers with its
        // refusal text.
        phone.run("tap \"Channel List\"");
        assertShows(phone, "Invalid member or password");
        // One dialog a load (onCreate and onResume both load); answering them must not bring more.
        for (int i = 0; i < 3 && phone.screen().contains("dialog:"); i++) {
            phone.run("press OK");
        }
        assertFalse(phone.screen().contains("dialog:"));
    }

    @Test
    public void topupTransferReportShowsTheTransfersSent() {
        Phone phone = distributor().run("tap \"Report\"", "tap rl_topuplist");
        phone.run("tap img_fromdate", "date -3", "press OK");
        phone.run("tap btnsubmit");
        assertShows(phone, "\"Shah Mobile Shop\"", "\"Order amt 1000.0\"", "\"Desai Telecom\"", "\"Order amt 500.0\"", "\"1500.0\"");
    }

    @Test
    public void memberLedgerOfThePickedMember() {
        Phone phone = distributor().run("tap \"Report\"", "tap rl_memberledger");
        phone.run("tap img_fromdate", "date -3", "press OK");
        phone.run("tap btn_submit");
        assertShows(phone, "Select a member");
        phone.run("press OK", "type txt_search Sha", "suggest txt_search 0", "tap btn_submit");
        // The ledger row holds the seeded 1000 balance transfer, and voucher 5001's 500 payment
        // appears as its own entry.
        assertShows(phone, "\"Balance Transfer\" | \"1000.0\" | \"0.0\"", "\"Voucher 5001 payment 500.00\"");
    }

    @Test
    public void registrationKeepsTheChosenArea() {
        Phone phone = distributor().run("tap \"Registration\"", "type txt_firmtname Vora Mobiles", "type txt_firstname Amit",
                "type txt_lastname Vora", "type txt_mobileno 9876500011", "type txt_emailid amit@example.com", "pick spinnerbank 3", "tap btnsignup");
        assertShows(phone, "Member Amit Vora registered");
        phone.run("press OK", "tap \"Report\"", "tap rl_memberdetail", "type txt_serach Vor", "suggest txt_serach 0", "tap btn_ok");
        // The dump prints a label and its value on consecutive lines, so this checks the value
        // directly under City.
        assertShows(phone, "\": Vora Mobiles\"", "\"City\"\n  \": 2\"");
    }

    @Test
    public void registrationThatFailsLeavesSignUpToTryAgain() {
        Phone phone = distributor().run("tap \"Registration\"", "type txt_firmtname Vora Mobiles", "type txt_firstname Amit",
                "type txt_lastname Vora", "type txt_mobileno 9876500011", "type txt_emailid amit@example.com");
        // serverFails(0) leaves the port closed, so the connection is refused rather than answered
        // with an error.
        phone.serverFails(0).run("tap btnsignup");
        assertShows(phone, "Internet connection not available");
        phone.serverFails(500).run("tap btnsignup");
        assertShows(phone, "Internet connection not available");
        phone.offline().run("tap btnsignup");
        assertShows(phone, "Internet connection not available");
        assertNoSpinner(phone);
        // After each failure the sign-up button must still be visible, so the user can submit
        // again.
        assertEquals(View.VISIBLE, phone.find("btnsignup").getVisibility());
    }

    @Test
    public void topupTransferResetSendsNothingAndFailuresAreShown() {
        Phone phone = distributor().run("tap \"Topup Transfer\"", "type txt_search_member Sha", "suggest txt_search_member 0",
                "type txt_amt 300", "tap btn_reset");
        String screen = phone.screen();
        assertFalse(screen, screen.contains("dialog:") || screen.contains("error:"));
        phone.run("type txt_search_member Sha", "suggest txt_search_member 0", "type txt_amt 300");
        phone.serverFails(500).run("tap btn_submit");
        assertShows(phone, "Internet connection not available");
        phone.offline().run("tap btn_submit");
        assertShows(phone, "Internet connection not available");
        assertNoSpinner(phone);
    }

    @Test
    public void voucherEntryShowsThePickedMemberAndFailuresLeaveTheFormFree() {
        Phone phone = distributor().run("tap \"Voucher Entry\"", "type txt_search_member Des", "suggest txt_search_member 0", "type txt_amt 150");
        // Picking a member fills the read-only fields with its code and firm name.
        assertShows(phone, "\": RT1004\"", "\": Desai Telecom\"");
        phone.serverFails(500).run("tap btn_submit");
        assertShows(phone, "Internet connection not available");
        phone.offline().run("tap btn_submit");
        assertShows(phone, "Internet connection not available");
        assertNoSpinner(phone);
        // Reopening Voucher Entry while offline must not leave the overlay up either.
        phone.run("back", "tap \"Voucher Entry\"");
        assertNoSpinner(phone);
    }

    @Test
    public void channelListSearchIgnoresCaseAndFailuresAreShown() {
        // An upper-case query must still match "Shah Mobile Shop" and hide Desai Telecom.
        Phone phone = distributor().run("tap \"Channel List\"", "type editTextSearch SHAH");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"Shah Mobile Shop\"") && !screen.contains("Desai Telecom"));
        // After filtering, row 0 is Shah; the transfer is tried against the failing server, and
        // the voucher below is tried offline.
        phone.serverFails(500).run("row 0", "tap btnTransfer", "type edtAmount 100", "tap btnSubmit");
        assertShows(phone, "Internet connection not available");
        phone.offline().run("row 0", "tap btnVoucher", "type edtAmount 100", "tap btnSubmit");
        assertShows(phone, "Internet connection not available");
        assertNoSpinner(phone);
    }

    @Test
    public void outstandingShowsAFailedReloadInsteadOfTheOldList() {
        Phone phone = distributor().run("tap \"Member Outstanding\"", "row 0");
        // Going back from the voucher form reloads the outstanding list against the failing
        // server, and the failure must replace the list rather than leave the old one.
        phone.serverFails(500).run("back");
        assertShows(phone, "Internet connection not available");
        phone.offline().run("back", "tap \"Member Outstanding\"");
        assertNoSpinner(phone);
    }
}
