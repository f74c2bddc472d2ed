/*
 * Runs account flows end to end through Phone, a scripted session that types into, taps and picks
 * views by id, opens menu entries and presses dialog buttons, then checks the text dump from
 * screen() and the class of the top activity. Each test starts its own Phone, at sign-in or
 * already logged in with a test mobile and password. offline() and serverFails(code) change how
 * calls behave from that point on, so a test can pass one step and fail the next. Saved account
 * changes return to SigninActivity, so tests log in again before reading them back.
 */
package in.omr.finalomr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 8-18: forgot password, enquiry, account changes, information screens, notices, packages, redeem. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Takes the dump once and checks each text as a substring, so order does not matter and
     * partial lines match; a failure message carries the whole dump.
     */
    private static void assertShows(Phone phone, String... texts) {
        String screen = phone.screen();
        for (String text : texts) {
            assertTrue("expected " + text + " in\n" + screen, screen.contains(text));
        }
    }

    /**
     * Compares the top activity's simple class name, which is how these tests follow navigation
     * between screens.
     */
    private static void assertTop(Phone phone, String activity) {
        assertEquals(activity, phone.top().getClass().getSimpleName());
    }

    /**
     * Expects the sign-in screen to be showing; a refused login fails the test here because
     * MainActivity is not on top.
     */
    private static void logIn(Phone phone, String username, String password) {
        phone.run("type txt_username " + username, "type txt_password " + password, "tap btnSignin");
        assertTop(phone, "MainActivity");
    }

    @Test
    public void anEnquirySentOfflineLeavesNoProgressOver() {
        // Going offline after the enquiry screen opens makes only the submit find no network.
        Phone phone = Phone.start().run("tap btnInquiry").offline().run("type txt_address 5 Relief Road, Ahmedabad",
                "type txt_monumber 9811112222", "type txt_massage I want to become a retailer", "tap btn_submit");
        assertShows(phone, "toast: Internet connection not available");
        // The progress overlay must be GONE after the failed call; the dump is the assertion
        // message so a failure shows the screen.
        assertEquals(phone.screen(), android.view.View.GONE, phone.top().findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void aProfileSentOfflineLeavesNoProgressOver() {
        // Same offline check on the profile form: the overlay must not stay up after the toast.
        Phone phone = Phone.loggedIn("9000000004", "ret456").run("menu updateProfile").offline().run("type editPan ABCPD1234E",
                "type editBillingAddress 3 Satellite Road, Ahmedabad", "tap buttonSubmit");
        assertShows(phone, "toast: Internet connection not available");
        assertEquals(phone.screen(), android.view.View.GONE, phone.top().findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void trnPinNeedsItsConfirmationAndAnOfflineSwitchLeavesNoProgressOver() {
        Phone phone = Phone.loggedIn("9000000004", "ret456").run("menu nav_change_pin",
                "type txt_oldsmsmpin 4321", "type txt_newsmsmpin 5678", "tap btn_send");
        // An empty confirm field fails locally with a field error, and the pin screen stays open.
        assertShows(phone, "txt_confirm_smsmpin = \"\" (Confirm New PIN) error: This field is required");
        assertTop(phone, "ChangeSmsPinActivity");

        // Offline is set only now, after the failed form; turning the switch asks for the pin, and
        // its Ok must end in the toast with the overlay hidden.
        phone.offline().run("tap switch_usedmrbalance", "type edit_trn 4321", "press Ok");
        assertShows(phone, "toast: Internet connection not available");
        assertEquals(phone.screen(), android.view.View.GONE, phone.top().findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void aFailedRedeemLeavesSubmitToTryAgain() {
        // With serverFails(500) the no-connection text comes in a dialog, and the submit button
        // remains on screen for another try.
        Phone phone = Phone.loggedIn("9000000003", "ret123").run("menu nav_balance", "type txt_amt 10").serverFails(500).run("tap btnsubmit");
        assertShows(phone, "Internet connection not available", "(btnsubmit)");

        // After OK, serverFails(0) brings the same text as a toast instead; going offline below
        // gives the toast too.
        phone.run("press OK").serverFails(0).run("tap btnsubmit");
        assertShows(phone, "toast: Internet connection not available", "(btnsubmit)");

        phone.offline().run("tap btnsubmit");
        assertShows(phone, "toast: Internet connection not available", "(btnsubmit)");
        assertEquals(phone.screen(), android.view.View.GONE, phone.top().findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void forgotPasswordForKnownAndUnknownMobile() {
        // A known mobile gets a dialog quoting the number, and OK returns to the sign-in screen.
        Phone phone = Phone.start().run("tap lbl_forgotpassword", "type txt_emailid 9000000003", "tap btnresetpwd");
        assertShows(phone, "Your password has been sent to your registered mobile number 9000000003");
        phone.run("press OK");
        assertTop(phone, "SigninActivity");

        // An unknown mobile also gets a dialog, but OK leaves the forgot password screen on top.
        phone.run("tap lbl_forgotpassword", "type txt_emailid 9111111111", "tap btnresetpwd");
        assertShows(phone, "Mobile number is not registered");
        phone.run("press OK");
        assertTop(phone, "ForgotpasswordActivity");
    }

    @Test
    public void enquiryIsSentAndAnEmptyFieldShowsItsError() {
        // Every field but the message is filled, so only that field shows the required error.
        Phone phone = Phone.start().run("tap btnInquiry", "type txt_address 5 Relief Road, Ahmedabad",
                "type txt_monumber 9811112222", "tap btn_submit");
        assertShows(phone, "txt_massage = \"\" (Message) error: This field is required");

        // With the message typed and spinner entry 2 picked, the same submit succeeds.
        phone.run("type txt_massage I want to become a retailer", "pick spinnerbank 2", "tap btn_submit");
        assertShows(phone, "Requiast Successfuuly");
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        Phone phone = Phone.loggedIn("9000000004", "ret456").run("menu nav_change_password",
                "type txt_oldpwd ret456", "type txt_new_pwd newpass1", "type txt_confirm_new_pwd newpass2", "tap btn_change");
        // Mismatched new and confirm fields fail locally.
        assertShows(phone, "error: Passwords don't match");

        // Only the old and confirm fields are retyped; txt_new_pwd keeps newpass1 from the first
        // attempt, so the pair now matches and the wrong old password is what gets refused.
        phone.run("type txt_oldpwd wrongold", "type txt_confirm_new_pwd newpass1", "tap btn_change");
        assertShows(phone, "toast: Old password is incorrect");
        assertTop(phone, "ChangePasswordActivity");

        // The right old password leads to sign-in, where ret456 is then refused and newpass1 is
        // accepted.
        phone.run("type txt_oldpwd ret456", "tap btn_change");
        assertTop(phone, "SigninActivity");
        phone.run("type txt_username 9000000004", "type txt_password ret456", "tap btnSignin");
        assertShows(phone, "Invalid Username/Password");
        logIn(phone, "9000000004", "newpass1");
    }

    @Test
    public void updatedProfileComesBackAtTheNextLogin() {
        Phone phone = Phone.loggedIn("9000000004", "ret456").run("menu updateProfile", "type editPan ABCPD1234E",
                "type edit_AlternateNo 9111122222", "type editBillingAddress 3 Satellite Road, Ahmedabad", "tap buttonSubmit");
        // Saving shows the dialog, and OK sends the user to sign-in.
        assertShows(phone, "Profile updated successfully");
        phone.run("press OK");
        assertTop(phone, "SigninActivity");

        // The fields are checked after a fresh login, so they show what persisted, not what stayed
        // in the form.
        logIn(phone, "9000000004", "ret456");
        phone.run("menu updateProfile");
        assertShows(phone, "editPan = \"ABCPD1234E\"", "edit_AlternateNo = \"9111122222\"",
                "editBillingAddress = \"3 Satellite Road, Ahmedabad\"");
    }

    @Test
    public void changeTrnPinThenSwitchItOffAndOn() {
        Phone phone = Phone.loggedIn("9000000004", "ret456").run("menu nav_change_pin");
        // [x] is how the dump shows a checked switch: the pin starts on for this user.
        assertShows(phone, "[x] Transaction PIN");
        phone.run("type txt_oldsmsmpin 1111", "type txt_newsmsmpin 5678", "type txt_confirm_smsmpin 5678", "tap btn_send");
        // Old pin 1111 is wrong; retyping just the old field to 4321 keeps 5678 in both new
        // fields.
        assertShows(phone, "toast: Old TRN pin is incorrect");
        phone.run("type txt_oldsmsmpin 4321", "tap btn_send");
        assertTop(phone, "SigninActivity");

        // The new pin is the one that switches the pin off.
        logIn(phone, "9000000004", "ret456");
        // Switching off asks for the pin in a dialog, then ends on sign-in.
        phone.run("menu nav_change_pin", "tap switch_usedmrbalance", "type edit_trn 5678", "press Ok");
        assertTop(phone, "SigninActivity");
        logIn(phone, "9000000004", "ret456");
        phone.run("menu nav_change_pin");
        assertShows(phone, "[ ] Transaction PIN");

        // Switching back on asks for no pin: the tap alone leads to sign-in, and the next login
        // shows [x] again.
        phone.run("tap switch_usedmrbalance");
        assertTop(phone, "SigninActivity");
        logIn(phone, "9000000004", "ret456");
        phone.run("menu nav_change_pin");
        assertShows(phone, "[x] Transaction PIN");
    }

    @Test
    public void changeMobileNumberThenLogInWithTheNewOne() {
        Phone phone = Phone.loggedIn("9000000004", "ret456").run("menu nav_change_mobile",
                "type txt_oldmobileno 9000000004", "type txt_newmobileno 9000000044", "type txt_password ret456", "tap btn_send");
        // Success is a toast naming the new number, and the app goes to sign-in.
        assertShows(phone, "toast: Mobile number changed to 9000000044");
        assertTop(phone, "SigninActivity");

        // The old mobile is now refused with the unchanged password, while the new mobile signs in
        // with it.
        phone.run("type txt_username 9000000004", "type txt_password ret456", "tap btnSignin");
        assertShows(phone, "Invalid Username/Password");
        logIn(phone, "9000000044", "ret456");
    }

    @Test
    public void aboutUs() {
        Phone phone = Phone.loggedIn("9000000003", "ret123").run("menu nav_aboutus");
        assertTop(phone, "AboutUsActivity");
        // Rows are matched by their opening text only, so longer row texts still pass.
        assertShows(phone, "row 0: \"About Us", "row 1: \"Our Services");
    }

    @Test
    public void contactUs() {
        Phone phone = Phone.loggedIn("9000000003", "ret123").run("menu nav_contactus");
        // Only the phone and email lines are checked, each as a whole quoted text.
        assertShows(phone, "\"Phone : +91 79 4000 1234\"", "\"Email : support@omrrecharge.example\"");
    }

    @Test
    public void allNoticesFromTheBadgeIncludeReadOnes() {
        // Tapping the count badge opens the notice list, holding notices already read as well as
        // unread ones.
        Phone phone = Phone.loggedIn("9000000004", "ret456").run("tap relative_count");
        assertTop(phone, "NoticeActivity");
        assertShows(phone, "Notice : Welcome to OMR Recharge", "Notice : Airtel Digital TV", "Notice : Your KYC is incomplete");
    }

    @Test
    public void activatePackageFromTheDthActivationTile() {
        // row 0 btn_active taps the button inside the first list row; the confirm dialog quotes
        // the package charge, 250.0.
        Phone phone = Phone.loggedIn("9000000004", "ret456").run("tap \"DTH Activation\"", "row 0 btn_active");
        assertShows(phone, "For activation you have to pay 250.0 Rs.");
        phone.run("press OK");
        // After OK the screen shows the new balance, 550.00, and the same row now reads Already
        // Activated.
        assertShows(phone, "Current Balance : 550.00", "row 0: \"Tata Sky\" | \"Package No : 1\" | \"Fees : 250.0\" | \"Already Activated\"");
    }

    @Test
    public void redeemDiscountMovesCommissionIntoTheWallet() {
        Phone phone = Phone.loggedIn("9000000003", "ret123").run("menu nav_balance", "type txt_amt 100", "tap btnsubmit");
        // 100 is more than this user's commission, so the redeem is refused.
        assertShows(phone, "Insufficient commission balance");

        phone.run("press OK", "type txt_amt 45.5", "tap btnsubmit");
        // 45.5 is accepted: a balance of 1545.50 after it means 1500.00 before.
        assertShows(phone, "Current Balance : 1545.50");
        phone.run("press OK", "back", "drawer");
        // The drawer shows the balance as 1545.5 and Discount 0, so 45.5 was the whole commission.
        assertShows(phone, "\"Balance : \" | \"1545.5\"", "\"Discount : \" | \"0\"");
    }

    @Test
    public void afterAnAccountChangeBackLeavesTheApp() {
        Phone phone = Phone.loggedIn("9000000004", "ret456").run("menu nav_change_mobile", "type txt_oldmobileno 9000000004",
                "type txt_newmobileno 9000000044", "type txt_password ret456", "tap btn_send", "back");
        // After a mobile change, back closes the app instead of returning to the logged-in
        // screens.
        assertShows(phone, "(the app is closed)");

        // restart reopens the app; the new mobile signs in, and a password change is likewise
        // followed by a closed app on back.
        phone.run("restart");
        logIn(phone, "9000000044", "ret456");
        phone.run("menu nav_change_password", "type txt_oldpwd ret456", "type txt_new_pwd newpass1",
                "type txt_confirm_new_pwd newpass1", "tap btn_change", "back");
        assertShows(phone, "(the app is closed)");
    }

    @Test
    public void changePasswordWhenTheServerFailsStaysOnTheScreen() {
        Phone phone = Phone.loggedIn("9000000004", "ret456").run("menu nav_change_password", "type txt_oldpwd ret456",
                "type txt_new_pwd newpass1", "type txt_confirm_new_pwd newpass1").serverFails(500).run("tap btn_change");
        // A failed change password call keeps the screen, and a second tap after the failure also
        // stays there.
        assertTop(phone, "ChangePasswordActivity");
        phone.run("tap btn_change");
        assertTop(phone, "ChangePasswordActivity");
    }
}
