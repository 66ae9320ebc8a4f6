package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.download2.AdsHelper;
import app.model.ChatRecord;
import app.model.MediaRecord;
import app.storage.StatusStorage;

import java.util.ArrayList;
import java.util.Map;

/**
 * The drawer screen's list: one row per user of the logged-in user's story feed, and an ad row for
 * every blank MediaRecord("") that the activity inserts every AdsHelper.adInterval items. A row
 * record holds the profile picture URL in date, the user id in path, the user name in extra, the
 * full name in thumb and the time of the latest story in name.
 */
public class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public Context context;
    public ArrayList<MediaRecord> records;
    public OnMediaClickListener listener;
    public StatusStorage storage = new StatusStorage();

    /**
     * Set by FavoriteClickListener when the tapped row is already a stored favourite.
     */
    public boolean isFound = false;
    public int foundIndex = -1;

    /**
     * Tap on a media row.
     */
    public interface OnMediaClickListener {
        void onMediaClick(MediaRecord record, int position);
    }

    public ActivityAdapter(Activity activity, ArrayList<MediaRecord> records, OnMediaClickListener listener) {
        this.activity = activity;
        this.context = activity;
        this.records = records;
        this.listener = listener;
    }

    // Records with an empty path are ad slots (11), all others are users (22)
    @Override
    public int getItemViewType(int position) {
        String path = records.get(position).path;
        return path == null || path.isEmpty() ? 11 : 22;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 11) {
            return new AdViewHolder(AdViewUtils.inflateLayout(viewGroup, R.layout.custom_ad_layout, viewGroup, false));
        }
        return new StarViewHolder(AdViewUtils.inflateLayout(viewGroup, R.layout.viewitem, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 11) {
            bindAd((AdViewHolder) holder);
            return;
        }
        StarViewHolder rowHolder = (StarViewHolder) holder;
        MediaRecord record = records.get(position);
        if (record.date != null) {
            Glide.with(context).load(record.date).placeholder(R.drawable.loadingimage).into(rowHolder.profileImage);
        }
        rowHolder.titleText.setText(record.thumb);
        rowHolder.usernameText.setText("@" + record.extra);
        rowHolder.timeText.setVisibility(View.GONE);

        // The star shows whether this user name is among the stored favourites.
        boolean favourite = false;
        ArrayList<ChatRecord> favourites = storage.getRecords(context);
        for (int i = 0; i < favourites.size(); i++) {
            if (favourites.get(i).size != null && record.extra != null && favourites.get(i).size.equals(record.extra)) {
                favourite = true;
                break;
            }
        }
        rowHolder.starIcon.setBackgroundResource(favourite ? R.drawable.star_select : R.drawable.star_unselect);

        rowHolder.starLayout.setOnClickListener(new FavoriteClickListener(this, record, position, rowHolder));
        rowHolder.itemView.setOnClickListener(v -> listener.onMediaClick(record, rowHolder.getAdapterPosition()));
    }

    /**
     * Loads a native ad into the slot when the ads config has a "NATIVE1" entry; otherwise the slot
     * is hidden.
     */
    public void bindAd(AdViewHolder adViewHolder) {
        Map adConfig = SplashActivity.adsCache.containsKey("NATIVE1") ? (Map) SplashActivity.adsCache.get("NATIVE1") : null;
        if (adConfig == null) {
            adViewHolder.adContainer.setVisibility(View.GONE);
            adViewHolder.loadingText.setVisibility(View.GONE);
            return;
        }
        Log.e("onCreate: ", "NATIVE" + AdsHelper.getValue("adsId", adConfig));
        AdLoader.Builder builder = new AdLoader.Builder(activity, AdsHelper.getValue("adsId", adConfig));
        builder.forNativeAd(new AdLoadedListener(this, adViewHolder));
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adViewHolder.adContainer.setVisibility(View.GONE);
                adViewHolder.loadingText.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adViewHolder.loadingText.setVisibility(View.GONE);
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public TextView loadingText;

        public AdViewHolder(View view) {
            super(view);
            adContainer = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
            loadingText = (TextView) view.findViewById(R.id.tvAdLoading);
        }
    }

    public static class StarViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileImage;
        public TextView titleText, usernameText, timeText;
        public ImageView starIcon;
        public View starLayout;

        public StarViewHolder(View view) {
            super(view);
            profileImage = (ImageView) view.findViewById(R.id.profileImage);
            titleText = (TextView) view.findViewById(R.id.title);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            usernameText = (TextView) view.findViewById(R.id.tv_username);
            starIcon = (ImageView) view.findViewById(R.id.iv_go);
            starLayout = view.findViewById(R.id.ll_go);
        }
    }
}
