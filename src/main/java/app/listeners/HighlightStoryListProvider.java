package app.listeners;

import com.vellarex.statusdownloader.Activity.HeighLightStory_shower;

import java.util.List;

/**
 * Cookie jar that always sends the story viewer's cookies and ignores received ones.
 */
public class HighlightStoryListProvider implements k.r {

    public final HeighLightStory_shower activity;

    public HighlightStoryListProvider(HeighLightStory_shower activity) {
        this.activity = activity;
    }

    @Override
    public List<k.n_2> a(k.z url) {
        // Every request URL gets the activity's current cookie list.
        return activity.cookies;
    }

    /**
     * Cookies from responses are discarded, so activity.cookies stays the only cookie source.
     */
    @Override
    public void b(k.z url, List<k.n_2> list) {
    }
}
