/*
 * Covers the profile screen opened from the drawer's profile item. It shows the signed-in
 * account's counts, names, bio, website and picture, and it opens the favourites screen and the
 * saved feed with the account's details. Logout goes through a confirm dialog. It clears the
 * LOGIN_ flag, the cookie preferences and the current user, and returns RESULT_OK, after which the
 * drawer opens the account page and finishes. With two stored users, logging one out makes the
 * other current and leaves only that one in TOTAL_USER.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;
import com.vellarex.statusdownloader.Activity.FavUserActivity;
import com.vellarex.statusdownloader.Activity.FirstPageActivity;
import com.vellarex.statusdownloader.Activity.SavedFeed;
import com.vellarex.statusdownloader.Activity.UserProfileActivity;
import com.vellarex.statusdownloader.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Host;

/** The signed-in account's profile, its favourites and saved feed, and logout. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    /** The drawer (offline, so it fetches nothing) and the profile its drawer item opens. */
    private static ActivitywithDrawer drawer;
    /**
     * This is the intent the drawer fired, kept so the logout result can be handed back to the
     * drawer under that same request.
     */
    private static Intent profileIntent;

    /**
     * The drawer is built offline so it starts no fetch. The network is turned back on before the
     * profile is built, so the profile's own load can run, and the profile is built from the
     * intent the drawer fired.
     */
    private static UserProfileActivity open() {
        Accounts.online(false);
        drawer = ActivitywithDrawerTest.open();
        drawer.findViewById(R.id.menuProfile).performClick();
        profileIntent = Accounts.next();
        Accounts.online(true);
        return Robolectric.buildActivity(UserProfileActivity.class, profileIntent).setup().get();
    }

    @Test
    public void profileShowsTheAccountAndOpensItsFavouritesAndSavedFeed() {
        Host.installProviders();
        UserProfileActivity profile = open();
        // The counts arrive asynchronously, so the test waits for the posts count to appear before
        // reading the other fields.
        Accounts.until(() -> "12".equals(Accounts.text(profile, R.id.txtPosts)));
        assertEquals("12", Accounts.text(profile, R.id.txtPosts));
        assertEquals("345", Accounts.text(profile, R.id.txtFollowers));
        assertEquals("67", Accounts.text(profile, R.id.txtFollowing));
        assertEquals("@Tester", Accounts.text(profile, R.id.txtUserName));
        assertEquals("Test User", Accounts.text(profile, R.id.txtFullName));
        assertEquals("Hello bio", Accounts.text(profile, R.id.txtBio));
        assertEquals("https://example.org/me", Accounts.text(profile, R.id.txtWebsite));
        // The profile view's visibility is waited on separately, since it can appear after the
        // text fields are filled.
        Accounts.until(() -> Accounts.shown(profile.profileView));
        assertTrue(Accounts.shown(profile.profileView));
        assertTrue(profile.profileImage.getDrawable() != null);

        profile.findViewById(R.id.btnFavourites).performClick();
        assertEquals(FavUserActivity.class.getName(), Accounts.started(Accounts.next()));
        // The saved feed receives the id, names and picture under its own keys, USER_NAME and
        // Full_NAME, which differ from the drawer's user_name and full_name.
        profile.findViewById(R.id.btnSavedFeed).performClick();
        Intent feed = Accounts.next();
        assertEquals(SavedFeed.class.getName(), Accounts.started(feed));
        assertEquals("42", feed.getStringExtra("USER_ID"));
        assertEquals("Tester", feed.getStringExtra("USER_NAME"));
        assertEquals("Test User", feed.getStringExtra("Full_NAME"));
        assertEquals("https://media.example/img/instalogin.png", feed.getStringExtra("PROFILE_PIC"));
    }

    @Test
    public void logoutClearsTheAccountAndGoesBackToTheLoginPage() {
        Host.installProviders();
        UserProfileActivity profile = open();
        // Logout asks first through a dialog, and the clearing checked below follows the press of
        // its OK button.
        profile.findViewById(R.id.btnLogout).performClick();
        assertTrue(profile.dialog.isShowing());
        profile.dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(profile.dialog.isShowing());
        assertTrue(profile.isFinishing());
        // RESULT_OK is the result the drawer acts on further down.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertFalse(Accounts.app().getSharedPreferences("LOGIN_tester", 0).getBoolean("IS_LOGIN", false));
        // The account's whole cookie preferences file is emptied, not just its count.
        assertEquals(0, Accounts.app().getSharedPreferences("COOKIE_PREF_tester", 0).getAll().size());
        assertNull(Accounts.app().getSharedPreferences("CURRENT_USER", 0).getString("CURRENT_USER", null));

        // Robolectric does not pass results between activities on its own, so the result is handed
        // to the drawer with the intent the drawer fired; the drawer then starts the account page
        // and finishes.
        shadowOf(drawer).receiveResult(profileIntent, Activity.RESULT_OK, shadowOf(profile).getResultIntent());
        Intent login = Accounts.next();
        assertEquals(FirstPageActivity.class.getName(), Accounts.started(login));
        assertTrue(drawer.isFinishing());
        // With the session gone, the account page built from the drawer's intent stays open and
        // starts nothing.
        FirstPageActivity page = Robolectric.buildActivity(FirstPageActivity.class, login).setup().get();
        assertFalse(page.isFinishing());
        assertNull(Accounts.next());
    }

    @Test
    public void loggingOutOneOfTwoAccountsMakesTheOtherCurrent() {
        Host.installProviders();
        UserProfileActivity profile = open();
        // A second stored user is written straight into TOTAL_USER, a JSON array of names, before
        // logging out.
        Accounts.app().getSharedPreferences("TOTAL_USER_INFO", 0).edit().putString("TOTAL_USER", "[\"Tester\",\"Other\"]").commit();
        profile.findViewById(R.id.btnLogout).performClick();
        profile.dialog.findViewById(R.id.btnOk).performClick();
        // The remaining name becomes the current user, and the array is left holding only that
        // name.
        assertEquals("Other", Accounts.app().getSharedPreferences("CURRENT_USER", 0).getString("CURRENT_USER", null));
        assertEquals("[\"Other\"]", Accounts.app().getSharedPreferences("TOTAL_USER_INFO", 0).getString("TOTAL_USER", null));
        assertFalse(Accounts.app().getSharedPreferences("LOGIN_tester", 0).getBoolean("IS_LOGIN", false));
    }
}
