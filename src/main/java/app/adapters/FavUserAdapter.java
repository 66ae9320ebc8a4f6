/*
 * Shows a list of GroupRecord entries as RecyclerView rows. Each row has a picture loaded by
 * Glide, a full name, an @-prefixed username, an optional time subtitle and a star icon.
 * onCreateViewHolder wraps each inflated viewitemnew row in a UserViewHolder, which looks up its
 * child views once. onBindViewHolder then fills those views from the record at the given position
 * and attaches a FavUserClickListener. The adapter reads the list it was given at construction,
 * and that list's size drives getItemCount.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarex.statusdownloader.Activity.FavUserActivity;
import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.model.GroupRecord;

import java.util.ArrayList;

public class FavUserAdapter extends RecyclerView.Adapter {
    public ArrayList<GroupRecord> users;
    public Context context;
    /**
     * Fixed at construction. When true, every bound row hides its time view instead of filling it.
     */
    public final boolean hideSubtitle;

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
        // Same as position < users.size(). With three records, positions 0 to 2 are bound, and any
        // higher position leaves the row as it was.
        if(position <= users.size() - 1){
            GroupRecord group = users.get(position);
            // imageUrl loads the group's picture, and time fills its subtitle. Both are passed on under
            // these names.
            final String imageUrl = group.imageUrl;
            final String pk = group.pk;
            final String username = group.username;
            final String fullName = group.fullName;
            String time = group.time;
            AdViewUtils.printConcat("FragFav_FULLNAME :", fullName, System.out);
            // Glide.with(context) ties the image request to the activity passed to the
            // constructor.
            Glide.with(context).load(imageUrl).into(userViewHolder.profileImage);
            if(hideSubtitle){
                userViewHolder.timeText.setVisibility(View.GONE);
            }else {
                userViewHolder.timeText.setText(time);
            }
            userViewHolder.titleText.setText(fullName);
            // A username of abc is shown as @abc.
            userViewHolder.usernameText.setText("@"+username);
            userViewHolder.goIcon.setImageResource(R.drawable.star_select);

            // The listener captures position and the row values as they are at bind time.
            userViewHolder.itemView.setOnClickListener(new FavUserClickListener(this, position, pk, username, fullName, imageUrl ));

        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new UserViewHolder(AdViewUtils.inflateLayout(viewGroup, R.layout.viewitemnew, viewGroup, false));
    }

    public FavUserAdapter(ArrayList<GroupRecord> users, FavUserActivity activity, boolean hideSubtitle) {
        this.users = new ArrayList<>();

        // The caller's list is kept by reference, so getItemCount and onBindViewHolder see any
        // later changes made to it.
        this.users = users;
        this.context = activity;
        this.hideSubtitle = hideSubtitle;

    }




    @Override
    public int getItemCount() {
        return this.users.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder{
        public ImageView profileImage;
        public TextView titleText, usernameText, timeText;
        public ImageView goIcon;


        /**
         * Child views are looked up once here, so each bind only sets their contents.
         */
        public UserViewHolder(View view) {
            super(view);
            this.profileImage = (ImageView) view.findViewById(R.id.profileImage);
            this.titleText = (TextView) view.findViewById(R.id.title);
            this.timeText = (TextView) view.findViewById(R.id.tv_time);
            this.usernameText = (TextView) view.findViewById(R.id.tv_username);
            this.goIcon = (ImageView) view.findViewById(R.id.iv_go);
            RelativeLayout goLayout = (RelativeLayout) view.findViewById(R.id.ll_go);
            RelativeLayout container = (RelativeLayout) view.findViewById(R.id.profileImageContainer);
        }
    }
}
