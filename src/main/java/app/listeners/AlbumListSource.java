package app.listeners;

import com.vellarex.statusdownloader.Activity.AlbumActivity;

import java.util.List;

/**
 * b discards its arguments, and a always returns the activity's albumItems list itself.
 */
public class AlbumListSource implements k.r {

    public final AlbumActivity activity;

    public AlbumListSource(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(k.z url, List<k.n_2> cookies) {

    }

    @Override
    public List<k.n_2> a(k.z url) {
        return activity.albumItems;
    }
}
