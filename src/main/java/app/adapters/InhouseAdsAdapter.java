/*
 * Pages ShareEntry images through a ViewPager2, loading each path with Glide, and makes the list
 * seem endless. Binding the second-to-last page posts refreshTask, which doubles the list in
 * place. Clicks on an image are handed to ChromeTabListener with this adapter and the bound
 * position.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.util.AdViewUtils;
import app.model.ShareEntry;

import com.vellarex.statusdownloader.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class InhouseAdsAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<ShareEntry> items;

    /**
     * Used only as a handler to post refreshTask after the current bind returns.
     */
    public ViewPager2 pager;

    // Appends the list to itself so the pager keeps scrolling, then refreshes the adapter.
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            items.addAll(items);
            InhouseAdsAdapter.this.notifyDataSetChanged();
        }
    };


    public InhouseAdsAdapter(Activity activity, List<ShareEntry> items, ViewPager2 pager) {
        this.activity = activity;
        this.items = items;
        this.pager = pager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SocialMediaViewHolder(AdViewUtils.inflateLayout(viewGroup,R.layout.layout_socialmedia,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SocialMediaViewHolder holder = (SocialMediaViewHolder) viewHolder;
        final ShareEntry entry = items.get(position);

        Glide.with(activity)
                .load(entry.path)
                .placeholder(R.drawable.loadingimage)
                .into(holder.image);

        // With 4 items, binding position 2 doubles the list to 8, and the next growth happens at
        // position 6. A one-item list never matches, since size - 2 is -1.
        if (position == items.size() - 2) {
            // Posting defers the list change and the notify until after this bind call, rather
            // than altering the data while RecyclerView is binding.
            pager.post(refreshTask);
        }

        // The listener captures the bind-time position, which after doubling still indexes a valid
        // entry, since the list only grows.
        holder.image.setOnClickListener(new ChromeTabListener(this, position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class SocialMediaViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;

        public SocialMediaViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imgSocialMedia);
        }

    }


}
