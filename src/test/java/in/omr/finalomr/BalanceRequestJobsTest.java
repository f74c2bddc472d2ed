/*
 * Exercises the Topup Request screen through Phone: the four payment tabs, the Add Bank tab and
 * the request list. Each test logs in, opens the screen from its home tile, fills a form by view
 * id and reads the dialog, toast, spinner or field text from the screen dump. A dialog is
 * recognised by the dialog: marker in the dump, so tests assert its absence where a form must stop
 * on a field error. Server failures and offline mode are turned on mid-flow to check that each tab
 * shows an Error dialog or a toast and leaves the progress overlay hidden.
 */
package in.omr.finalomr;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.util.ClsCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 46-48: balance requests in the four payment modes, own bank accounts, the request list. */
@RunWith(RobolectricTestRunner.class)
public class BalanceRequestJobsTest {

    /**
     * Logs in and taps the home tile labelled Topup Request, so tests start from
     * TopupRequestActivity on its default tab.
     */
    private static Phone requestScreen(String user, String password) {
        return Phone.loggedIn(user, password).run("tap \"Topup Request\"");
    }

    /**
     * Needs a dialog: marker and the quoted text anywhere in the dump, not necessarily inside the
     * same dialog.
     */
    private static void assertDialog(Phone phone, String text) {
        String screen = phone.screen();
        assertTrue(screen, screen.contains("dialog:") && screen.contains("\"" + text + "\""));
    }

