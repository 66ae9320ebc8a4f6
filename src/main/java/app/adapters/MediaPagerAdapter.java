/*
 * Serves one ImageViewPageFragment per file path to a ViewPager, passing the path and a 1-based
 * position label as arguments. deleteItem removes the file from storage and its path from the
 * list, then notifies the pager. The pager's getItemPosition answers then decide which existing
 * pages are recreated.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import app.gallery.ImageViewPageFragment;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class MediaPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * The same list that deleteItem mutates; its indexes line up with pager positions.
     */
    public ArrayList<String> paths;

    public MediaPagerAdapter(androidx.fragment.app.FragmentManager fm, ArrayList<String> paths) {
        super(fm);
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    // Unknown pages report POSITION_NONE so the pager drops them.
    @Override
    public int getItemPosition(Object object) {
        // The pager passes the object returned by instantiateItem, and it is compared against path
        // strings by equals; any object not equal to a stored path yields -1.
        int index = paths.indexOf(object);
        return (index == -1) ? POSITION_NONE : index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {

        androidx.fragment.app.Fragment fragment = new ImageViewPageFragment();

        Bundle args = new Bundle();
        args.putString("path", paths.get(position));
        // The label is 1-based text, so page 0 carries 1 and page 4 carries 5.
        args.putString("position", "" + (position + 1));
        Log.v("Position77777777", "" + position);
        fragment.setArguments(args);

        return fragment;

    }

    // Deletes the file at the position; returns -10 if it could not be deleted, else the new count.
    public int deleteItem(int position) {
        Log.v("Position666666666666666", "" + position);
        File imageFile = new File(paths.get(position));
        // If delete returns false, nothing is removed, so paths and the pages stay as they were.
        boolean deleted = imageFile.delete();
        Log.v("ARRAYSIZE1", "" + paths.size());

        if (!deleted) {
            return -10;
        }

        // remove(int) drops by index. With 3 paths, deleting index 1 leaves 2 and returns 2;
        // deleting the only path returns 0, which stays distinct from -10.
        paths.remove(position);

        notifyDataSetChanged();

        Log.v("ARRAYSIZE2", "" + paths.size());

        Log.v("ARRAYSIZE3", "" + paths.size());
        return paths.size();
    }

}
