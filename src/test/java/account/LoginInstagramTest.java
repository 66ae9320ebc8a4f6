/*
 * Drives the sign-in WebView without loading a real page: cookies are set in the shared
 * CookieManager, then onPageFinished is called by hand on the shadow's client. With csrftoken,
 * sessionid and ds_user_id all present, the activity stores the account, its cookies and the
 * current user, then starts the drawer feed and finishes. A later FirstPageActivity start forwards
 * using that stored session. A missing sessionid keeps the page open, back walks the WebView
 * history before finishing, and an account whose details cannot be read is stored under its id.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;
import com.vellarex.statusdownloader.Activity.FirstPageActivity;
import com.vellarex.statusdownloader.Activity.LoginInstagram;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Host;

/** Signing in on the Instagram page stores the session where FirstPageActivity reads it. */
@RunWith(RobolectricTestRunner.class)
public class LoginInstagramTest {
    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    private static LoginInstagram open() {
        return Robolectric.buildActivity(LoginInstagram.class, new Intent(Accounts.app(), LoginInstagram.class)).setup().get();
    }

    /** What the sign-in page leaves behind, then the page's load finishing. */
    private static void pageFinished(LoginInstagram login, String... cookies) {
        for (String cookie : cookies) {
            CookieManager.getInstance().setCookie("https://www.instagram.com/", cookie);
        }
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, LoginInstagram.LOGIN_URL);
    }

    @Test
    public void signedInPageStoresTheAccountAndOpensItsFeed() {
        Host.installProviders();
        LoginInstagram login = open();
        // Setup alone loads LOGIN_URL into the WebView.
        assertEquals(LoginInstagram.LOGIN_URL, shadowOf(login.webView).getLastLoadedUrl());
        pageFinished(login, "csrftoken=tok", "sessionid=s42", "ds_user_id=42");
        // Sign-in completes asynchronously, so the test waits for the activity to finish before
        // reading the intent it started.
        Accounts.until(login::isFinishing);

        Intent feed = Accounts.next();
        assertEquals(ActivitywithDrawer.class.getName(), Accounts.started(feed));
        assertEquals("42", feed.getStringExtra("USER_ID"));
        assertEquals("Tester", feed.getStringExtra("user_name"));
        assertEquals("Test User", feed.getStringExtra("full_name"));
        assertEquals("tok", feed.getStringExtra("csrftoken"));
        SharedPreferences cookies = Accounts.app().getSharedPreferences("COOKIE_PREF_tester", 0);
        // cookie_count is 3, one for each cookie set above, kept in a file named after the
        // lower-case user name.
        assertEquals(3, cookies.getInt("cookie_count", 0));

        // The next start of the account page finds this session.
        Robolectric.buildActivity(FirstPageActivity.class, new Intent(Accounts.app(), FirstPageActivity.class)).setup();
        Intent again = Accounts.next();
        assertEquals(ActivitywithDrawer.class.getName(), Accounts.started(again));
        assertEquals("42", again.getStringExtra("USER_ID"));
        assertEquals("https://media.example/img/instalogin.png", again.getStringExtra("profile_pic_url"));
        // The same phone_id appears on both starts, so the value made at sign-in is stored and
        // reused rather than generated again.
        assertEquals(feed.getStringExtra("phone_id"), again.getStringExtra("phone_id"));
    }

    @Test
    public void onlyACompleteSessionSignsInAndBackWalksThePageHistory() {
        Host.installProviders();
        LoginInstagram login = open();
        // No session cookie yet: the page stays.
        pageFinished(login, "csrftoken=tok", "ds_user_id=42");
        assertNull(Accounts.next());
        assertFalse(login.isFinishing());

        // The page moves on to a second page (Robolectric's WebView keeps a history only when told).
        shadowOf(login.webView).pushEntryToHistory(LoginInstagram.LOGIN_URL);
        shadowOf(login.webView).pushEntryToHistory("https://www.instagram.com/accounts/password/reset/");
        // With two pages in the history, the first back press calls goBack once and keeps the
        // activity; the next press finishes it once no earlier page is left.
        login.onBackPressed();
        assertEquals(1, shadowOf(login.webView).getGoBackInvocations());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());

        // An account whose details cannot be read is still stored, named by its id.
        LoginInstagram other = open();
        pageFinished(other, "csrftoken=t7", "sessionid=s7", "ds_user_id=7");
        Accounts.until(other::isFinishing);
        // Both the started intent's user_name and CURRENT_USER fall back to the id 7, and the
        // LOGIN_7 flag is set.
        assertEquals("7", Accounts.next().getStringExtra("user_name"));
        assertEquals("7", Accounts.app().getSharedPreferences("CURRENT_USER", 0).getString("CURRENT_USER", null));
        assertTrue(Accounts.app().getSharedPreferences("LOGIN_7", 0).getBoolean("IS_LOGIN", false));
    }
}
