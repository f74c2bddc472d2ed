/*
 * Robolectric tests that drive the app through the Phone helper with scripted text steps ("type",
 * "tap", "press", "menu", "back", "restart", "drawer"). They then check either the simple class
 * name of the top activity or the text dump that screen() returns. Each test starts from
 * Phone.start(), which opens on sign-in, or from Phone.loggedIn with a mobile number and password,
 * and that account decides which home grid appears. serverFails is called between run steps, so
 * only the steps chained after it meet the failing server.
 */
package in.omr.finalomr;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Jobs 1-7: start, log in, home, drawer, refresh, notices, log out. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    /**
     * The (?s) flag lets "." cross line breaks, so the pattern matches when any one slide caption
     * appears anywhere in the multi-line screen dump.
     */
    private static final String SLIDES = "(?s).*(Recharge and earn|DTH recharge in seconds|Pay light and gas bills).*";

    @Test
    public void sliderCyclesEverySlideAndALeftHomeStaysQuiet() {
        Phone phone = Phone.loggedIn("9000000003", "ret123").run("tap \"Recharge Status\"", "back");
        // This pager belongs to the home that the next back replaces, and it is kept so the loop
        // can watch it stay still.
        ViewPager left = (ViewPager) phone.find("pager");
        phone.run("back");
        ViewPager pager = (ViewPager) phone.find("pager");
        // Back must build a new home with its own pager; otherwise the stillness check below would
        // be watching the live slider.
        assertNotSame(left, pager);
        // The old slider's page is recorded once, so every pass can compare against it.
        int leftAt = left.getCurrentItem();
        boolean last = false;
        // The loop runs for up to 15 seconds of wall-clock time and ends early once index 2 has
        // been seen and index 0 shows again; for example, reads of 0, 1, 2, 0 stop it on the
        // fourth pass.
        for (long end = System.currentTimeMillis() + 15000; !(last && pager.getCurrentItem() == 0) && System.currentTimeMillis() < end; ) {
            // The |= keeps last true once index 2 appears, so a later 0 counts as a wrap from the
            // last slide rather than as the starting page.
            last |= pager.getCurrentItem() == 2;
            phone.settle();
            // This runs after every settle(), so any step of the old home's slider fails the test
            // at once.
            assertEquals("the home left behind still turns its slider", leftAt, left.getCurrentItem());
        }
        // The loop's exit condition is repeated because the loop can also stop on the timeout.
        assertTrue("slider never came back from its last slide to the first", last && pager.getCurrentItem() == 0);
        // Back builds the home again and the app is closed before its calls fail.
        phone.run("tap \"Recharge Status\"", "back").serverFails(0).top().onBackPressed();
        // After the failed calls, a restart is expected to land on sign-in rather than on the
        // home.
        phone.run("restart");
        assertEquals("SigninActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void distributorHomeLeftBeforeItsNewsFailsStaysQuiet() {
        Phone phone = Phone.loggedIn("9000000002", "dist123").run("tap \"Recharge Status\"", "back");
        // Back builds the home again and the app is closed before its news call fails.
        phone.serverFails(0).top().onBackPressed();
        phone.run("restart");
        assertEquals("SigninActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void startOpensSignInThenLogsInSilently() {
        Phone phone = Phone.start();
        assertEquals("SigninActivity", phone.top().getClass().getSimpleName());
        // Remember me is never ticked, yet the restart opens MainActivity, so the session outlives
        // the restart on its own.
        phone.run("type txt_username 9000000003", "type txt_password ret123", "tap btnSignin", "press Ok", "restart");
        assertEquals("MainActivity", phone.top().getClass().getSimpleName());
        assertTrue(phone.screen().contains("Prepaid Recharge"));
    }

    @Test
    public void retailerLogsInAndIsRemembered() {
        Phone phone = Phone.start();
        assertTrue(phone.screen().matches(SLIDES));
        // "press Ok" answers the notice popup that follows sign-in, as the notices test shows.
        phone.run("type txt_username 9000000003", "type txt_password ret123", "tap chk_remember", "tap btnSignin", "press Ok");
        String home = phone.screen();
        assertTrue(home, home.contains("Prepaid Recharge") && home.contains("Jio and Airtel plans revised"));
        phone.run("menu nav_logout", "tap \"OK\"");
        String signIn = phone.screen();
        // With Remember me ticked, logging out leaves both fields filled and the box checked.
        assertTrue(signIn, signIn.contains("txt_username = \"9000000003\"") && signIn.contains("txt_password = \"ret123\"")
                && signIn.contains("[x] Remember me"));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        Phone phone = Phone.start().run("tap btnSignin");
        // An empty submit puts the required-field error on the username; a wrong password puts the
        // server's error on the password field and keeps sign-in on top.
        assertTrue(phone.screen().contains("txt_username = \"\" (Username) error: This field is required"));
        phone.run("type txt_username 9000000003", "type txt_password wrong", "tap btnSignin");
        assertTrue(phone.screen().contains("txt_password = \"wrong\" error: Invalid Username/Password"));
        assertEquals("SigninActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void distributorSeesTheDistributorGrid() {
        String home = Phone.loggedIn("9000000002", "dist123").screen();
        // A distributor gets the transfer and outstanding tiles instead of Prepaid Recharge, but
        // the same news line.
        assertTrue(home, home.contains("Topup Transfer") && home.contains("Member Outstanding") && !home.contains("Prepaid Recharge"));
        assertTrue(home, home.contains("Jio and Airtel plans revised"));
    }

    @Test
    public void memberTypesFourAndFiveOpenTheirHomes() {
        // The first account gets the retailer tile; after logging out, the second account's
        // sign-in shows the distributor tile.
        Phone phone = Phone.loggedIn("9000000005", "end123");
        assertTrue(phone.screen().contains("Prepaid Recharge"));
        phone.run("menu nav_logout", "tap \"OK\"", "type txt_username 9000000006", "type txt_password area123", "tap btnSignin");
        assertTrue(phone.screen().contains("Topup Transfer"));
    }

    @Test
    public void drawerShowsTheWalletFromTheServer() {
        String drawer = Phone.loggedIn("9000000003", "ret123").run("drawer").screen();
        // The drawer dump quotes each view and joins them with " | ", so each label and its value,
        // such as "Balance : " and "1500", show as separate entries.
        assertTrue(drawer, drawer.contains("\"Firm : Shah Mobile Shop\" | \"Code : RT1003\" | \"+91 9000000003\" | \"Balance : \" | \"1500\""));
        assertTrue(drawer, drawer.contains("\"Outstanding : \" | \"500\" | \"Discount : \" | \"45.5\""));
    }

    @Test
    public void refreshLogsInAgainFromTheIconAndTheDrawer() {
        // Both the img_call icon and the nav_refresh drawer item must give the refresh success
        // message; "press OK" closes the first one before the second check.
        Phone phone = Phone.loggedIn("9000000003", "ret123").run("tap img_call");
        assertTrue(phone.screen().contains("You Data Refresh successfully!"));
        phone.run("press OK", "menu nav_refresh");
        assertTrue(phone.screen().contains("You Data Refresh successfully!"));
    }

    @Test
    public void noticesShowUntilAnsweredAndCountOnTheBadge() {
        Phone phone = Phone.start().run("type txt_username 9000000003", "type txt_password ret123", "tap btnSignin");
        String popup = phone.screen();
        assertTrue(popup, popup.contains("Notice : Welcome to OMR Recharge") && popup.contains("Notice : Airtel Digital TV recharges"));
        // The badge counts the two notices shown in the popup, and after Ok and a restart no
        // dialog comes back.
        assertEquals("2", ((TextView) phone.find("txt_count")).getText().toString());
        phone.run("press Ok", "restart");
        assertEquals("MainActivity", phone.top().getClass().getSimpleName());
        assertFalse(phone.screen().contains("dialog:"));
    }

    @Test
    public void logOutAndBackTwiceAsksToExit() {
        // A single back rebuilds the home, as the slider test shows, so the exit question only
        // appears on the second back.
        Phone phone = Phone.loggedIn("9000000003", "ret123").run("back", "back");
        assertTrue(phone.screen().contains("Are you sure you want to exit?"));
        phone.run("tap \"Cancel\"", "menu nav_logout", "tap \"OK\"");
        assertEquals("SigninActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void startWhenTheServerFailsOpensSignIn() {
        // With either serverFails(500) or serverFails(0), a restart must drop the stored session
        // and open sign-in.
        Phone phone = Phone.loggedIn("9000000003", "ret123").serverFails(500).run("restart");
        assertEquals(phone.screen(), "SigninActivity", phone.top().getClass().getSimpleName());
        phone.serverFails(0).run("restart");
        assertEquals(phone.screen(), "SigninActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void refreshThatFailsIsShownAsFailedAndLeavesNoDialog() {
        // The first refresh and back run before failures start; with 500 the failure text must
        // replace the success text, and with 0 only a toast may show and no dialog.
        Phone phone = Phone.loggedIn("9000000003", "ret123").run("tap img_call", "back").serverFails(500).run("tap img_call");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("Service issue, please try again.") && !screen.contains("successfully"));
        phone.run("back").serverFails(0).run("tap img_call");
        screen = phone.screen();
        assertTrue(screen, screen.contains("toast: Internet connection not available") && !screen.contains("dialog:"));
    }

    @Test
    public void drawerWhenTheWalletCallFailsSaysSo() {
        // The wallet failure shows as a toast, while the Balance label still renders.
        String drawer = Phone.loggedIn("9000000003", "ret123").serverFails(0).run("drawer").screen();
        assertTrue(drawer, drawer.contains("toast: Internet connection not available") && drawer.contains("\"Balance : \""));
    }

    @Test
    public void rememberedPasswordWithSpacesAndSignsComesBackAsTyped() {
        // The password is changed, then used to sign in with Remember me ticked and to log out, so
        // the dump shows whether the spaces, "@" and "+" survive storage.
        Phone phone = Phone.loggedIn("9000000004", "ret456").run("menu nav_change_password", "type txt_oldpwd ret456",
                "type txt_new_pwd p@ss w0rd+1", "type txt_confirm_new_pwd p@ss w0rd+1", "tap btn_change",
                "type txt_username 9000000004", "type txt_password p@ss w0rd+1", "tap chk_remember", "tap btnSignin",
                "menu nav_logout", "tap \"OK\"");
        String signIn = phone.screen();
        assertTrue(signIn, signIn.contains("txt_password = \"p@ss w0rd+1\""));
    }
}
