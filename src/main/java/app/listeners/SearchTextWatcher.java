/*
 * Runs an Instagram top-search on every text change of the search box. Each change writes several
 * fields on the search activity: lastQuery, then a space-free query from which searchUrl is built.
 * It then flags loading, shows the progress bar and calls loadResults. The activity reads these
 * shared fields, so the order of assignments matters.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import app.ads.util.AdViewUtils;

import com.vellarex.statusdownloader.Activity.ActivitySearch;
import com.vellarex.statusdownloader.R;

public class SearchTextWatcher implements TextWatcher {
    public final ActivitySearch activity;

    public SearchTextWatcher(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        text.length();
        // submitted is set true on every change and then checked and cleared below, gating the
        // load to this call.
        activity.submitted = true;
        activity.lastQuery = text;
        if (activity.isNetworkAvailable()) {
            // Both fields get the same treatment: trimmed, then every space removed, so "  a b "
            // becomes "ab".
            this.activity.trimmedQuery = text.trim();
            activity.trimmedQuery = activity.trimmedQuery.replace(" ", "");
            this.activity.query = text.trim();
            activity.query = activity.query.replace(" ", "");
            String query = this.activity.query;
            // Text that is empty after this, such as "   ", returns without loading or changing
            // the progress bar.
            if (query != null && query.length() != 0) {
                if (activity.submitted) {
                    activity.loading = true;
                    activity.submitted = false;
                    // The progress bar shows while results load.
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // The query is appended as is, with no URL encoding beyond the spaces already
                    // removed.
                    this.activity.searchUrl = AdViewUtils.newBuilderFrom("https://www.instagram.com/web/search/topsearch/?context=blended&query=").append(this.activity.query).toString();
                    this.activity.loadResults();
                    // query is cleared once the URL is built; trimmedQuery keeps the last value.
                    this.activity.query = "";
                    return;
                }
                return;
            }
            return;
        }
        // Offline only shows a toast; lastQuery and submitted were already updated.
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
    }




    /**
     * No work happens after the edit; every action is taken in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Nothing is captured before the change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int before, int count) {


    }



}
