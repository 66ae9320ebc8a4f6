/*
 * Builds the pages of a full-screen ViewPager over a list of ParcelableStatus items, showing each
 * as either a zoomable image or a video player. instantiateItem picks the layout per position from
 * the item's size field, loads the image or proxied video, stretches the view to the display width
 * and adds it to the container. destroyItem removes it again. The bigImage, videoPlayer and
 * currentView fields hold only the most recently instantiated page, because ViewPager also
 * instantiates neighbouring pages ahead of the one shown.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.vellarex.statusdownloader.Activity.ActivityFullscreenSlideView;
import com.vellarex.statusdownloader.AppApplicationContext;
import com.vellarex.statusdownloader.R;
import com.danikula.videocache.HttpProxyCacheServer;
import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.GlideImageViewFactory;

import app.model.ParcelableStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class FullscreenSlidePagerAdapter extends PagerAdapter {

    public BigImageView bigImage;
    public JZVideoPlayerStandard videoPlayer;
    public LayoutInflater inflater;
    public View currentView;
    public ActivityFullscreenSlideView activity;
    public ArrayList<ParcelableStatus> items;

    public FullscreenSlidePagerAdapter(ActivityFullscreenSlideView activity, ArrayList<ParcelableStatus> items) {

        this.activity = activity;

        // Reverses the caller's list in place and keeps that same object, so the caller sees the
        // new order too. For example, [a, b, c] becomes [c, b, a] and page 0 shows c.
        Collections.reverse(items);
        this.items = items;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the inflated root view itself as the page key; the
        // cast assumes both layouts have a RelativeLayout root.
        return view == ((RelativeLayout) object);
    }

    @SuppressLint("WrongConstant")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Any size value containing at least one space selects the image layout; a value with no
        // space is used below as the video address. A null size throws here.
        if (items.get(position).size.contains(" ")) {
            currentView = inflater.inflate(R.layout.listitem_viewpager, container,
                    false);

            bigImage = (BigImageView) currentView.findViewById(R.id.mBigImage);
            // The image address is read from the item's date field, not from size.
            bigImage.showImage(Uri.parse(items.get(position).date));
            bigImage.setImageViewFactory(new GlideImageViewFactory());
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width is the display's pixel width, and height fills the parent.
            bigImage.setLayoutParams(new RelativeLayout.LayoutParams(displayMetrics.widthPixels, RelativeLayout.LayoutParams.FILL_PARENT));

        } else {
            currentView = inflater.inflate(R.layout.listitem_viewpagervideo, container,
                    false);
            videoPlayer = (JZVideoPlayerStandard) currentView.findViewById(R.id.videoplayer);

            AppApplicationContext application = (AppApplicationContext) activity.getApplicationContext();

            // The caching proxy is created on first use and kept on the application
            HttpProxyCacheServer proxy = application.proxy;
            if (proxy == null) {
                proxy = new HttpProxyCacheServer(application);
                application.proxy = proxy;
            }
            // The proxy turns the item's size string into a local address, so playback streams
            // through the cache.
            String proxyUrl = proxy.getProxyUrl(items.get(position).size);
            Object[] extraArgs = {""};
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("URL_KEY_DEFAULT", proxyUrl);
            // The player gets a single entry under "URL_KEY_DEFAULT", holding the proxied address,
            // and starts full screen.
            videoPlayer.setUp(new Object[]{map}, 0, JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, extraArgs);

            // The video thumbnail is loaded from the item's type field.
            Glide.with(activity).load(items.get(position).type).into(videoPlayer.thumbImageView);

            // The battery/time bar and the fullscreen toggle are hidden because the player is
            // already set up in full-screen mode.
            videoPlayer.batteryTimeLayout.setVisibility(View.GONE);
            videoPlayer.fullscreenButton.setVisibility(View.GONE);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(displayMetrics.widthPixels, RelativeLayout.LayoutParams.FILL_PARENT));
        }


        ((ViewPager) container).addView(currentView);

        return currentView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

}
