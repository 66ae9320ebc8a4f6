/*
 * Covers the account page's choice on start. With a stored signed-in user it forwards straight to
 * the drawer feed, passing that session's id, names, token, phone id and picture, and then
 * finishes. Without one it stays, and its login button checks the network before opening the
 * sign-in page. The ADD_ACCOUNT extra and a cleared IS_LOGIN flag each keep the page open even
 * while a user is stored.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;
import com.vellarex.statusdownloader.Activity.FirstPageActivity;
import com.vellarex.statusdownloader.Activity.LoginInstagram;
import com.vellarex.statusdownloader.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Host;

/** The Instagram account page (opened by the Instagram screen's card and the INSTALOGIN key). */
@RunWith(RobolectricTestRunner.class)
public class FirstPageActivityTest {
    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    /** The intent InstagramActivity's card (OpenFirstPageListener) and the INSTALOGIN key send. */
    private static FirstPageActivity open(boolean addAccount) {
        // Builds the same intent the callers send; ADD_ACCOUNT is put only when asked, so
        // open(false) matches a launch with no extra at all.
        Intent intent = new Intent(Accounts.app(), FirstPageActivity.class);
        if (addAccount) {
            intent.putExtra("ADD_ACCOUNT", true);
        }
        return Robolectric.buildActivity(FirstPageActivity.class, intent).setup().get();
    }

    @Test
    public void signedInUserGoesStraightToTheFeedWithTheStoredSession() {
        Host.installProviders();
        // signIn stores the session that the page reads on start, and the extras checked below are
        // that stored session's fields.
        Accounts.signIn();
        FirstPageActivity page = open(false);
        Intent feed = Accounts.next();
        assertEquals(ActivitywithDrawer.class.getName(), Accounts.started(feed));
        assertEquals("42", feed.getStringExtra("USER_ID"));
        assertEquals("Tester", feed.getStringExtra("user_name"));
        assertEquals("Test User", feed.getStringExtra("full_name"));
        assertEquals("tok", feed.getStringExtra("csrftoken"));
        assertEquals("ph1", feed.getStringExtra("phone_id"));
        assertEquals("https://media.example/img/instalogin.png", feed.getStringExtra("profile_pic_url"));
        // The page closes itself after forwarding instead of staying beneath the feed.
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginPageStaysWithoutASessionAndItsButtonNeedsTheNetwork() {
        Host.installProviders();
        // No saved user.
        FirstPageActivity page = open(false);
        // A null next intent means the page did not forward anywhere.
        assertNull(Accounts.next());
        assertFalse(page.isFinishing());
        // Offline, the button shows the connection toast and starts nothing; once back online, the
        // same click opens the sign-in page and finishes this one.
        Accounts.online(false);
        page.findViewById(R.id.btn_instalogin).performClick();
        assertEquals(page.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
        assertNull(Accounts.next());
        Accounts.online(true);
        page.findViewById(R.id.btn_instalogin).performClick();
        assertEquals(LoginInstagram.class.getName(), Accounts.started(Accounts.next()));
        assertTrue(page.isFinishing());

        // A saved user asked to add another account, and a user whose login was cleared, get the page too.
        Accounts.signIn();
        assertFalse(open(true).isFinishing());
        // The flag lives in a preferences file named LOGIN_tester, in lower case, although the
        // stored user name is Tester; clearing it stops the forwarding while the user itself stays
        // stored.
        Accounts.app().getSharedPreferences("LOGIN_tester", 0).edit().putBoolean("IS_LOGIN", false).commit();
        assertFalse(open(false).isFinishing());
        // Neither of the two opens above started any activity.
        assertNull(Accounts.next());
    }
}
