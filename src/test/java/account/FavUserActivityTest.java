/*
 * Checks the favourites screen against stars set on the drawer feed. Starring two feed rows makes
 * the screen list two users, and tapping a row starts ShowAllData with that user's id, name, full
 * name and picture. Un-starring one on the feed drops it once the screen pauses and resumes. A
 * second test checks that with nothing starred the list is empty and the empty text shows.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;
import com.vellarex.statusdownloader.Activity.FavUserActivity;
import com.vellarex.statusdownloader.Activity.ShowAllData;
import com.vellarex.statusdownloader.R;

import app.adapters.ActivityAdapter;
import app.adapters.FavUserAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.Host;

/** The favourite users kept in StatusStorage. */
@RunWith(RobolectricTestRunner.class)
public class FavUserActivityTest {
    /**
     * The local web server is started once for the whole class, before any test builds an activity
     * that loads data.
     */
    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    @Test
    public void starredFeedUsersAreListedAndARowOpensThatUser() {
        Host.installProviders();
        // Starring feed rows 4 and 2 is what puts the two users into storage, and the favourites
        // screen reads them from there rather than from the feed.
        ActivitywithDrawer drawer = ActivitywithDrawerTest.loaded();
        ((ActivityAdapter.StarViewHolder) Accounts.row(drawer.recyclerView, 4)).starLayout.performClick();
        ((ActivityAdapter.StarViewHolder) Accounts.row(drawer.recyclerView, 2)).starLayout.performClick();
        // The menu item only produces an intent, so the activity is built from that same intent to
        // receive exactly what the real launch would carry.
        drawer.findViewById(R.id.menuFavourites).performClick();
        ActivityController<FavUserActivity> controller = Robolectric.buildActivity(FavUserActivity.class, Accounts.next()).setup();
        FavUserActivity favourites = controller.get();
        assertEquals(2, favourites.adapter.getItemCount());
        assertFalse(Accounts.shown(favourites.emptyText));
        // The fixture user is at row 0, and its handle is shown with an @ prefix while the extras
        // below carry the bare name.
        FavUserAdapter.UserViewHolder row = (FavUserAdapter.UserViewHolder) Accounts.row(favourites.recyclerView, 0);
        assertEquals("@dora", row.usernameText.getText().toString());
        assertEquals("Dora D", row.titleText.getText().toString());

        row.itemView.performClick();
        Intent user = Accounts.next();
        assertEquals(ShowAllData.class.getName(), Accounts.started(user));
        assertEquals("104", user.getStringExtra("USER_ID"));
        assertEquals("dora", user.getStringExtra("USER_NAME"));
        assertEquals("Dora D", user.getStringExtra("USER_FULLNAME"));
        assertEquals("https://media.example/img/instagram.png", user.getStringExtra("PROFILE_PIC"));

        // Un-starred on the feed, the user is gone when this screen shows again.
        ((ActivityAdapter.StarViewHolder) Accounts.row(drawer.recyclerView, 4)).starLayout.performClick();
        // Pause then resume drives the screen's reload of the stars, taking the count from 2 to 1
        // without recreating the activity.
        controller.pause().resume();
        assertEquals(1, favourites.adapter.getItemCount());
        // Back is pressed while offline, so finishing the screen does not depend on the network.
        Accounts.online(false);
        favourites.findViewById(R.id.btnBack).performClick();
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void noFavouritesShowTheEmptyText() {
        Host.installProviders();
        // Built from a plain intent with nothing starred, so the adapter has zero items and the
        // empty text is the only thing shown.
        FavUserActivity favourites = Robolectric.buildActivity(FavUserActivity.class,
                new Intent(Accounts.app(), FavUserActivity.class)).setup().get();
        assertEquals(0, favourites.adapter.getItemCount());
        assertTrue(Accounts.shown(favourites.emptyText));
    }
}
