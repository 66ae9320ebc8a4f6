/*
 * Runs an Instagram top-search when the keyboard's search action is pressed with non-empty text.
 * It copies the query into ActivitySearch fields, shows the progress bar, builds searchUrl and
 * calls loadResults. When offline, it shows a toast and loads nothing.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.ActivitySearch;
import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ActivitySearch search;

    public SearchEditorActionListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Returning false for any other action, or for empty text, leaves the event to the default
        // editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String queryText = v.getText().toString();
            // This tests the raw text, so "   " passes here but becomes empty below. That input
            // loads nothing, yet still returns true.
            if (queryText.length() > 0) {
                search.submitted = true;
                search.lastQuery = queryText;

                if (search.isNetworkAvailable()) {
                    search.trimmedQuery = queryText.trim();
                    // Every space is removed, not just the outer ones: " foo bar " becomes
                    // "foobar".
                    search.trimmedQuery = search.trimmedQuery.replace(" ", "");

                    search.query = queryText.trim();
                    search.query = search.query.replace(" ", "");
                    if (search.query != null && search.query.length() != 0) {
                        if (search.submitted) {
                            // submitted is set true just above and cleared here, so it is true
                            // only between the two points.
                            search.loading = true;
                            search.submitted = false;
                            search.progressBar.setVisibility(View.VISIBLE);
                            // The space-free query is appended directly to the endpoint prefix, so
                            // "foo bar" is requested as "foobar".
                            search.searchUrl = AdViewUtils.newBuilderFrom("https://www.instagram.com/web/search/topsearch/?context=blended&query=").append(search.query).toString();
                            search.loadResults();
                            // query is cleared after loadResults returns, so the value sent
                            // travels only through searchUrl.
                            search.query = "";
                        }
                    }
                } else {
                    Toast.makeText(search, search.getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
                }

                // Any non-empty search-action text is consumed, whether or not a load started, so
                // the editor does not also handle the action.
                return true;
            }
        }

        return false;
    }
}
