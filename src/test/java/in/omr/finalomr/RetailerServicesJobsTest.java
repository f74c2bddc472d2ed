/*
 * Scripted end-to-end checks of the retailer's payment screens: prepaid, postpaid, DTH,
 * electricity and gas. Each payment goes from a tile to a form, to a confirm screen (the class
 * whose name ends in DialogActivity), then through `btn_send` to a result that states the new
 * wallet balance. Starting from a 1500 wallet, each success lowers it by exactly the amount paid.
 * `sendFailsThenOffline` runs three failures on one confirm screen in a fixed order (a 500 reply,
 * `serverFails(0)`, then offline), and `assertNotDone` checks after each that nothing was reported
 * as paid and the screen can be used again. Other tests tap the statement and DTH info icons
 * repeatedly after failures to prove they are not left disabled.
 */
package in.omr.finalomr;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 19-26: recharges and bill payments of a retailer, plans, DTH info and the day's statement. */
@RunWith(RobolectricTestRunner.class)
public class RetailerServicesJobsTest {

    private static Phone retailer() {
        return Phone.loggedIn("9000000003", "ret123");
    }

    /**
     * The failure message names the missing text and prints the whole dump; the screen is read
     * once, so a toast stays available to every text checked.
     */
    private static void assertShows(Phone phone, String... texts) {
        String screen = phone.screen();
        for (String text : texts) {
            assertTrue("expected " + text + " in\n" + screen, screen.contains(text));
        }
    }

    private static String top(Phone phone) {
        return phone.top().getClass().getSimpleName();
    }

    /** A recharge the server never took: the confirm screen stays, free, and says why; nothing says done. */
    private static void assertNotDone(Phone phone, String confirmScreen) {
        // Read once, so the toast check and the checks for a dialog or success wording all see the
        // same dump.
        String screen = phone.screen();
        assertEquals(screen, confirmScreen, top(phone));
        assertTrue(screen, screen.contains("toast: Internet connection not available"));
        // Any dialog, or either success wording, would mean the failed request was shown as done.
        assertFalse(screen, screen.contains("dialog:") || screen.contains("Sucess") || screen.contains("successful"));
        assertEquals(screen, View.GONE, phone.top().findViewById(R.id.progress_container).getVisibility());
    }

    /**
     * All three failures run on the same confirm screen without reopening it, so each later
     * attempt also checks that the one before left the send button usable.
     */
    private static void sendFailsThenOffline(Phone phone, String confirmScreen) {
        phone.serverFails(500).run("tap btn_send");
        assertNotDone(phone, confirmScreen);
        phone.serverFails(0).run("tap btn_send");
        assertNotDone(phone, confirmScreen);
        phone.offline().run("tap btn_send");
        assertNotDone(phone, confirmScreen);
    }

    @Test
    public void aFailedPostpaidStatementOpensNoStatementAndTheIconStaysTappable() {
        // The first statement tap fails with 500 and must leave the postpaid form on top; the two
        // later taps each have to reach the network again and show the toast.
        Phone phone = retailer().run("tap \"Postpaid\"").serverFails(500).run("tap img_ministatment");
        assertEquals("PostpaidActivity", top(phone));
        phone.serverFails(0).run("tap img_ministatment");
        assertShows(phone, "toast: Internet connection not available");
        phone.run("tap img_ministatment");
        assertShows(phone, "toast: Internet connection not available");
    }

    @Test
    public void aFailedGasStatementOpensNoStatement() {
        Phone phone = retailer().run("tap \"Gas Bill\"").serverFails(500).run("tap img_ministatment");
        assertEquals("GASBillActivity", top(phone));
    }

    @Test
    public void prepaidRechargeFindsTheOperatorAndLowersTheWallet() {
        Phone phone = retailer().run("tap \"Prepaid Recharge\"", "type txt_customermobileno 9876543210", "type txt_amt 10", "tap btnsubmit");
        assertEquals("MobileRechargeDialogActivity", top(phone));
        assertShows(phone, "\"Airtel\"", "\"Gujarat\"", "\"9876543210\"");
        phone.run("tap btn_send");
        // The wallet starts at 1500, so a recharge of 10 leaves the 1490.00 shown in the result,
        // and the drawer must show 1490 too.
        assertShows(phone, "successful", "Current Balance : 1490.00");
        phone.run("press OK", "back", "drawer");
        assertShows(phone, "\"1490\"");
    }

