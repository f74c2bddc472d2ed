package in.omr.finalomr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Jobs 1-7: start, log in, home, drawer, refresh, notices, log out. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    @Test
    public void startWithoutSavedLoginOpensSignIn() {
        Phone phone = Phone.start();
        assertEquals("SigninActivity", phone.top().getClass().getSimpleName());
    }
}
