/*
 * Builds the image slider on the Moj screen from a Volley JSON reply: SLIDER entries in data are
 * appended to activity.items, shown in a ViewPager2, and given an auto-advance task that
 * AutoScrollPageCallback reschedules 4000 ms after each page change. Sections of any other type
 * are skipped. A JSON error ends the loop, keeping any slider already added to adContainer.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Response;

import com.vellarex.statusdownloader.Activity.MojActivity;
import com.vellarex.statusdownloader.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.SliderAdapter;
import app.model.PreviewRecord;

public class MojSectionsCallback implements Response.Listener<JSONObject> {
    public final MojActivity activity;
    public final LayoutInflater inflater;

    public MojSectionsCallback(MojActivity mojActivity, LayoutInflater layoutInflater) {
        this.activity = mojActivity;
        this.inflater = layoutInflater;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject jsonObj = response;
        try {
            // Both keys are required even though their values are dropped; a missing one throws
            // before any section is read.
            jsonObj.getString("Status");
            jsonObj.getString("Message");
            JSONArray array = jsonObj.getJSONArray("data");

            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);

                // sliderdata is read only for SLIDER sections, since && stops at a false type
                // check.
                if (item.getString("type").equals("SLIDER") && item.getJSONArray("sliderdata").length() > 0) {
                    JSONArray sliderItems = item.getJSONArray("sliderdata");
                    activity.sliderTitle = item.getString("title");

                    for (int j = 0; j < sliderItems.length(); j++) {
                        JSONObject sliderItem = sliderItems.getJSONObject(j);

                        String imageUrl = sliderItem.getString("img_url");
                        String pageUrl = sliderItem.getString("url");
                        String browserType = sliderItem.getString("browsertype");
                        String screenType = sliderItem.getString("screentype");
                        String sponsored = sliderItem.getString("sponsored");
                        String clickCount = sliderItem.getString("sliderclicks");

                        // The constructor takes sponsored before browserType and screenType,
                        // unlike the order the keys are read in.
                        PreviewRecord record = new PreviewRecord(imageUrl, pageUrl, sponsored, browserType, screenType, clickCount);

                        activity.items.add(record);
                    }

                    // Inflated with no parent and attached to adContainer only after the pager is
                    // fully set up.
                    View container = inflater.inflate(R.layout.layout_inflate_slider, null);
                    TextView tvSocialMedia = (TextView) container.findViewById(R.id.tvSocialMedia);
                    activity.viewPager = (ViewPager2) container.findViewById(R.id.viewPagerImageSlider);

                    // An empty title or the literal text "null" hides the header.
                    if (!activity.sliderTitle.equals("null") && !activity.sliderTitle.isEmpty()) {
                        tvSocialMedia.setVisibility(View.VISIBLE);
                        tvSocialMedia.setText(activity.sliderTitle);
                    } else {
                        tvSocialMedia.setVisibility(View.GONE);
                    }

                    activity.pagerAdapter = new SliderAdapter(activity, activity.items, activity.viewPager);
                    activity.viewPager.setAdapter(activity.pagerAdapter);
                    // No clipping plus three offscreen pages lets the neighbours show beside the
                    // centred page.
                    activity.viewPager.setClipToPadding(false);
                    activity.viewPager.setClipChildren(false);
                    activity.viewPager.setOffscreenPageLimit(3);
                    // Child 0 of a ViewPager2 is its internal RecyclerView, so this turns off its
                    // overscroll effect.
                    View firstChild = activity.viewPager.getChildAt(0);
                    firstChild.setOverScrollMode(View.OVER_SCROLL_NEVER);

                    // MarginPageTransformer runs first, spacing pages by 10 px, then
                    // ScaleYPageTransformer.
                    CompositePageTransformer transformer = new CompositePageTransformer();
                    transformer.addTransformer(new MarginPageTransformer(10));
                    transformer.addTransformer(ScaleYPageTransformer.INSTANCE);
                    activity.viewPager.setPageTransformer(transformer);

                    // The task is stored before the callback is registered, because
                    // AutoScrollPageCallback posts activity.updateTask on every page selection.
                    activity.updateTask = new DeferredInvokeRunnable(this);
                    // registers the page change callback on the pager's callback list
                    activity.viewPager.registerOnPageChangeCallback(new AutoScrollPageCallback(this));

                    activity.adContainer.addView(container);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
