/*
 * Feeds a ViewPager2 with rounded images of PreviewRecord entries, each loaded by Glide from the
 * record's path, and hands taps to BrowserLinkListener. Binding the second-to-last page posts
 * notifyRunnable to the pager; the runnable grows the list and refreshes the adapter so paging can
 * continue.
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
import app.model.PreviewRecord;

import com.vellarex.statusdownloader.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter {
    public Runnable notifyRunnable;
    public List<PreviewRecord> items;
    public Activity activity;
    public ViewPager2 pager;

    public SliderAdapter(Activity activity, List<PreviewRecord> items, ViewPager2 pager) {
        this.activity = activity;
        this.items = items;
        this.pager = pager;
        // Appends the list to itself so the pager can keep scrolling
        notifyRunnable = new Runnable() {
            @Override
            public void run() {
                items.addAll(items);
                notifyDataSetChanged();
            }
        };
    }


    public class SliderHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;

        public SliderHolder(View itemView) {
            super(itemView);
            image = (RoundedImageView) itemView.findViewById(R.id.imgMain);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderHolder(AdViewUtils.inflateLayout(parent, R.layout.slider_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SliderHolder sliderHolder = (SliderHolder) holder;
        PreviewRecord record = items.get(position);
        Glide.with(activity)
                .load(record.path)
                .placeholder(R.drawable.loadingimage)
                .into(sliderHolder.image);

        // Example: with 6 items, binding position 4 posts the runnable. Posting delays the change
        // past the current bind, because RecyclerView rejects data-change notifications while it
        // is computing a layout.
        if (position == items.size() - 2) {
            pager.post(notifyRunnable);
        }
        sliderHolder.image.setOnClickListener(new BrowserLinkListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
