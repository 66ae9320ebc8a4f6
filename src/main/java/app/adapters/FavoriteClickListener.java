package app.adapters;

import android.content.Context;
import android.view.View;

import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.model.ChatRecord;
import app.model.MediaRecord;
import app.storage.StatusStorage;

import java.util.ArrayList;

/**
 * Toggles the tapped item in and out of stored favourites and updates the star icon. Match state
 * is kept on the adapter (isFound, foundIndex), not on this listener.
 */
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
        ArrayList<ChatRecord> chatRecord = adapter.storage.getRecords(adapter.context);

        // Look for a stored favourite whose whole name matches this item
        if (chatRecord != null && chatRecord.size() > 0) {
            for (int ii = 0; ii < chatRecord.size(); ++ii) {
                if (chatRecord.get(ii).size != null && item.extra != null && chatRecord.get(ii).size.equals(item.extra)) {
                    adapter.isFound = true;
                    adapter.foundIndex = ii;
                    System.out.println("position :" + position);
                    break;
                }
            }
        }

        String path;
        String thumb;
        String mimeType;
        String thumbUrl;
        String name;
        ChatRecord chatData;
        // With no stored favourites the isFound check is skipped, so a tap always adds.
        if (chatRecord != null && chatRecord.size() == 0) {
            System.out.println("position : " + position);

            path = adapter.records.get(position).date;
            thumb = adapter.records.get(position).path;
            mimeType = adapter.records.get(position).extra;
            thumbUrl = adapter.records.get(position).thumb;
            name = adapter.records.get(position).name;
            chatData = (new ChatRecord());
        } else {
            // isFound is cleared on this removal path, the only place it is reset. The next tap
            // then starts the scan fresh.
            if (adapter.isFound) {
                adapter.isFound = false;
                System.out.println(AdViewUtils.newBuilderFrom("position :isFound").append(adapter.foundIndex).toString());
                // Already a favourite: remove it from storage
                StatusStorage storage = adapter.storage;
                Context context = adapter.context;
                ChatRecord removed = chatRecord.get(adapter.foundIndex);
                int index = adapter.foundIndex;
                // The list is read again and the entry is removed by the index found in the
                // earlier read. Both reads must return the same order.
                ArrayList<ChatRecord> records = storage.getRecords(context);
                if (records != null) {
                    records.remove(index);
                }
                storage.saveRecords(context, records);

                holder.starIcon.setBackgroundResource(R.drawable.star_unselect);

                return;
            }

            System.out.println("position : " + position);

            // Values come from adapter.records at the captured position, not from item. item only
            // drives the match above.
            path = adapter.records.get(position).date;
            thumb = adapter.records.get(position).path;
            mimeType = adapter.records.get(position).extra;
            thumbUrl = adapter.records.get(position).thumb;
            name = adapter.records.get(position).name;
            chatData = (new ChatRecord());
        }

        // Stored fields do not line up with the local names. size must keep item.extra so the scan
        // above can find this record again.
        chatData.mimeType = path;
        chatData.path = thumb;
        chatData.size = mimeType;
        chatData.date = thumbUrl;
        chatData.name = name;
        adapter.storage.addRecord(adapter.context, chatData);
        holder.starIcon.setBackgroundResource(R.drawable.star_select);
    }
}
