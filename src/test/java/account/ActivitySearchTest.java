/*
 * Robolectric tests for the user search screen. Text typed into searchInput starts a topsearch
 * request with the spaces removed, and each user in the answer becomes a row showing "@" plus the
 * username and the full name. Tapping a row starts ShowAllData with that user's id, name, full
 * name and picture. Blank text or text typed while offline builds no request, and an answer with
 * no users shows noResultText. Each row's star adds or removes its user among the favourites that
 * StatusStorage keeps, stored as ChatRecords with the username in size and the user id in path.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vellarex.statusdownloader.Activity.ActivitySearch;
import com.vellarex.statusdownloader.Activity.ShowAllData;
import com.vellarex.statusdownloader.R;

import app.adapters.SearchAdapter;
import app.model.ChatRecord;
import app.storage.StatusStorage;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Host;

/** The user search (topsearch) and its rows. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {
    /**
     * Starts the web host once for the class, before any test opens a screen.
     */
    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    /** As the drawer's search button (SearchOpenListener) opens it. */
    private static ActivitySearch open() {
        Accounts.signIn();
        // Carries the same REORDER_TO_FRONT flag the drawer's search button uses.
        Intent intent = new Intent(Accounts.app(), ActivitySearch.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return Robolectric.buildActivity(ActivitySearch.class, intent).setup().get();
    }

    private static ActivitySearch search(String typed) {
        ActivitySearch search = open();
        search.searchInput.setText(typed);
        // Setting the text starts the search; the adapter is set only once the answer has been
        // handled on the main looper.
        Accounts.until(() -> search.adapter != null);
        return search;
    }

    @Test
    public void typedTextWithoutSpacesFindsUsersAndARowOpensItsUser() {
        Host.installProviders();
        ActivitySearch search = search("ab c");
        // The typed "ab c" becomes query=abc, so spaces are removed before the text goes into the
        // URL.
        assertEquals("https://www.instagram.com/web/search/topsearch/?context=blended&query=abc", search.searchUrl);
        assertEquals(2, search.adapter.getItemCount());
        assertFalse(Accounts.shown(search.progressBar));
        assertFalse(Accounts.shown(search.noResultText));
        // Position 1 is the second user in the answer.
        SearchAdapter.SearchViewHolder row = (SearchAdapter.SearchViewHolder) Accounts.row(search.recyclerView, 1);
        assertEquals("@abc.two", row.usernameText.getText().toString());
        assertEquals("Abc Two", row.titleText.getText().toString());

        // Position 0 is the first user, abc.one with id 201.
        Accounts.row(search.recyclerView, 0).itemView.performClick();
        Intent user = Accounts.next();
        assertEquals(ShowAllData.class.getName(), Accounts.started(user));
        assertEquals("201", user.getStringExtra("USER_ID"));
        assertEquals("abc.one", user.getStringExtra("USER_NAME"));
        assertEquals("Abc One", user.getStringExtra("USER_FULLNAME"));
        assertEquals("https://media.example/img/instagram.png", user.getStringExtra("PROFILE_PIC"));
    }

    @Test
    public void blankOrOfflineTextSearchesNothingAndNoUserShowsTheEmptyText() {
        Host.installProviders();
        ActivitySearch search = open();
        // Whitespace-only text builds no URL and shows no progress.
        search.searchInput.setText("   ");
        assertNull(search.searchUrl);
        assertFalse(Accounts.shown(search.progressBar));
        // When offline, text that is not blank still builds no URL and shows the
        // internet_connection toast instead.
        Accounts.online(false);
        search.searchInput.setText("abc");
        assertNull(search.searchUrl);
        assertEquals(search.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());

        Accounts.online(true);
        // Back online, a query that matches no user gives an empty adapter and the no-result text.
        search.searchInput.setText("nobody");
        Accounts.until(() -> search.adapter != null);
        assertEquals(0, search.adapter.getItemCount());
        assertTrue(Accounts.shown(search.noResultText));
    }

    private static ArrayList<String> favourites(ActivitySearch search) {
        ArrayList<String> names = new ArrayList<>();
        // Lists each favourite as "username/id", in storage order.
        for (ChatRecord record : new StatusStorage().getRecords(search)) {
            names.add(record.size + "/" + record.path);
        }
        return names;
    }

    @Test
    public void eachRowsStarAddsAndRemovesThatUser() {
        Host.installProviders();
        ActivitySearch search = search("abc");
        SearchAdapter.SearchViewHolder first = (SearchAdapter.SearchViewHolder) Accounts.row(search.recyclerView, 0);
        // The earlier row call already laid out both rows, so position 1 has a holder here.
        SearchAdapter.SearchViewHolder second = (SearchAdapter.SearchViewHolder) search.recyclerView.findViewHolderForAdapterPosition(1);
        // A favourite whose name starts with the first row's name is another user: it stays.
        ChatRecord longer = new ChatRecord();
        longer.size = "abc.one.x";
        longer.path = "301";
        // Stored before either star is tapped, so it stays first in the list.
        new StatusStorage().addRecord(search, longer);
        first.goLayout.performClick();
        second.goLayout.performClick();
        // Each tap appends its user, so the favourites follow the tap order.
        assertEquals("[abc.one.x/301, abc.one/201, abc.two/202]", favourites(search).toString());
        // Off again: the first row's star takes out that row's user, not the last row bound.
        first.goLayout.performClick();
        // Removal matches the exact username, so "abc.one.x" survives taking out "abc.one".
        assertEquals("[abc.one.x/301, abc.two/202]", favourites(search).toString());
        second.goLayout.performClick();
        assertEquals("[abc.one.x/301]", favourites(search).toString());
    }
}
