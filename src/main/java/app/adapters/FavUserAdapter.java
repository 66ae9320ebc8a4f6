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

/**
 * Lists favourite users. Each row shows an image, a name, "@" plus the username, and optionally
 * the time text.
 */
public class FavUserAdapter extends RecyclerView.Adapter {
    public ArrayList<GroupRecord> users;
    public Context context;
    public final boolean hideSubtitle;

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
        // A position past the end of users is skipped, and the recycled row keeps its old content.
        if(i <= users.size() - 1){
            GroupRecord group = users.get(i);
            // fullname holds the group's imageUrl, and id holds its time. Both are passed on under
            // these names.
            final String fullname = group.imageUrl;
            final String pk = group.pk;
            final String username = group.username;
            final String title = group.fullName;
            String id = group.time;
            AdViewUtils.printConcat("FragFav_FULLNAME :", title, System.out);
            Glide.with(context).load(fullname).into(userViewHolder.profileImage);
            // hideSubtitle is final, so every row of this adapter either hides the time view
            // (GONE) or shows it.
            if(hideSubtitle){
                userViewHolder.timeText.setVisibility(View.GONE);
            }else {
                userViewHolder.timeText.setText(id);
            }
            userViewHolder.titleText.setText(title);
            userViewHolder.usernameText.setText("@"+username);
            userViewHolder.goIcon.setImageResource(R.drawable.star_select);

            // The listener captures i and the row values as they are at bind time.
            userViewHolder.itemView.setOnClickListener(new FavUserClickListener(this, i, pk, username, title, fullname ));

        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UserViewHolder(AdViewUtils.inflateLayout(viewGroup, R.layout.viewitemnew, viewGroup, false));
    }

    /**
     * The empty list created first is replaced at once by the caller's list, which is kept by
     * reference.
     */
    public FavUserAdapter(ArrayList<GroupRecord> arrayList2, FavUserActivity favUser, boolean hideSubtitle2) {
        this.users = new ArrayList<>();

        this.users = arrayList2;
        this.context = favUser;
        this.hideSubtitle = hideSubtitle2;

    }




    @Override
    public int getItemCount() {
        return this.users.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder{
        public ImageView profileImage;
        public TextView titleText, usernameText, timeText;
        public ImageView goIcon;


        public UserViewHolder(View view) {
            super(view);
            this.profileImage = (ImageView) view.findViewById(R.id.profileImage);
            this.titleText = (TextView) view.findViewById(R.id.title);
            this.timeText = (TextView) view.findViewById(R.id.tv_time);
            this.usernameText = (TextView) view.findViewById(R.id.tv_username);
            this.goIcon = (ImageView) view.findViewById(R.id.iv_go);
            RelativeLayout ll_go = (RelativeLayout) view.findViewById(R.id.ll_go);
            RelativeLayout container = (RelativeLayout) view.findViewById(R.id.profileImageContainer);
        }
    }
}