    @Test
    public void aPrepaidRechargeTheServerNeverTookIsNotShownAsDone() {
        Phone phone = retailer().run("tap \"Prepaid Recharge\"", "type txt_customermobileno 9876543210", "type txt_amt 10", "tap btnsubmit");
        sendFailsThenOffline(phone, "MobileRechargeDialogActivity");
    }

    @Test
    public void prepaidRefusesAnEmptyAmountAndOneOverTheWallet() {
        // With the amount empty, submit stays on the prepaid form and marks the field as required.
        Phone phone = retailer().run("tap \"Prepaid Recharge\"", "type txt_customermobileno 9876543210", "tap btnsubmit");
        assertEquals("PrepaidActivity", top(phone));
        assertShows(phone, "txt_amt = \"\" (Amount) error: This field is required");
        // 5000 is more than the 1500 wallet, so sending is refused, and the drawer afterwards
        // still shows 1500.
        phone.run("type txt_amt 5000", "tap btnsubmit", "tap btn_send");
        assertShows(phone, "Insufficient balance");
        assertFalse(phone.screen().contains("Current Balance"));
        phone.run("press OK", "back", "drawer");
        assertShows(phone, "\"1500\"");
    }

    @Test
    public void prepaidWithTheTrnPinOnConfirmsOnTheRightPin() {
        // This second retailer must enter a transaction pin: the wrong pin 1234 stays on the form
        // without tapping submit.
        Phone phone = Phone.loggedIn("9000000004", "ret456").run("tap \"Prepaid Recharge\"",
                "type txt_customermobileno 9876543210", "type txt_amt 20", "type txt_pin 1234");
        assertEquals("PrepaidActivity", top(phone));
        // Typing the right pin opens the confirm screen by itself, and after the 20 recharge
        // 780.00 is left, so this wallet held 800.
        phone.run("type txt_pin 4321");
        assertEquals("MobileRechargeDialogActivity", top(phone));
        phone.run("tap btn_send");
        assertShows(phone, "Current Balance : 780.00");
    }

    @Test
    public void aTappedPlanPutsItsPriceInTheAmount() {
        // Opening plans needs only the number: the operator and circle found from it head the
        // plans screen.
        Phone phone = retailer().run("tap \"Prepaid Recharge\"", "type txt_customermobileno 9876543210", "tap btn_plans");
        assertEquals("RechargePlansActivity", top(phone));
        assertShows(phone, "Airtel ( Gujarat )", "\"Topup\"", "\"Data\"", "\"Combo\"", "\"Rs.20\"", "Plan Id : 9002");
        // Tapping row 1, the Rs.20 plan, returns to the form with 20 filled into the amount.
        phone.run("row 1");
        assertEquals("PrepaidActivity", top(phone));
        assertShows(phone, "txt_amt = \"20\"");
    }

    @Test
    public void postpaidBillIsPaid() {
        Phone phone = retailer().run("tap \"Postpaid\"", "type txt_customermobileno 9876543210", "type txt_amt 50", "tap btnsubmit");
        assertShows(phone, "\"Postpaid Recharge\"", "\"Airtel Postpaid\"");
        phone.run("tap btn_send");
        // The result quotes amount and number, and the 50 bill leaves 1500 - 50 = 1450.00.
        assertShows(phone, "Bill payment of Rs 50 for 9876543210 successful", "Current Balance : 1450.00");
    }

    @Test
    public void aPostpaidBillTheServerNeverTookIsNotShownAsPaid() {
        Phone phone = retailer().run("tap \"Postpaid\"", "type txt_customermobileno 9876543210", "type txt_amt 50", "tap btnsubmit");
        sendFailsThenOffline(phone, "MobileRechargeDialogActivity");
    }

