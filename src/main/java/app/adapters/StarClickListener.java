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
        ArrayList<ChatRecord> chatRecord = adapter.storage.getRecords(adapter.context);
        // Look for a stored favourite for the current user name
        if (chatRecord != null && chatRecord.size() > 0) {
            for (int i = 0; i < chatRecord.size(); i++) {
                // No null guard here, so a stored record whose size is null throws. Like the other
                // listener, this compares the whole name.
                if (chatRecord.get(i).size.equals(adapter.posts.get(position).date)) {
                    adapter.isFound = true;
                    adapter.selectedIndex = i;
                    System.out.println("position :" + i);
                    break;
                }
            }
        }

        String path;
        String date;
        String mimeType;
        String name;
        ChatRecord chatData;

        // An empty store skips the isFound check, so the tap always adds.
        if (chatRecord != null && chatRecord.size() == 0) {

            name = adapter.posts.get(position).name;
            path = adapter.posts.get(position).path;
            date = adapter.posts.get(position).date;
            mimeType = adapter.posts.get(position).mimeType;
            chatData = (new ChatRecord());
        } else {
            if (adapter.isFound) {
                adapter.isFound = false;
                System.out.println(AdViewUtils.newBuilderFrom("position :isFound").append(adapter.selectedIndex).toString());

                // Already a favourite: remove it from storage
                StatusStorage storage = adapter.storage;
                Context context = adapter.context;
                // selectedIndex comes from the earlier read. The list is read again and the entry
                // is removed by that index, so both reads must keep the same order.
                ChatRecord removed = chatRecord.get(adapter.selectedIndex);
                int index = adapter.selectedIndex;
                ArrayList<ChatRecord> records = storage.getRecords(context);
                if (records != null) {
                    records.remove(index);
                }
                storage.saveRecords(context, records);

                holder.goIcon.setBackgroundResource(R.drawable.star_unselect);

                return;
            }

            name = adapter.posts.get(position).name;
            path = adapter.posts.get(position).path;
            date = adapter.posts.get(position).date;
            mimeType = adapter.posts.get(position).mimeType;
            chatData = (new ChatRecord());
        }

        chatData.mimeType = name;
        chatData.path = path;
        // size gets the row's date, which SearchAdapter exposes as userName. That keeps later
        // scans able to match. name is always stored as null.
        chatData.size = date;
        chatData.date = mimeType;
        chatData.name = null;
        adapter.storage.addRecord(adapter.context, chatData);

        holder.goIcon.setBackgroundResource(R.drawable.star_select);
    }

}
