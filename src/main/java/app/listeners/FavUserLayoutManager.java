package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellarex.statusdownloader.Activity.FavUserActivity;

public class FavUserLayoutManager extends LinearLayoutManager {

    /**
     * Both arguments are ignored; the list is always vertical and not reversed.
     */
    public FavUserLayoutManager(FavUserActivity favUserActivity, Context context) {
        super(LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public boolean Z0() {
        return false;
    }
}
