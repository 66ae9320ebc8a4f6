/*
 * Builds an image slider on the TwitterDownload activity from a JSON response. For each data
 * element of type SLIDER with a non-empty sliderdata, it adds one PreviewRecord per item to
 * itemList. It then inflates a slider layout, sets up its ViewPager2, and adds the slider to
 * adsLayout. A missing key or a value of the wrong type throws JSONException, which stops the
 * parse but keeps whatever was already added.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;

import com.android.volley.Response;

import com.vellarex.statusdownloader.Activity.TwitterDownload;
import com.vellarex.statusdownloader.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.SliderAdapter;
import app.model.PreviewRecord;

public class TwitterSliderParser implements Response.Listener<JSONObject> {
    public final TwitterDownload download;
    public final LayoutInflater inflater;

    public TwitterSliderParser(TwitterDownload download, LayoutInflater inflater) {
        this.download = download;
        this.inflater = inflater;
    }

    @Override
    public void onResponse(JSONObject obj) {
        try {
            JSONObject jsonObject = obj;
            // Status and Message are read only so that a response lacking them fails here, before
            // anything is built.
            jsonObject.getString("Status");
            jsonObject.getString("Message");
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject section = data.getJSONObject(i);
                if (section.getString("type").equals("SLIDER") && section.getJSONArray("sliderdata").length() > 0) {
                    JSONArray sliderData = section.getJSONArray("sliderdata");
                    download.sliderTitle = section.getString("title");
                    for (int j = 0; j < sliderData.length(); j++) {
                        JSONObject item = sliderData.getJSONObject(j);
                        String imgUrl = item.getString("img_url");
                        String url = item.getString("url");
                        String browserType = item.getString("browsertype");
                        String screenType = item.getString("screentype");
                        String sponsored = item.getString("sponsored");
                        String sliderClicks = item.getString("sliderclicks");
                        // itemList is not cleared, so with two SLIDER sections the second adapter
                        // receives the items of both.
                        download.itemList.add(new PreviewRecord(imgUrl, url, sponsored, browserType, screenType, sliderClicks));
                    }
                    View sliderView = inflater.inflate(R.layout.layout_inflate_slider, null);
                    TextView textView = sliderView.findViewById(R.id.tvSocialMedia);
                    // viewPager, pagerAdapter and sliderRunnable are activity fields, so with
                    // several sections they end up referring to the last one built.
                    download.viewPager = sliderView.findViewById(R.id.viewPagerImageSlider);
                    // getString returns the text "null" for a JSON null, so that text and an empty
                    // title both hide the heading.
                    if (download.sliderTitle.equals("null") || download.sliderTitle.isEmpty()) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(download.sliderTitle);
                    }
                    download.pagerAdapter = new SliderAdapter(download, download.itemList, download.viewPager);
                    download.viewPager.setAdapter(download.pagerAdapter);
                    download.viewPager.setClipToPadding(false);
                    download.viewPager.setClipChildren(false);
                    download.viewPager.setOffscreenPageLimit(3);
                    // Child 0 is ViewPager2's inner RecyclerView, the view that actually scrolls,
                    // so overscroll is turned off there.
                    download.viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                    CompositePageTransformer compositePageTransformer = new CompositePageTransformer();

                    MarginPageTransformer marginPageTransformer = new MarginPageTransformer(10);
                    compositePageTransformer.addTransformer(marginPageTransformer);
                    // Transformers run in the order added: first a 10 px gap between pages, then
                    // ZoomPageTransformer.
                    compositePageTransformer.addTransformer(ZoomPageTransformer.INSTANCE);
                    download.viewPager.setPageTransformer(compositePageTransformer);



                    // TwitterSliderPageListener posts this runnable 4000 ms after each page
                    // selection.
                    download.sliderRunnable = new ScheduledRunnable(this);
                    download.viewPager.registerOnPageChangeCallback(new TwitterSliderPageListener(this));
                    download.adsLayout.addView(sliderView);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
