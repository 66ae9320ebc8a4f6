/*
 * Serves the highlights list as given, without copying it. Count, item and id come straight from
 * that list, and getView fills one item_highlight view with the record's title and cover picture.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.LinkRecord;

import com.bumptech.glide.Glide;
import com.vellarex.statusdownloader.Activity.ShowAllData;
import com.vellarex.statusdownloader.R;

import java.util.ArrayList;

/**
 * The highlight tray of a profile: one round cover with its title per highlight, for
 * HorizontalListView, which asks getView once per item and handles the clicks itself.
 */
public class HighlightAdapter extends BaseAdapter {

    public ArrayList<LinkRecord> highlights;
    public Context context;

    public HighlightAdapter(ArrayList<LinkRecord> highlights, ShowAllData activity) {
        this.highlights = highlights;
        this.context = activity;
    }

    @Override
    public int getCount() {
        return highlights.size();
    }

    @Override
    public Object getItem(int position) {
        return highlights.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id points to another highlight once the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is. Both the title and the cover are set again
        // below, so nothing from its last item stays, though the placeholder may show until Glide
        // loads the new cover.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_highlight, parent, false);
        LinkRecord highlight = highlights.get(position);
        ((TextView) view.findViewById(R.id.highlight_title)).setText(highlight.title);
        Glide.with(context).load(highlight.profileCover).placeholder(R.drawable.loadingimage).centerCrop().into((ImageView) view.findViewById(R.id.highlight_cover));
        return view;
    }
}
