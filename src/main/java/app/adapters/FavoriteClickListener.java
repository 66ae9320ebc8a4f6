/*
 * Toggles a row of ActivityAdapter in and out of the favourites kept by StatusStorage when its
 * star is tapped. The click scans the stored records for one whose size equals the item's extra,
 * and records any hit in the adapter's shared isFound and foundIndex fields. A hit removes that
 * record and shows the unselected star. With no hit, the click builds a new record from the
 * adapter's record at the captured position, stores it and shows the selected star.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.model.ChatRecord;
import app.model.MediaRecord;
import app.storage.StatusStorage;

import java.util.ArrayList;

public final class FavoriteClickListener implements View.OnClickListener {
    public final ActivityAdapter adapter;
    public final MediaRecord item;
    public final int position;
    public final ActivityAdapter.StarViewHolder holder;

    public FavoriteClickListener(ActivityAdapter adapter, MediaRecord item, int position, ActivityAdapter.StarViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ActivityAdapter adapter = this.adapter;
        MediaRecord item = this.item;
        int position = this.position;
        ActivityAdapter.StarViewHolder holder = this.holder;
        ArrayList<ChatRecord> favourites = adapter.storage.getRecords(adapter.context);

        // Look for a stored favourite whose whole name matches this item
        if (favourites != null && favourites.size() > 0) {
            for (int i = 0; i < favourites.size(); ++i) {
                if (favourites.get(i).size != null && item.extra != null && favourites.get(i).size.equals(item.extra)) {
                    // isFound and foundIndex live on the adapter and carry the hit to the branch
                    // below; isFound is cleared only when the removal runs.
                    adapter.isFound = true;
                    adapter.foundIndex = i;
                    System.out.println("position :" + position);
                    break;
                }
            }
        }

        String pictureUrl;
        String userId;
        String userName;
        String fullName;
        String time;
        ChatRecord favourite;
        if (favourites != null && favourites.size() == 0) {
            System.out.println("position : " + position);

            // The new record is read from adapter.records at the captured position, not from the
            // item field, so if the list has changed since binding, a different entry is copied.
            pictureUrl = adapter.records.get(position).date;
            userId = adapter.records.get(position).path;
            userName = adapter.records.get(position).extra;
            fullName = adapter.records.get(position).thumb;
            time = adapter.records.get(position).name;
            favourite = (new ChatRecord());
        } else {
            if (adapter.isFound) {
                adapter.isFound = false;
                System.out.println(AdViewUtils.newBuilderFrom("position :isFound").append(adapter.foundIndex).toString());
                // Already a favourite: remove it from storage
                StatusStorage storage = adapter.storage;
                Context context = adapter.context;
                ChatRecord removed = favourites.get(adapter.foundIndex);
                int index = adapter.foundIndex;
                // Removal is by index on a freshly read list, so foundIndex stays valid only while
                // storage is unchanged between the two reads. For example, three stored records
                // with a hit at index 1 leave two records, the former entries 0 and 2.
                ArrayList<ChatRecord> records = storage.getRecords(context);
                if (records != null) {
                    records.remove(index);
                }
                storage.saveRecords(context, records);

                holder.starIcon.setBackgroundResource(R.drawable.star_unselect);

                return;
            }

            System.out.println("position : " + position);

            pictureUrl = adapter.records.get(position).date;
            userId = adapter.records.get(position).path;
            userName = adapter.records.get(position).extra;
            fullName = adapter.records.get(position).thumb;
            time = adapter.records.get(position).name;
            favourite = (new ChatRecord());
        }

        // Stored fields do not hold the values their names suggest. size must keep item.extra so the scan
        // above can find this record again.
        favourite.mimeType = pictureUrl;
        favourite.path = userId;
        favourite.size = userName;
        favourite.date = fullName;
        favourite.name = time;
        adapter.storage.addRecord(adapter.context, favourite);
        holder.starIcon.setBackgroundResource(R.drawable.star_select);
    }
}
