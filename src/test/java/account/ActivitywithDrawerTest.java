/*
 * Robolectric tests for the signed-in account's feed screen. open lets FirstPageActivity start the
 * drawer for the stored user, and loaded waits until the feed answer has filled the adapter. The
 * tests cover how rows and ad rows are laid out, what a row tap starts, the star, the three sort
 * orders, pull to refresh, starting offline and retrying, and the error, empty and failure
 * answers. The error tests hand ready-made OkHttp responses straight to the drawer's
 * RequestCallback.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.vellarex.statusdownloader.Activity.ActivitySearch;
import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;
import com.vellarex.statusdownloader.Activity.FirstPageActivity;
import com.vellarex.statusdownloader.Activity.ShowAllData;
import com.vellarex.statusdownloader.R;

import app.adapters.ActivityAdapter;
import app.listeners.DrawerRefreshListener;
import app.listeners.MenuSortListener;
import app.model.ChatRecord;
import app.model.MediaRecord;
import app.storage.StatusStorage;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.Host;

/** The signed-in account's feed (reels tray) with its rows, menu, refresh and error states. */
@RunWith(RobolectricTestRunner.class)
public class ActivitywithDrawerTest {
    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    /** The drawer as FirstPageActivity opens it for the signed-in user. */
    static ActivitywithDrawer open() {
        Accounts.signIn();
        // For a signed-in user FirstPageActivity starts the drawer; that start intent, taken with
        // Accounts.next, builds the drawer, so it sees the same extras.
        Robolectric.buildActivity(FirstPageActivity.class, new Intent(Accounts.app(), FirstPageActivity.class)).setup();
        return Robolectric.buildActivity(ActivitywithDrawer.class, Accounts.next()).setup().get();
    }

    static ActivitywithDrawer loaded() {
        ActivitywithDrawer drawer = open();
        // The adapter is set only once the feed answer has been handled.
        Accounts.until(() -> drawer.adapter != null);
        return drawer;
    }

    @Test
    public void feedListsTheTrayUsersBetweenAdRowsAndEachRowOpensItsUser() {
        Host.installProviders();
        ActivitywithDrawer drawer = loaded();
        // These are the two cookies stored in COOKIE_PREF_tester by signIn.
        assertEquals(2, drawer.cookies.size());
        // 5 users, an ad row at 0 and at 5 (AdsHelper.adInterval).
        assertEquals(7, drawer.adapter.getItemCount());
        // View type 11 marks an ad row.
        assertEquals(11, drawer.adapter.getItemViewType(0));
        assertEquals(11, drawer.adapter.getItemViewType(5));
        assertFalse(Accounts.shown(drawer.progressView));
        // Position 1 is the first user row, right after the ad at position 0.
        ActivityAdapter.StarViewHolder row = (ActivityAdapter.StarViewHolder) Accounts.row(drawer.recyclerView, 1);
        assertEquals("Cara C", row.titleText.getText().toString());
        assertEquals("@cara", row.usernameText.getText().toString());

        row.itemView.performClick();
        Intent user = Accounts.next();
        assertEquals(ShowAllData.class.getName(), Accounts.started(user));
        assertEquals("101", user.getStringExtra("USER_ID"));
        assertEquals("cara", user.getStringExtra("USER_NAME"));
        assertEquals("Cara C", user.getStringExtra("USER_FULLNAME"));
        assertEquals("https://media.example/img/instagram.png", user.getStringExtra("PROFILE_PIC"));

        // The star adds the user to the favourites, and a second tap takes it out again; a stored
        // "carah" is another user and stays.
        ChatRecord other = new ChatRecord();
        other.size = "carah";
        // Stored before the star tap, so "carah" is at index 0 and "cara" is appended at index 1.
        new StatusStorage().addRecord(drawer, other);
        row.starLayout.performClick();
        assertEquals("cara", new StatusStorage().getRecords(drawer).get(1).size);
        assertEquals("101", new StatusStorage().getRecords(drawer).get(1).path);
        // The second tap removes only the exact "cara", leaving "carah" as the single record.
        row.starLayout.performClick();
        assertEquals("carah", new StatusStorage().getRecords(drawer).get(0).size);
        assertEquals(1, new StatusStorage().getRecords(drawer).size());

        drawer.findViewById(R.id.btnSearch).performClick();
        // Online, the search button starts ActivitySearch.
        assertEquals(ActivitySearch.class.getName(), Accounts.started(Accounts.next()));
    }

    private static List<String> fullNames(ActivitywithDrawer drawer) {
        List<String> names = new ArrayList<>();
        // thumb holds the full name on user rows and null on ad rows, as the sort assertions below
        // show.
        for (MediaRecord record : drawer.adapter.records) {
            names.add(record.thumb);
        }
        return names;
    }

