package app.gallery;

import android.annotation.SuppressLint;
import android.view.View;

public class IgtvRefreshRunnable implements Runnable {
    public final IgtvFragment fragment;


    public IgtvRefreshRunnable(IgtvFragment igtvFragment) {
        this.fragment = igtvFragment;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void run() {
        IgtvFragment igtvFragment = this.fragment;
        // Refreshes only when the text, media list and adapter all exist and the list is visible.
        if (igtvFragment.unusedText != null && igtvFragment.mediaList != null && igtvFragment.mediaAdapter != null && igtvFragment.recyclerView.getVisibility() == View.VISIBLE) {
            this.fragment.mediaAdapter.notifyDataSetChanged();
        }
    }
}
