package app.adapters;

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

public class SocialMediaAdapter2 extends RecyclerView.e_2 {

    public Activity activity;
    /**
     * Grows in place through refreshTask, so the caller's list doubles too.
     */
    public List<ShareEntry> items;

    public ViewPager2 pager;

    // Appends the list to itself so the pager keeps scrolling, then refreshes the adapter.
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Doubles the list each run: 4 entries become 8, then 16.
            items.addAll(items);
            SocialMediaAdapter2.this.a.b();
        }
    };


    public SocialMediaAdapter2(Activity activity, List<ShareEntry> items, ViewPager2 pager) {
        this.activity = activity;
        this.items = items;
        this.pager = pager;
    }

    @Override
    public RecyclerView.b0 f(ViewGroup viewGroup, int i) {
        return new SocialMediaViewHolder(AdViewUtils.inflateLayout(viewGroup,R.layout.layout_socialmedia,viewGroup,false));
    }

    @Override
    public void e(RecyclerView.b0 viewHolder, int i) {
        SocialMediaViewHolder holder = (SocialMediaViewHolder) viewHolder;
        final ShareEntry listItem = items.get(i);

        ((e.e.a.g_2) e.e.a.b_2.d(activity)
                .l(listItem.path)
                .m(R.drawable.loadingimage))
                .B(holder.image);

        // Triggers on binding the second-to-last item, e.g. index 6 of 8; a one-item list never
        // triggers. Posting to the pager runs the growth after this bind returns rather than
        // mid-layout.
        if (i == items.size() - 2) {
            pager.post(refreshTask);
        }

        holder.image.setOnClickListener(new ChromeTabListener(this, i));

    }

    @Override
    public int a() {
        return items.size();
    }


    public class SocialMediaViewHolder extends RecyclerView.b0 {

        public RoundedImageView image;

        public SocialMediaViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imgSocialMedia);
        }

    }


}