    @Test
    public void sortMenuAndPullToRefresh() {
        Host.installProviders();
        ActivitywithDrawer drawer = loaded();
        drawer.findViewById(R.id.btnMenu).performClick();
        new MenuSortListener(drawer).onMenuItemClick(new RoboMenuItem(R.id.alphabet));
        // Alphabetical order puts the two null-named ad rows first.
        assertEquals(Arrays.asList(null, null, "Anna A", "Ben B", "Cara C", "Dora D", "Eve E"), fullNames(drawer));
        // Newest story first; the ad rows (no story) go last.
        new MenuSortListener(drawer).onMenuItemClick(new RoboMenuItem(R.id.recent));
        assertEquals(Arrays.asList("Ben B", "Eve E", "Cara C", "Dora D", "Anna A", null, null), fullNames(drawer));
        new MenuSortListener(drawer).onMenuItemClick(new RoboMenuItem(R.id.oldest));
        // Under oldest, Anna A, which is last among users under recent, sits at index 2.
        assertEquals("Anna A", fullNames(drawer).get(2));

        // A pull while the last load is still settling starts nothing; 2 s later it loads the feed again.
        ActivityAdapter before = drawer.adapter;
        // Built directly around the drawer's ResponseCallback, so a refresh runs without a swipe
        // gesture.
        DrawerRefreshListener refresh = new DrawerRefreshListener(new ActivitywithDrawer.ResponseCallback(drawer));
        refresh.onRefresh();
        // The same adapter object means no new load was started.
        assertSame(before, drawer.adapter);
        // Advancing the main looper 2 s lets the settle window pass, so the next pull loads.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        refresh.onRefresh();
        // A new adapter object is what marks a finished new load.
        Accounts.until(() -> drawer.adapter != before);
        assertNotSame(before, drawer.adapter);
        assertEquals(7, drawer.adapter.getItemCount());

        // Offline, a pull empties the list and shows the offline view.
        Accounts.online(false);
        // The offline pull empties the list at once, so no wait is needed before the assertions.
        refresh.onRefresh();
        assertEquals(0, drawer.adapter.getItemCount());
        assertTrue(Accounts.shown(drawer.offlineView));
        assertEquals(drawer.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineStartShowsTheOfflineViewAndItsTapRetries() {
        Host.installProviders();
        Accounts.online(false);
        ActivitywithDrawer drawer = open();
        assertTrue(Accounts.shown(drawer.offlineView));
        assertEquals(drawer.getString(R.string.internet_connection), drawer.messageText.getText().toString());
        // The content is INVISIBLE, not GONE, while the offline view is shown.
        assertEquals(View.INVISIBLE, drawer.contentView.getVisibility());
        drawer.offlineView.performClick();
        assertEquals(drawer.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
        drawer.findViewById(R.id.btnSearch).performClick();
        // Offline, the search button starts nothing.
        assertEquals(null, Accounts.next());

        Accounts.online(true);
        // Once back online, tapping the offline view loads the feed.
        drawer.offlineView.performClick();
        Accounts.until(() -> drawer.adapter != null);
        assertEquals(7, drawer.adapter.getItemCount());
        assertFalse(Accounts.shown(drawer.offlineView));
    }

    private static Response answer(int code, String body) {
        // Status, message and JSON body are all the callback needs; the request URL is set to
        // FEED_URL, and the message is "OK" only for 200.
        return new Response.Builder().request(new Request.Builder().url(ActivitywithDrawer.FEED_URL).build())
                .protocol(Protocol.HTTP_1_1).code(code).message(code == 200 ? "OK" : "Bad Request")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void errorAnswersShowTheErrorDialogAndAnEmptyTrayTheNoDataView() throws IOException {
        Host.installProviders();
        Accounts.online(false);
        ActivitywithDrawer drawer = open();
        // Opening offline keeps the drawer from loading by itself, so only the answers handed to
        // this callback below reach it; a null Call is passed because the callback is driven by
        // hand.
        ActivitywithDrawer.RequestCallback callback = new ActivitywithDrawer.RequestCallback(drawer);

        // A 400 answer shows the error dialog with the server's message in txtError.
        callback.onResponse(null, answer(400, "{\"status\":\"fail\",\"message\":\"login_required\"}"));
        // The answer is handled through the main looper, so the dialog appears only after it runs.
        Accounts.until(() -> drawer.dialog != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("login_required", dialogText(dialog, R.id.txtError));
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog; no screen is started.
        assertEquals(null, Accounts.next());

        // A 200 answer can still be a failure; OK then goes back to the login page to add the account again.
        callback.onResponse(null, answer(200, "{\"status\":\"fail\",\"message\":\"checkpoint_required\"}"));
        // The second failure builds a new dialog, so the wait is for a different object.
        Accounts.until(() -> drawer.dialog != dialog);
        assertEquals("checkpoint_required", dialogText(drawer.dialog, R.id.txtError));
        drawer.dialog.findViewById(R.id.btnOk).performClick();
        Intent login = Accounts.next();
        assertEquals(FirstPageActivity.class.getName(), Accounts.started(login));
        assertTrue(login.getBooleanExtra("ADD_ACCOUNT", false));

        // A successful answer with an empty tray shows the empty view and the no_data_found toast.
        callback.onResponse(null, answer(200, "{\"status\":\"ok\",\"tray\":[]}"));
        Accounts.until(() -> Accounts.shown(drawer.emptyView));
        assertEquals(drawer.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast());

        // A transport failure puts the exception message in messageText, shows the offline view
        // and empties the list.
        callback.onFailure(null, new IOException("timeout"));
        Accounts.until(() -> "timeout".equals(drawer.messageText.getText().toString()));
        assertTrue(Accounts.shown(drawer.offlineView));
        assertEquals(0, drawer.adapter.getItemCount());
    }
}