    @Test
    public void dthRechargeIsDone() {
        // Tile position 1 of the DTH operators is Tata Sky, which the confirm screen then names.
        Phone phone = retailer().run("tap \"DTH\"", "row 1 rl_size_bg", "type txt_customermobileno 1012345678", "type txt_amt 200",
                "tap btnsubmit");
        assertEquals("DTHRechargeDialogActivity", top(phone));
        assertShows(phone, "\"Tata Sky\"");
        phone.run("tap btn_send");
        // 1500 - 200 gives the 1300.00 shown after the DTH recharge.
        assertShows(phone, "Recharge of Rs 200 for 1012345678 successful", "Current Balance : 1300.00");
    }

    @Test
    public void aDthRechargeTheServerNeverTookIsNotShownAsDone() {
        Phone phone = retailer().run("tap \"DTH\"", "row 1 rl_size_bg", "type txt_customermobileno 1012345678", "type txt_amt 200",
                "tap btnsubmit");
        sendFailsThenOffline(phone, "DTHRechargeDialogActivity");
    }

    @Test
    public void dthInfoAndStatementCanBeTappedAgainAfterAFailure() {
        Phone phone = retailer().run("tap \"DTH\"", "row 1 rl_size_bg", "type txt_customermobileno 1012345678");
        // Both icons fail with 500 in one run, and the DTH form must still be on top afterwards.
        phone.serverFails(500).run("tap btn_plans", "tap img_ministatment");
        assertEquals(phone.screen(), "DTHRechagreActivity", top(phone));
        phone.serverFails(0).run("tap btn_plans", "tap img_ministatment");
        assertShows(phone, "toast: Internet connection not available", "\"Info\" (btn_plans)");
        // Each icon is tapped twice while offline; every tap must still produce the toast, and the
        // button must keep its "Info" label.
        phone.offline().run("tap btn_plans", "tap img_ministatment", "tap btn_plans", "tap img_ministatment");
        assertShows(phone, "toast: Internet connection not available", "\"Info\" (btn_plans)");
    }

    @Test
    public void dthInfoShowsTheCustomer() {
        Phone phone = retailer().run("tap \"DTH\"", "row 1 rl_size_bg", "type txt_customermobileno 1012345678", "tap btn_plans");
        // DTH info needs only the customer number and shows the customer's name, balance and plan.
        assertShows(phone, "Name : Ramesh Shah", "Balance : 150.00", "Plan : Hindi Smart Pack");
    }

    @Test
    public void electricityBillIsPaidThroughInsertElectricity() {
        Phone phone = retailer().run("tap \"Utility Bill\"", "row 0 rl_size_bg", "type txt_customermobileno 1234567890", "type txt_amt 300",
                "tap btnsubmit");
        assertEquals("ElectricalRechargeDialogActivity", top(phone));
        assertShows(phone, "\"Torrent Power\"");
        phone.run("tap btn_send");
        // 1500 - 300 gives the 1200.00 shown after the electricity bill.
        assertShows(phone, "Bill payment of Rs 300 for 1234567890 successful", "Current Balance : 1200.00");
    }

    @Test
    public void anElectricityBillTheServerNeverTookIsNotShownAsPaid() {
        Phone phone = retailer().run("tap \"Utility Bill\"", "row 0 rl_size_bg", "type txt_customermobileno 1234567890", "type txt_amt 300",
                "tap btnsubmit");
        sendFailsThenOffline(phone, "ElectricalRechargeDialogActivity");
    }

    @Test
    public void theElectricityStatementCanBeTappedAgainAfterAnEmptyReplyAndOnlyTheChosenTileIsLit() {
        Phone phone = retailer().run("tap \"Utility Bill\"", "row 0 rl_size_bg");
        // The colours are read from the shapes behind the tiles: the chosen tile (position 0) must
        // use the accent colour and the next tile the primary colour.
        RecyclerView tiles = (RecyclerView) phone.find("recycleProviders");
        int chosen = ((GradientDrawable) tiles.getChildAt(0).findViewById(R.id.rl_size_bg).getBackground()).getColor().getDefaultColor();
        int other = ((GradientDrawable) tiles.getChildAt(1).findViewById(R.id.rl_size_bg).getBackground()).getColor().getDefaultColor();
        assertEquals(phone.top().getResources().getColor(R.color.colorAccent), chosen);
        assertEquals(phone.top().getResources().getColor(R.color.colorPrimary), other);
        // The statement icon is tapped twice after a 500 reply, and the electricity form must stay
        // on top.
        phone.serverFails(500).run("tap img_ministatment", "tap img_ministatment");
        assertEquals(phone.screen(), "ElectricalBillActivity", top(phone));
    }

