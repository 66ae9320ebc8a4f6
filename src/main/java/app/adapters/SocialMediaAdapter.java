/*
 * Feeds a ViewPager2 with rounded images of DownloadRecord entries, each loaded by Glide from the
 * record's path, and hands taps to SocialMediaLinkListener. Binding the page two from the end
 * posts notifyRunnable to the pager, which enlarges the list and calls notifyDataSetChanged so the
 * pages keep coming.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.util.AdViewUtils;
import app.model.DownloadRecord;

import com.vellarex.statusdownloader.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SocialMediaAdapter extends RecyclerView.Adapter {
    public List<DownloadRecord> items;
    public Activity activity;
    public ViewPager2 pager;
    // Appends the list to itself so the pager can keep scrolling
    public Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            items.addAll(items);
            notifyDataSetChanged();
        }
    };

    public SocialMediaAdapter(Activity activity, List<DownloadRecord> items, ViewPager2 pager) {
        this.activity = activity;
        this.items = items;
        this.pager = pager;
    }


    public class SocialMediaHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;

        public SocialMediaHolder(View itemView) {
            super(itemView);
            image = (RoundedImageView) itemView.findViewById(R.id.imgSocialMedia);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SocialMediaHolder(AdViewUtils.inflateLayout(parent, R.layout.layout_socialmedia, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SocialMediaHolder socialHolder = (SocialMediaHolder) holder;
        DownloadRecord record = items.get(position);
        Glide.with(activity)
                .load(record.path)
                .placeholder(R.drawable.loadingimage)
                .into(socialHolder.image);
        // Example: with 4 records, binding position 2 posts the runnable; if the list then holds
        // 8, the trigger moves to position 6. A one-item list never matches, since size - 2 is -1.
        // The post delays the change until RecyclerView is no longer binding.
        if (position == items.size() - 2) {
            pager.post(notifyRunnable);
        }
        socialHolder.image.setOnClickListener(new SocialMediaLinkListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
