/*
 * Feeds a three-user tray to the drawer screen's response callback, then clicks each sort item
 * through MenuSortListener and checks the order of activity.mediaList after every click. The
 * network is switched off before the screen is built, so the only feed the parser sees is the one
 * the test passes in. The main looper is idled once so the parsed list is in place before the
 * first check. users() reduces the list to usernames, writing "-" for a record whose extra is
 * null.
 */
package downloads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.listeners.MenuSortListener;
import app.model.MediaRecord;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;
import com.vellarex.statusdownloader.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import testsupport.Host;

/** The sort menu (alphabet / oldest / recent) orders the list as ThumbComparator and NameComparator do. */
@RunWith(RobolectricTestRunner.class)
public class SortMenuTest {
    /**
     * The latest_reel_media values 300, 100 and 200 differ from both the feed order and the name
     * order, so each sort gives its own order: by name alice, bob, carol; oldest first alice
     * (100), carol (200), bob (300).
     */
    private static final String FEED = "{\"status\":\"ok\",\"tray\":["
            + "{\"latest_reel_media\":300,\"user\":{\"pk\":\"1\",\"username\":\"bob\",\"full_name\":\"Bob\"}},"
            + "{\"latest_reel_media\":100,\"user\":{\"pk\":\"2\",\"username\":\"alice\",\"full_name\":\"Alice\"}},"
            + "{\"latest_reel_media\":200,\"user\":{\"pk\":\"3\",\"username\":\"carol\",\"full_name\":\"Carol\"}}]}";

    private static List<String> users(ActivitywithDrawer activity) {
        List<String> users = new ArrayList<>();
        for (MediaRecord record : activity.mediaList) users.add(record.extra == null ? "-" : record.extra);
        return users;
    }

    @Test
    public void alphabetSortsByFullNameOldestAndRecentByLatestReel() {
        Application app = RuntimeEnvironment.getApplication();
        Host.installProviders();
        // offline, so the screen sends no feed request; the feed body then goes through the screen's own parser
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivitywithDrawer activity = Robolectric.buildActivity(ActivitywithDrawer.class, new Intent(app, ActivitywithDrawer.class)).setup().get();
        new ActivitywithDrawer.ResponseCallback(activity).onData(FEED);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Before any sort, one nameless record comes ahead of the three users, and the users keep
        // the feed's order.
        assertEquals(Arrays.asList("-", "bob", "alice", "carol"), users(activity));

        MenuSortListener sort = new MenuSortListener(activity);
        sort.onMenuItemClick(new RoboMenuItem(R.id.alphabet));
        // the blank ad row has no name and sorts first
        assertEquals(Arrays.asList("-", "alice", "bob", "carol"), users(activity));
        sort.onMenuItemClick(new RoboMenuItem(R.id.oldest));
        assertEquals(Arrays.asList("-", "alice", "carol", "bob"), users(activity));
        sort.onMenuItemClick(new RoboMenuItem(R.id.recent));
        // Recent is the reverse of oldest: bob (300), carol (200), alice (100), with the nameless
        // record moved from first to last.
        assertEquals(Arrays.asList("bob", "carol", "alice", "-"), users(activity));
        // The adapter must hold the same order the sorts left in mediaList, so the screen shows
        // what was sorted.
        assertEquals(activity.mediaList, activity.adapter.records);
    }
}
