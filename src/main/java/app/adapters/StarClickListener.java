/*
 * Handles a tap on a search row's star. It reads the favourites from StatusStorage and looks for a
 * record whose size equals the row's date field. On a match it removes that record and shows the
 * unselected star; otherwise it stores a new record built from the row's ProfileRecord and shows
 * the selected star. The match reaches the branch below through the adapter's isFound and
 * selectedIndex fields.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.model.ChatRecord;
import app.storage.StatusStorage;

import java.util.ArrayList;

/**
 * Toggles a search row in and out of stored favourites. The match uses the user name in
 * this row's own data.
 */
public class StarClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;
    public final int position;

    public final SearchAdapter.SearchViewHolder holder;

    public StarClickListener(SearchAdapter adapter, int position, SearchAdapter.SearchViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ChatRecord> favourites = adapter.storage.getRecords(adapter.context);
        // Look for a stored favourite for the current user name
        if (favourites != null && favourites.size() > 0) {
            for (int i = 0; i < favourites.size(); i++) {
                // No null guard here, so a stored record whose size is null throws. Like the other
                // listener, this compares the whole name.
                if (favourites.get(i).size.equals(adapter.posts.get(position).date)) {
                    adapter.isFound = true;
                    adapter.selectedIndex = i;
                    System.out.println("position :" + i);
                    break;
                }
            }
        }

        String fullName;
        String userName;
        String title;
        String imageUrl;
        ChatRecord favourite;

        // An empty favourites list cannot contain a match, so it goes straight to adding.
        if (favourites != null && favourites.size() == 0) {

            imageUrl = adapter.posts.get(position).name;
            fullName = adapter.posts.get(position).path;
            userName = adapter.posts.get(position).date;
            title = adapter.posts.get(position).mimeType;
            favourite = (new ChatRecord());
        } else {
            if (adapter.isFound) {
                adapter.isFound = false;
                System.out.println(AdViewUtils.newBuilderFrom("position :isFound").append(adapter.selectedIndex).toString());

                // Already a favourite: remove it from storage
                StatusStorage storage = adapter.storage;
                Context context = adapter.context;
                ChatRecord removed = favourites.get(adapter.selectedIndex);
                int index = adapter.selectedIndex;
                // Removal is by index on a list read again from storage, so selectedIndex has to
                // still point at the same record; the list, now one record shorter, is then saved
                // back.
                ArrayList<ChatRecord> records = storage.getRecords(context);
                if (records != null) {
                    records.remove(index);
                }
                storage.saveRecords(context, records);

                holder.goIcon.setBackgroundResource(R.drawable.star_unselect);

                return;
            }

            imageUrl = adapter.posts.get(position).name;
            fullName = adapter.posts.get(position).path;
            userName = adapter.posts.get(position).date;
            title = adapter.posts.get(position).mimeType;
            favourite = (new ChatRecord());
        }

        // size takes the row's user name, the value SearchAdapter compares against likedNames and
        // the scan above compares against, so a stored record is found again on later binds and
        // taps.
        favourite.mimeType = imageUrl;
        favourite.path = fullName;
        favourite.size = userName;
        favourite.date = title;
        // name is stored as null, so records saved from search rows carry no value in that field.
        favourite.name = null;
        adapter.storage.addRecord(adapter.context, favourite);

        holder.goIcon.setBackgroundResource(R.drawable.star_select);
    }

}
