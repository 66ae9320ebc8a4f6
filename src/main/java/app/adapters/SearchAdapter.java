/*
 * Binds ProfileRecord entries from a search into rows of viewitem, each showing a profile image,
 * an @-prefixed user name, a title and a star that marks stored favourites. Each bind copies the
 * row's fields into static fields, reads the favourites from StatusStorage to choose the star
 * image, and attaches StarClickListener, ShowDataClickListener and ItemLongClickListener. While
 * toggling a favourite, StarClickListener writes selectedIndex and isFound back into this adapter.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarex.statusdownloader.Activity.ActivitySearch;
import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.model.ChatRecord;
import app.model.ProfileRecord;
import app.storage.StatusStorage;

import java.util.ArrayList;

/**
 * Displays post data in a {@link RecyclerView}.
 * */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    /**
     * These statics are shared by every instance and hold the last bound row's values, not those
     * of any particular row.
     */
    public static String title;
    public static String userName;
    public static String fullName;
    public static String imageUrl;

    /**
     * When true, the time text of every row is removed from the layout; otherwise it is shown
     * empty.
     */
    public final boolean compact;
    public ArrayList<String> likedNames = new ArrayList<String>();

    /**
     * StarClickListener sets this to the index of the matched favourite; it stays -1 until a match
     * is found.
     */
    public int selectedIndex = -1;
    public boolean isFound = false;

    public Context context;
    public StatusStorage storage = new StatusStorage();

    public ArrayList<ProfileRecord> posts;

    public SearchAdapter(ArrayList<ProfileRecord> posts, ActivitySearch activity, boolean compact) {
        this.posts = new ArrayList<>(posts);
        this.context = activity;
        this.compact = compact;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }


    @Override
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(SearchAdapter.SearchViewHolder holder, final int position) {


        if (position <= (posts.size() - 1)) {

            ProfileRecord result = posts.get(position);
            fullName = result.path;
            userName = result.date;
            title = result.mimeType;
            String imageName = result.name;
                // With a null name, neither the image nor imageUrl changes, so the row keeps any
                // image from its previous binding.
                if (imageName != null) {
                    imageUrl = imageName;
                    Log.e("USerName--)", AdViewUtils.newBuilderFrom("").append(userName).append("").append(position).toString());
                    Glide.with(context).load(imageUrl).placeholder(R.drawable.loadingimage).into(holder.profileImage);

                }




            if (this.compact) {
                holder.timeText.setVisibility(View.GONE);
            } else {

                    holder.timeText.setText(null);

            }
            holder.usernameText.setText(AdViewUtils.newBuilderFrom("@").append(userName).toString());

            holder.titleText.setText(title);

            // Mark the star when this user name is among the stored favourites
            ArrayList<ChatRecord> favourites = storage.getRecords(context);

            // With no stored favourites, the star image is left untouched, so a recycled row can
            // keep a previous row's star.
            if (favourites != null && favourites.size() > 0) {
                likedNames.clear();
                for (int i = 0; i < favourites.size(); i++) {

                    // The star image is reset on every pass, but once the user name is in
                    // likedNames it stays selected, so the final image shows whether any stored
                    // record's size equals userName. For example, sizes [a, b] with userName b
                    // give unselected, then selected.
                    likedNames.add(favourites.get(i).size);

                    if (likedNames.contains(userName)) {
                        holder.goIcon.setBackgroundResource(R.drawable.star_select);

                    } else {
                        holder.goIcon.setBackgroundResource(R.drawable.star_unselect);
                    }

                }

            }
            holder.goLayout.setOnClickListener(new StarClickListener(this, position, holder));
            holder.itemView.setOnClickListener(new ShowDataClickListener(this, position));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        }

    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = AdViewUtils.inflateLayout(viewGroup, R.layout.viewitem, viewGroup, false);
        return new SearchViewHolder(view);
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {



        public TextView titleText, usernameText, timeText;
        public ImageView goIcon, profileImage;


        public RelativeLayout containerLayout;
        public RelativeLayout goLayout;


        public SearchViewHolder(View view) {
            super(view);

            profileImage = view.findViewById(R.id.profileImage);
            titleText = view.findViewById(R.id.title);
            timeText = view.findViewById(R.id.tv_time);
            usernameText = view.findViewById(R.id.tv_username);
            goIcon = view.findViewById(R.id.iv_go);

            goLayout = view.findViewById(R.id.ll_go);
            containerLayout = view.findViewById(R.id.profileImageContainer);


        }
    }

}