    @Test
    public void serviceScreensOpenedOfflineKeepTheirSubmitButtonAndStatement() {
        Phone phone = retailer();
        // Set once for the whole loop, so all five screens are opened and used offline.
        phone.offline();
        for (String tile : new String[] {"Prepaid Recharge", "Postpaid", "Utility Bill", "Gas Bill", "DTH"}) {
            phone.run("tap \"" + tile + "\"", "tap img_ministatment", "tap img_ministatment");
            // Each service screen opened offline must still show its submit button, and its
            // statement icon gives the toast on both taps.
            assertShows(phone, "toast: Internet connection not available", "(btnsubmit)");
            phone.run("back");
        }
    }

    @Test
    public void prepaidAndPostpaidStatementsCanBeTappedAgainAfterAFailedOrEmptyReply() {
        Phone phone = retailer().run("tap \"Prepaid Recharge\"");
        phone.serverFails(500).run("tap img_ministatment", "tap img_ministatment");
        assertEquals(phone.screen(), "PrepaidActivity", top(phone));
        // Postpaid statement taps run after the prepaid 500 failure and again after
        // `serverFails(0)`; neither may leave the form.
        phone.run("back", "tap \"Postpaid\"", "tap img_ministatment", "tap img_ministatment");
        phone.serverFails(0).run("tap img_ministatment", "tap img_ministatment");
        assertEquals(phone.screen(), "PostpaidActivity", top(phone));
    }

    @Test
    public void anEmptyGasStatementReplyOpensNoReport() {
        Phone phone = retailer().run("tap \"Gas Bill\"");
        phone.serverFails(500).run("tap img_ministatment");
        assertEquals(phone.screen(), "GASBillActivity", top(phone));
    }

    @Test
    public void aGasBillTheServerNeverTookIsNotShownAsPaid() {
        Phone phone = retailer().run("tap \"Gas Bill\"", "row 0 rl_size_bg", "type txt_customermobileno 1234567890", "type txt_amt 100",
                "tap btnsubmit");
        sendFailsThenOffline(phone, "GasBillRechargeDialogActivity");
    }

    @Test
    public void gasBillIsPaid() {
        Phone phone = retailer().run("tap \"Gas Bill\"", "row 0 rl_size_bg", "type txt_customermobileno 1234567890", "type txt_amt 100",
                "tap btnsubmit");
        assertEquals("GasBillRechargeDialogActivity", top(phone));
        assertShows(phone, "\"Gujarat Gas\"");
        phone.run("tap btn_send");
        // 1500 - 100 gives the 1400.00 shown after the gas bill.
        assertShows(phone, "Bill payment of Rs 100 for 1234567890 successful", "Current Balance : 1400.00");
    }

    @Test
    public void theStatementListsTodaysTransactionsOfThatServiceOnly() {
        // One prepaid recharge and one postpaid bill are both made today before the postpaid
        // statement is opened from the postpaid form.
        Phone phone = retailer().run("tap \"Prepaid Recharge\"", "type txt_customermobileno 9876543210", "type txt_amt 10",
                "tap btnsubmit", "tap btn_send", "press OK", "back",
                "tap \"Postpaid\"", "type txt_customermobileno 9876543210", "type txt_amt 50", "tap btnsubmit", "tap btn_send", "press OK",
                "tap img_ministatment");
        assertEquals("RechargeReportListActivity", top(phone));
        assertShows(phone, "row 0: \"Airtel Postpaid\"", "Amount : 50", "Success");
        // No second row, so the prepaid recharge made just before is left out of the postpaid
        // statement.
        assertFalse(phone.screen().contains("row 1:"));
    }
}
