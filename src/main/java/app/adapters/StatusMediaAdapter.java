/*
 * RecyclerView adapter for a grid of status image or video files mixed with native ad rows. An
 * item whose path is exactly the empty string becomes an ad row (type 11), and any other item
 * becomes a media row (type 22) whose layout depends on mode. Ad rows request an ad on every bind,
 * using the "NATIVE1" entry of SplashActivity.adsCache, and StatusAdLoadedListener fills them.
 * Media rows load the file with Glide and show a check mark when the path is in the static
 * MultiSelectActions.selectedPaths list, which this adapter only reads.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.download2.AdsHelper;
import app.model.FileItem;
import status.media.MultiSelectActions;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@SuppressLint("WrongConstant")
public class StatusMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed by the caller is kept, not copied, so changes made by the caller appear on
     * the next bind.
     */
    public List<FileItem> items;
    public int mode;
    public Activity activity;
    /**
     * Filled once in the constructor from item paths, with ad rows adding empty strings. Later
     * changes to items are not reflected here.
     */
    public ArrayList<String> urls;
    public Context context;
    /**
     * Overwritten on every media bind, so it holds the last bound item, not the clicked or
     * selected one.
     */
    public FileItem selectedItem;
    public Bundle savedState = new Bundle();

    /**
     * Raw List parameter; every element must be a FileItem, or the path reads below fail with
     * ClassCastException.
     */
    public StatusMediaAdapter(Activity activity, List fileItems, Context context, int mode) {
        this.items = fileItems;
        this.activity = activity;
        this.context = context;
        this.mode = mode;
        urls = new ArrayList<>();
        for (int i = 0; i < fileItems.size(); i++) {
            urls.add(items.get(i).path);
        }
        List<String> selectedIds = new ArrayList<>();

    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // A null path counts as a media row here, because "".equals(null) is false; only an exact
        // empty string makes an ad row.
        if (!"".equals(items.get(position).path)) {
            viewType = 22; // stands for image or video
        } else {
            viewType = 11; // stands for a native ad
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        try {
            switch (getItemViewType(position)) {

                case 11:
                    AdViewHolder adHolder = (AdViewHolder) holder;

                    // Without a cached "NATIVE1" config, no request is made and the row keeps its
                    // loading text.
                    if (SplashActivity.adsCache.size() > 0 && SplashActivity.adsCache.containsKey("NATIVE1")) {
                        Map adConfig = null;
                        if (SplashActivity.adsCache.containsKey("NATIVE1")) {
                            adConfig = (Map) SplashActivity.adsCache.get("NATIVE1");

                        }
                        if (adConfig != null) {
                            Log.e("onCreate: ", "NATIVE" + AdsHelper.getValue("adsId", adConfig));
                            // The ad unit id comes from the "adsId" value of the cached config.
                            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, AdsHelper.getValue("adsId", adConfig));
                            adLoaderBuilder.forNativeAd(new StatusAdLoadedListener(this, adHolder));
                            adHolder.adLoader = adLoaderBuilder;
                            adLoaderBuilder.withAdListener(new AdListener() {

                                @Override
                                public void onAdClosed() {
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // On failure only the placeholder is hidden; loadingText is
                                    // left as it was.
                                    adHolder.placeholder.setVisibility(View.GONE);

                                }

                                @Override
                                public void onAdLoaded() {
                                    // Swaps the loading text for the placeholder, which
                                    // StatusAdLoadedListener has filled.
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
                            // A new loader and request are made on each bind, so scrolling an ad
                            // row back into view requests another ad.
                            AdLoader adLoader = adHolder.adLoader.build();
                            // The test device id goes into the request configuration.
                            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
                            AdRequest request = new AdRequest.Builder().build();
                            adLoader.loadAd(request);
                        }
                    }

                    break;
                case 22:
                    Log.e("Position--)", position + "" + "--)" + 0);
                    if (items.get(position) != null) {

                        FileItem fileItem = items.get(position);
                        selectedItem = items.get(position);
                        MediaViewHolder mediaHolder = (MediaViewHolder) holder;
                        // Reset before the Glide load so a recycled holder does not briefly show
                        // the previous file.
                        mediaHolder.image.setImageResource(R.drawable.loadingimage);
                        mediaHolder.url = fileItem.path;

                        // Kept on the holder because its click listener is created once and reads
                        // the position from here.
                        mediaHolder.position = position;
                        Glide.with(context).load(fileItem.path).centerCrop().placeholder(R.drawable.loadingimage).into(mediaHolder.image);
                        if (MultiSelectActions.selectedPaths.contains(items.get(position).path)) {

                            mediaHolder.checkedIcon.setVisibility(View.VISIBLE);

                        } else {
                            mediaHolder.checkedIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
            }
        } catch (Exception exception) {
            Log.e("Exception--)", "" + exception.getMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case 11:
                final View view = AdViewUtils.inflateLayout(parent, R.layout.custom_ad_layout, parent, false);
                return new AdViewHolder(view);

            case 22:
                Log.e("Layout--)", mode == 0 ? "Image" : "Video");
                // mode 0 inflates the image layout, and any other value inflates the video layout.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(mode == 0 ? R.layout.image_item : R.layout.video_item, parent, false);
                final MediaViewHolder viewHolder = new MediaViewHolder(itemView);
                itemView.setTag(viewHolder);

                return viewHolder;
        }
        return null;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * On click, refreshes the check mark from selectedPaths for the holder's current position. It
     * does not add or remove the path itself, so it only mirrors the list's current state.
     */
    public final class MediaItemClickListener implements View.OnClickListener {

        public final MediaViewHolder holder;

        public MediaItemClickListener(MediaViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onClick(View clickedView) {
            Log.v("Clikkittaaa", holder.url);
            Log.v("DATA", selectedItem.path);
            if (MultiSelectActions.selectedPaths.contains(items.get(holder.position).path)) {
                Log.v("lalla iffffff", MultiSelectActions.selectedPaths.get(0));
                holder.checkedIcon.setVisibility(View.VISIBLE);

            } else {
                holder.checkedIcon.setVisibility(View.INVISIBLE);
                Log.v("lalla elseeeee", "jdbjkfdakdfbdhsbfuifgfkbfjhfjkdsfhdbkjbckjdsbc");

            }

        }
    }


    /**
     * Holds the ad builder and views that the load callbacks and StatusAdLoadedListener update.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public AdLoader.Builder adLoader;
        public FrameLayout placeholder;
        public TextView loadingText;

        public AdViewHolder(View view) {
            super(view);
            this.placeholder = view.findViewById(R.id.fl_adplaceholder);
            this.loadingText = view.findViewById(R.id.tvAdLoading);
        }
    }

    /**
     * The click listener is attached once here; position and url are rewritten on each bind.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public int position;
        public String url;
        public ImageView image;
        public ImageView checkedIcon;

        public MediaViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.media_img_bck);
            this.checkedIcon = (ImageView) view.findViewById(R.id.checked_item);
            view.setOnClickListener(new MediaItemClickListener(this));
        }
    }
}
