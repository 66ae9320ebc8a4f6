package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellarex.statusdownloader.Activity.FavUserActivity;

public class FavUserLayoutManager extends LinearLayoutManager {

    /**
     * The activity argument is ignored; the list is always vertical and not reversed.
     */
    public FavUserLayoutManager(FavUserActivity favUserActivity, Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