    /**
     * Reads the overlay from whichever activity is on top, so it still works after the request
     * list opens.
     */
    private static void assertOverlayGone(Phone phone) {
        assertEquals(phone.screen(), View.GONE, phone.top().findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void requestTopUpByCashOnHandBankChequeAndTransfer() {
        Phone phone = requestScreen("9000000002", "dist123");
        assertEquals("TopupRequestActivity", phone.top().getClass().getSimpleName());
        phone.run("tap btn_submit");
        // Submitting with no amount stops on the amount field and opens no dialog.
        assertTrue(phone.screen(), phone.screen().contains("txt_orderamount = \"\" (Order Amount) error: This field is required"));
        assertFalse(phone.screen().contains("dialog:"));

        // With 500 typed, the default tab's request goes through.
        phone.run("type txt_orderamount 500", "tap btn_submit");
        assertDialog(phone, "Request Successfuuly");

        // Cash into a bank: the parent's account is offered to deposit into.
        phone.run("press OK", "tap \"Cash on Bank\"");
        // Cash on Bank offers the parent's accounts, here one, and the chosen account's number
        // fills txt_accountno.
        assertTrue(phone.screen(), phone.screen().contains("spinnerbank: <\"ICICI Bank\"> (1 items)"));
        assertTrue(phone.screen().contains("txt_accountno = \"045601234567\""));
        phone.run("type txt_orderamount 700", "tap btn_submit");
        assertDialog(phone, "Request Successfuuly");

        // The cheque tab takes a cheque number as well as the amount.
        phone.run("press OK", "tap \"Cheque\"", "type txt_chequeno 123456", "type txt_orderamount 800", "tap btn_submit");
        assertDialog(phone, "Requiast Successfuuly");

        // NEFT/IMPS: the own bank chosen in the spinner goes with the request.
        phone.run("press OK", "tap \"NEFT/IMPS\"");
        // This tab lists the user's own banks, two here, with the first preselected.
        assertTrue(phone.screen(), phone.screen().contains("spinnerbank: <\"HDFC Bank\"> (2 items)"));
        phone.run("type txt_branchname Maninagar", "type txt_accountno_memberdetail 30098765432",
                "type txt_chequeno UTR778899", "type txt_orderamount 900", "tap btn_submit");
        assertDialog(phone, "Requiast Successfuuly");
    }

    @Test
    public void aRequestWithoutAmountIsRefused() {
        Phone phone = requestScreen("9000000002", "dist123").run("tap \"Cash on Bank\"", "tap btn_submit");
        // Cash on Bank without an amount stops on a field error before any dialog.
        assertTrue(phone.screen(), phone.screen().contains("error: Need to calculate delivery amount"));
        assertFalse(phone.screen().contains("dialog:"));

        // The cheque form checks no amount itself: the server refuses it.
        phone.run("tap \"Cheque\"", "type txt_chequeno 123456", "tap btn_submit");
        assertDialog(phone, "Error");
    }

    @Test
    public void aTransferWithNoBankToChooseAsksForTheBanks() throws Exception {
        Phone phone = requestScreen("9000000002", "dist123");
        // The password is changed from another phone, so the bank lists are refused and stay empty.
        APIClient.getInstance().getApi().getchangePasswordResponse(ClsCommon.SecurityParam, "2", "1002", "dist123", "new123").execute();
        phone.run("tap \"NEFT/IMPS\"");
        // Each refused list may show its own dialog, so OK is pressed until no dialog is left,
        // however many there are.
        while (phone.screen().contains("dialog:")) {
            phone.run("press OK");
        }
        phone.run("type txt_branchname Maninagar", "type txt_accountno_memberdetail 30098765432", "type txt_chequeno UTR778899",
                "type txt_orderamount 900", "tap btn_submit");
        // With both bank spinners empty, submit shows one toast per missing bank and no dialog.
        assertTrue(ShadowToast.showedToast("You have to select Member Detail Bank."));
        assertTrue(ShadowToast.showedToast("You have to select Deposit Bank."));
        assertFalse(phone.screen().contains("dialog:"));
    }

    @Test
    public void anAddedBankAccountIsOfferedToTheChildToDepositInto() {
        Phone phone = requestScreen("9000000001", "super123").run("tap \"Add Bank\"", "pick spinnerbank_member_detail 3",
                "type editbranchname Ellis Bridge", "type editifsc UTIB0000789", "type editaccount Patel Super Distributors",
                "type editaccnumber 917020012345678", "tap buttonSubmit");
        // The bank is index 3 of the member detail spinner; the success dialog names it.
        assertDialog(phone, "Axis Bank account added successfully");
        // Submitting the same form again is refused as a duplicate.
        phone.run("press OK", "tap buttonSubmit");
        assertDialog(phone, "This bank account is already added");

        // Logs out through the menu and signs in as the child user, then reopens Cash on Bank to
        // see the parent's accounts.
        phone.run("press OK", "back", "menu nav_logout", "tap rl_logout_ok", "type txt_username 9000000002",
                "type txt_password dist123", "tap btnSignin", "press Ok", "tap \"Topup Request\"", "tap \"Cash on Bank\"");
        // The parent's list now has two accounts; the earlier one stays first.
        assertTrue(phone.screen(), phone.screen().contains("spinnerbank: <\"ICICI Bank\"> (2 items)"));
        // Picking index 1 selects the added account and fills its number into txt_accountno.
        phone.run("pick spinnerbank 1");
        assertTrue(phone.screen(), phone.screen().contains("spinnerbank: <\"Axis Bank\"> (2 items)"));
        assertTrue(phone.screen().contains("txt_accountno = \"917020012345678\""));
        phone.run("type txt_orderamount 1200", "tap btn_submit");
        assertDialog(phone, "Request Successfuuly");
    }

    @Test
    public void openTheRequestListAndAnswerARow() {
        Phone phone = requestScreen("9000000002", "dist123").run("tap btn_request_list");
        assertEquals("TopupRequestListActivity", phone.top().getClass().getSimpleName());
        // The list shows this user's own requests; row 0 is then answered with a remark.
        assertTrue(phone.screen(), phone.screen().contains("row 0: \"Order ID : Vodafone\""));
        phone.run("row 0", "type txt_remarks approved", "tap btn_submit");
        // The request number varies, so the pattern accepts any digits, while the amount must be
        // 250.00.
        assertTrue(phone.screen(), phone.screen().matches("(?s).*\"Request No \\d+ of Rs 250.00 sent to Patel Super Distributors\".*"));
    }

    @Test
    public void aServerErrorAfterASuccessfulRequestIsAnError() {
        // One request succeeds first, so the later Error comes from the server failure, not from
        // the form.
        Phone phone = requestScreen("9000000002", "dist123").run("type txt_orderamount 500", "tap btn_submit", "press OK");
        phone.serverFails(500).run("type txt_orderamount 600", "tap btn_submit");
        assertDialog(phone, "Error");
    }

    @Test
    public void aServerErrorAfterTheBankListIsAnError() {
        // The bank list loads before the failure, so only the submit meets the server error.
        Phone phone = requestScreen("9000000002", "dist123").run("tap \"Cash on Bank\"");
        phone.serverFails(500).run("type txt_orderamount 700", "tap btn_submit");
        assertDialog(phone, "Error");
    }

    @Test
    public void aChequeGoesToTheChosenAdminOrParent() {
        Phone phone = requestScreen("9000000002", "dist123").run("tap \"Cheque\"");
        // The admin choice is preselected and lists two accounts; choosing the parent reloads a
        // list of one.
        assertTrue(phone.screen(), phone.screen().contains("spinnerbank: <\"HDFC Bank\"> (2 items)"));
        phone.run("tap rbtparent");
        assertTrue(phone.screen(), phone.screen().contains("spinnerbank: <\"ICICI Bank\"> (1 items)"));
        phone.run("tap rbtadmin", "type txt_chequeno 123456", "type txt_orderamount 800", "tap btn_submit");
        assertDialog(phone, "Requiast Successfuuly");

        // The server now fails: reloading the banks and the request both show the error.
        phone.run("press OK").serverFails(500).run("tap rbtparent");
        // Reloading the banks under failure shows Error, and so does a submit after OK.
        assertDialog(phone, "Error");
        phone.run("press OK", "type txt_orderamount 800", "tap btn_submit");
        assertDialog(phone, "Error");
    }

    @Test
    public void aServerErrorOnATransferIsAnError() {
        Phone phone = requestScreen("9000000002", "dist123").run("tap \"NEFT/IMPS\"");
        // On the transfer tab the failure first hits the bank reload from choosing the parent,
        // then the submit.
        phone.serverFails(500).run("tap rbtparent");
        assertDialog(phone, "Error");
        phone.run("press OK", "type txt_branchname Maninagar", "type txt_accountno_memberdetail 30098765432",
                "type txt_chequeno UTR778899", "type txt_orderamount 900", "tap btn_submit");
        assertDialog(phone, "Error");
    }

    @Test
    public void offlineTheFormsStayUsable() {
        Phone phone = requestScreen("9000000002", "dist123").offline().run("type txt_orderamount 500", "tap btn_submit");
        // Offline, submit only toasts; the overlay must stay hidden through each tab switch, an
        // Add Bank submit and opening the request list.
        assertTrue(ShadowToast.showedToast("Internet connection not available. Please try again later."));
        assertOverlayGone(phone);
        for (String tab : new String[] {"Cash on Bank", "Cheque", "NEFT/IMPS", "Add Bank"}) {
            phone.run("tap \"" + tab + "\"");
            assertOverlayGone(phone);
        }
        phone.run("type editbranchname Ellis Bridge", "type editifsc UTIB0000789", "type editaccount Mehta Distributors",
                "type editaccnumber 917020012345678", "tap buttonSubmit");
        assertOverlayGone(phone);
        phone.run("tap btn_request_list");
        assertOverlayGone(phone);
    }

    @Test
    public void leavingAddBankBeforeTheReplyDoesNotCrash() {
        Phone phone = requestScreen("9000000001", "super123").run("tap \"Add Bank\"", "pick spinnerbank_member_detail 3",
                "type editbranchname Ellis Bridge", "type editifsc UTIB0000789", "type editaccount Patel Super Distributors",
                "type editaccnumber 917020012345678");
        // The server is gone; the user taps submit and switches to another tab before the failure arrives.
        phone.serverFails(0).find("buttonSubmit").performClick();
        ((TabLayout) phone.find("tabs")).getTabAt(0).select();
        ((AppCompatActivity) phone.top()).getSupportFragmentManager().executePendingTransactions();
        phone.settle();
        // The test passes if the first tab's amount field is on screen after the reply, with no
        // crash.
        assertTrue(phone.screen(), phone.screen().contains("txt_orderamount"));
    }

    @Test
    public void theRequestListIsTheUsersOwn() {
        Phone phone = requestScreen("9000000001", "super123").run("tap btn_request_list");
        // The parent's list lacks the row seen for the child, and a dialog reports no transaction
        // for the parent's own mobile.
        assertFalse(phone.screen(), phone.screen().contains("Order ID : Vodafone"));
        assertDialog(phone, "No transaction found for mobile no 9000000001");
    }
}
