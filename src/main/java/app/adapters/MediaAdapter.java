/*
 * Lists ThumbnailItem entries in a RecyclerView, mixing media rows with native ad rows according
 * to whether an item's path is empty. getItemViewType maps each item to 11 or 22, and
 * onCreateViewHolder inflates the matching layout into an AdViewHolder or a MediaViewHolder.
 * onBindViewHolder either requests a native ad into the ad slot or fills the media row and
 * attaches click listeners. Ad rows read the shared SplashActivity.adsCache map, so that cache
 * must hold a NATIVE1 entry at bind time for any ad to load.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.download2.AdsHelper;
import app.model.ThumbnailItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MediaItemListener itemListener;
    public Context context;
    public Activity activity;
    /**
     * Replaced by the constructor with the caller's list, which is then shared by reference.
     */
    public ArrayList<ThumbnailItem> items=new ArrayList<>();
    public class AdViewHolder  extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public TextView loadingText;

        /**
         * Holds the builder for the most recent ad request made for this slot. It is reassigned on
         * every bind of an ad row.
         */
        public AdLoader.Builder adLoader;

        public AdViewHolder(View view) {
            super(view);
            adContainer = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
            loadingText = (TextView) view.findViewById(R.id.tvAdLoading);
        }
    }

    // Items with an empty path are ad slots (11), all others are media items (22)
    @Override
    public int getItemViewType(int position) {
        // An item whose path is "" is type 11, and any other path, such as /a/b.mp4, is type 22. A
        // null path also counts as 22, because "".equals(null) is false.
        if(!"".equals(items.get(position).path))
        {
            return 22;
        }
        else
        {
            return 11;
        }

    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Any exception while binding, such as a failed cast or an index out of range, is printed
        // and logged, and the row is left as it was instead of the exception leaving this method.
        try {

            int viewType = getItemViewType(position);
            switch (viewType) {

                case 11:
                    Log.e("Layout--)", "Ad");
                    final AdViewHolder adViewHolder = (AdViewHolder) holder;

                    // An ad slot is filled only when SplashActivity.adsCache has a "NATIVE1" entry.
                    // Otherwise the slot keeps its inflated layout with the loading text.
                    if(SplashActivity.adsCache.size()>0 && SplashActivity.adsCache.containsKey("NATIVE1")) {

                        // adConfig stays null when the NATIVE1 value itself is null, and in that
                        // case no ad request is made.
                        Map adConfig = null;

                        if (SplashActivity.adsCache.containsKey("NATIVE1"))
                            adConfig = (Map) SplashActivity.adsCache.get("NATIVE1");

                        if (adConfig!=null) {
                            Log.e( "onCreate: ","NATIVE"+AdsHelper.getValue("adsId",adConfig));
                            // The ad unit id comes from the adsId value of the NATIVE1 config. The
                            // loader is built against the activity rather than the context.
                            AdLoader.Builder builder = new AdLoader.Builder(activity, AdsHelper.getValue("adsId",adConfig));;
                            // The native ad callback receives this adapter and this slot's holder.
                            builder.forNativeAd(new NativeAdLoadedListener(MediaAdapter.this, adViewHolder));

                            adViewHolder.adLoader = builder;

                            // A failed load hides the whole container. A loaded ad hides the loading
                            // text and shows the container, so the slot appears only after that callback.
                            builder.withAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                }
                                @Override
                                public void onAdFailedToLoad(LoadAdError errorCode) {

                                    // GONE removes the slot's space in the list as well as hiding
                                    // it.
                                    adViewHolder.adContainer.setVisibility(View.GONE);
                                }
                                @Override
                                public void onAdLoaded() {
                                    adViewHolder.loadingText.setVisibility(View.GONE);
                                    adViewHolder.adContainer.setVisibility(View.VISIBLE);
                                }
                                @Override
                                public void onAdOpened() {
                                }
                                @Override
                                public void onAdClicked() {
                                }
                            });
                            // The request goes out only after the listener and callbacks are
                            // attached, so both apply to this load.
                            AdLoader adLoader = adViewHolder.adLoader.build();
                            // The test device id goes into the request configuration.
                            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adLoader.loadAd(adRequest);
                        }
                    }
                    break;
                case 22:
                    Log.e("Layout--)", "Image--)" + position);
                    MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;

                    // This is the same item the view type was read from, so its path is non-empty
                    // here.
                    ThumbnailItem item = items.get(position);

                    mediaViewHolder.nameText.setText(item.name);
                    mediaViewHolder.thumbnail.setImageBitmap(item.thumbnail);
                    // durationText shows the item's mime type, not a duration.
                    mediaViewHolder.durationText.setText(item.mimeType);

                    // position is fixed when the row is bound and keeps that value until the row is
                    // bound again.
                    mediaViewHolder.menuButton.setOnClickListener(new ItemClickListener(this,item,position));
                    // The row body gets its own listener, separate from the menu button's, and is
                    // given the same item and position.
                    mediaViewHolder.container.setOnClickListener(new RowClickListener(this,item,position));
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exce--)",""+e.getMessage());
        }
    }
    /**
     * The items list, listener, activity and context are stored as given. The list is shared with
     * the caller by reference.
     */
    public MediaAdapter(Activity activity, Context context, ArrayList<ThumbnailItem> items, MediaItemListener listener) {
        this.context = context;
        this.items = items;
        this.itemListener = listener;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Counts ad slots and media items together, since both live in items.
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The viewType parameter receives the adapter view type, 11 or 22. Any other value returns
        // null.
        switch (viewType) {


            case 11:

                // Ad rows use custom_ad_layout, whose fl_adplaceholder and tvAdLoading views
                // AdViewHolder looks up.
                View adRow = AdViewUtils.inflateLayout(viewGroup, R.layout.custom_ad_layout, viewGroup, false);

                return new AdViewHolder(adRow);


            case 22:
                View view = AdViewUtils.inflateLayout(viewGroup, R.layout.item_video, viewGroup, false);
                return new MediaViewHolder(view);


            default:
                return null;
        }

    }

    /**
     * Two callbacks that each take a media item and its position, one named for an item click and
     * one for a menu click. The adapter keeps the given implementation in itemListener.
     */
    public interface MediaItemListener {
         void onItemClick( ThumbnailItem mediaItem, int position);
         void onMenuClick( ThumbnailItem mediaItem, int position);
     }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView menuButton;
        public TextView nameText;
        public TextView durationText;
        public RelativeLayout container;

        public MediaViewHolder( View itemView) {
            super(itemView);
            menuButton = (ImageView) itemView.findViewById(R.id.imgMenu);
            thumbnail = (ImageView) itemView.findViewById(R.id.imgVideoThumb);
            nameText = (TextView) itemView.findViewById(R.id.txtVideoName);
            durationText = (TextView) itemView.findViewById(R.id.txtDuration);
            container = (RelativeLayout) itemView.findViewById(R.id.rlVideo);

        }
    }
}
