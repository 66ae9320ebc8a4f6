/*
 * Binds a RecyclerView grid of ParcelableStatus entries: an entry whose position field is non-zero
 * becomes a media tile, and an entry with position 0 becomes a native-ad slot. getItemViewType
 * picks the type, onCreateViewHolder inflates the matching row layout, and onBindViewHolder fills
 * it. Tiles load their image with Glide and read the static StoryFragment.isDownloadAll flag to
 * decide which selection overlays show. Ad slots request an ad through AdLoader, using the unit id
 * stored under NATIVE1 in SplashActivity.adsCache. A tap on a tile goes to FeedOpenListener, which
 * gets this adapter and the bound position.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.RequestBuilder;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.util.AdViewUtils;
import app.base.ActivityBuilder;
import app.download2.AdsHelper;
import app.gallery.StoryFragment;
import app.model.ParcelableStatus;

import com.vellarex.statusdownloader.Activity.ShowAllData;
import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * items sets both the row count and each row's view type. The lists are stored as given, not
     * copied, so changes the caller makes to them appear after a notify call.
     */
    public ArrayList<ParcelableStatus> items = null, pinned = null;
    public String label = "";
    /**
     * context is the ShowAllData screen and scopes the Glide loads. activity is what the AdLoader
     * is built with.
     */
    public Context context;
    public Activity activity;

    public FeedAdapter(final Activity activity, final ArrayList<ParcelableStatus> items, final ShowAllData showAllData, final ActivityBuilder activityBuilder, final String label, final ArrayList<ParcelableStatus> pinned) {
        this.activity = activity;
        this.items = items;
        this.label = label;
        this.context = showAllData;
        this.pinned = pinned;

    }

    /**
     * Caches the populargrid_row views once per holder. layer and layerNew are the two overlays
     * switched by selection state and download-all mode.
     */
    public class FeedItemHolder extends RecyclerView.ViewHolder {
        public ImageView mediaView;
        public ImageView playIcon;
        public ImageView checkIcon;
        public TextView takenAtText;
        public RelativeLayout layer;
        public RelativeLayout layerNew;

        public FeedItemHolder(View view) {
            super(view);
            mediaView = (ImageView) view.findViewById(R.id.iv_grid_media);
            playIcon = (ImageView) view.findViewById(R.id.iv_grid_play);
            checkIcon = (ImageView) view.findViewById(R.id.iv_grid_check);
            takenAtText = (TextView) view.findViewById(R.id.taken_atTv);
            layer = (RelativeLayout) view.findViewById(R.id.rlgrid_layer);
            layerNew = (RelativeLayout) view.findViewById(R.id.rlgrid_layernew);

        }
    }

    /**
     * adLoader keeps the builder from the latest bind, so the listener setup and the build step
     * below work on the same builder.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        public AdLoader.Builder adLoader;
        public FrameLayout placeholder;
        public TextView loadingText;


        public AdHolder(View view) {
            super(view);
            placeholder = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
            loadingText = (TextView) view.findViewById(R.id.tvAdLoading);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 22 is a media row, 11 an ad slot
    @Override
    public int getItemViewType(int position) {
        // Example: an entry with position 5 gives 22 and becomes a tile; an entry with position 0
        // gives 11 and becomes an ad slot.
        return items.get(position).position != 0 ? 22 : 11;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {

        switch (viewType) {
            case 22: {
                final View root = AdViewUtils.inflateLayout(viewGroup, R.layout.populargrid_row, viewGroup, false);
                // The minimum tile height is a quarter of the parent's measured height, so a 1600
                // px parent gives 400 px tiles. If the parent has not been measured yet, this is
                // 0.
                root.setMinimumHeight(viewGroup.getMeasuredHeight() / 4);
                return new FeedItemHolder(root);
            }

            case 11: {

                final View view = AdViewUtils.inflateLayout(viewGroup, R.layout.custom_ad_layout, viewGroup, false);
                return new AdHolder(view);

            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {

            case 22:
                Log.e("LayStory--)", "Data");
                final FeedItemHolder holder = (FeedItemHolder) viewHolder;
                if (position <= items.size()) {
                    // URL of the thumbnail
                    String picUrl = items.get(position).url;
                    System.out.println("url : " + picUrl);
                    String takenAt = items.get(position).caption;
                    boolean isChecked = items.get(position).selected;
                    // A null or empty url skips both the image load and the caption, so a recycled
                    // holder keeps the image and caption of its previous item.
                    if (picUrl != null && !picUrl.equalsIgnoreCase("")) {
                        RequestBuilder<Drawable> request = Glide.with(context).asDrawable();
                        request = request.load(picUrl);
                        request.centerCrop().into(holder.mediaView);
                        holder.takenAtText.setText(takenAt);


                    }

                    // A size of exactly one space hides the play icon; any other value shows it.
                    // size must not be null here.
                    if (!items.get(position).size.equalsIgnoreCase(" ")) {
                        holder.playIcon.setVisibility(View.VISIBLE);

                    } else {

                        holder.playIcon.setVisibility(View.GONE);
                    }

                    if (isChecked) {

                        holder.checkIcon.setVisibility(View.VISIBLE);
                        holder.layer.setVisibility(View.VISIBLE);
                        holder.checkIcon.setImageResource(R.drawable.correct);
                    } else {
                        holder.checkIcon.setVisibility(View.INVISIBLE);
                        holder.layer.setVisibility(View.INVISIBLE);
                        holder.layerNew.setVisibility(View.INVISIBLE);
                    }

                    // This block runs after the selection block and overrides it. With the flag
                    // off, all three overlays end hidden, even for a selected item. With the flag
                    // on, layerNew shows and the selection block's result for check icon and layer
                    // stands.
                    if (StoryFragment.isDownloadAll) {

                        holder.layerNew.setVisibility(View.VISIBLE);
                    } else {
                        holder.layerNew.setVisibility(View.INVISIBLE);
                        holder.layer.setVisibility(View.INVISIBLE);
                        holder.checkIcon.setVisibility(View.INVISIBLE);
                    }

                    // A do-nothing listener makes each overlay clickable. While an overlay is
                    // visible it takes the tap, so the tap does not reach itemView's open
                    // listener.
                    holder.checkIcon.setOnClickListener(NoOpClickListener.INSTANCE);

                    holder.layer.setOnClickListener(NoOpClickListener.INSTANCE);

                    holder.layerNew.setOnClickListener(NoOpClickListener.INSTANCE);
                    holder.itemView.setOnClickListener(new FeedOpenListener(this, position));
                }
                break;

            case 11: {
                AdHolder adHolder = (AdHolder) viewHolder;
                Log.e("LayStory--)","AD");
                // The slot loads an ad only when adsCache holds a non-null map under NATIVE1;
                // otherwise the slot keeps its inflated loading layout.
                if (SplashActivity.adsCache.size() > 0) {
                    if (SplashActivity.adsCache.containsKey("NATIVE1")) {
                        Map map = null;
                        if (SplashActivity.adsCache.containsKey("NATIVE1")) {
                            // The stored value is cast to a raw Map, and a value of another type
                            // would throw ClassCastException here.
                            map = (Map) SplashActivity.adsCache.get("NATIVE1");
                        }
                        if (map != null) {
                            Log.e("onCreate: ", "NATIVE" + AdsHelper.getValue("adsId", map));
                            // The ad unit id is the adsId entry read through AdsHelper.getValue,
                            // and it is also logged just above.
                            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, AdsHelper.getValue("adsId", map));
                            // AdUnifiedBinder receives this adapter and this holder, so a loaded
                            // native ad is rendered into this particular slot.
                            adLoaderBuilder.forNativeAd(new AdUnifiedBinder(this, adHolder));
                            adHolder.adLoader = adLoaderBuilder;
                            adLoaderBuilder.withAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {

                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError error) {
                                    // A load error hides the placeholder.
                                    adHolder.placeholder.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAdLoaded() {
                                    // Once loaded, the loading text gives way to the placeholder.
                                    adHolder.loadingText.setVisibility(View.GONE);
                                    adHolder.placeholder.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAdOpened() {

                                }

                                @Override
                                public void onAdClicked() {

                                }
                            });
                            // build is called only after the native-ad handler and the listener
                            // are on the builder, so the loader it returns carries both.
                            AdLoader adLoader = adHolder.adLoader.build();
                            // The test device id goes into the request configuration.
                            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
                            AdRequest request = new AdRequest.Builder().build();
                            // Each bind of an ad slot starts a new load, so scrolling a slot back
                            // into view requests another ad.
                            adLoader.loadAd(request);

                        }
                    }
                }
            }
            // case 11 has no break and falls into this empty default, which does nothing more.
            default:

        }
    }

}
