/*
 * Parses a JSON response of data entries and, for each SLIDER entry that has slides, builds a
 * titled image pager and appends it to the Roposo activity's ad container. Each such entry
 * replaces the activity's slide list, title, pager, adapter and slider runnable, so afterwards
 * those fields refer to the last slider built. The page-change callback and the runnable share the
 * activity's handler to drive the slider timer.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;

import com.android.volley.Response;

import app.adapters.SliderAdapter;
import app.model.PreviewRecord;

import com.vellarex.statusdownloader.Activity.RoposoActivity;
import com.vellarex.statusdownloader.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response for slider data and updates the UI.
 */
public class SliderResponseListener implements Response.Listener<JSONObject> {
    public final RoposoActivity activity;
    public final LayoutInflater inflater;

    public SliderResponseListener(RoposoActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public void onResponse(JSONObject obj) {
        JSONObject response = obj;
        try {
            // Both keys must exist; if either is missing, the read throws and the catch skips
            // every entry.
            response.getString("Status");
            response.getString("Message");
            JSONArray dataArray = response.getJSONArray("data");

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.getJSONObject(i);
                String type = dataObject.getString("type");

                // Entries of other types, and sliders with an empty sliderdata array, add nothing.
                if (type.equals("SLIDER") && dataObject.getJSONArray("sliderdata").length() > 0) {
                    JSONArray sliderArray = dataObject.getJSONArray("sliderdata");
                    activity.sliderTitle = dataObject.getString("title");
                    activity.slideList = new ArrayList<>();

                    for (int j = 0; j < sliderArray.length(); j++) {
                        JSONObject sliderObject = sliderArray.getJSONObject(j);

                        // All six keys are required; a missing one throws and ends the parse, so
                        // this slider's view and any later entries are never added.
                        String imageUrl = sliderObject.getString("img_url");
                        String url = sliderObject.getString("url");
                        String browserType = sliderObject.getString("browsertype");
                        String screenType = sliderObject.getString("screentype");
                        String proAds = sliderObject.getString("sponsored");
                        String proAdsLink = sliderObject.getString("sliderclicks");

                        // slideList is new for each SLIDER entry, so its adapter holds only its own
                        // slides.
                        activity.slideList.add(new PreviewRecord(imageUrl, url, proAds, browserType, screenType, proAdsLink));
                    }

                    View view = inflater.inflate(R.layout.layout_inflate_slider, null);
                    TextView txHeading = view.findViewById(R.id.tvSocialMedia);
                    activity.autoScrollViewPager = view.findViewById(R.id.viewPagerImageSlider);

                    // A JSON null title reads back as the string "null", so it hides the heading
                    // just as an empty title does.
                    if (!activity.sliderTitle.equals("null") && !activity.sliderTitle.isEmpty()) {
                        txHeading.setVisibility(View.VISIBLE);
                        txHeading.setText(activity.sliderTitle);
                    } else {
                        txHeading.setVisibility(View.GONE);
                    }

                    activity.sliderAdapter = new SliderAdapter(activity, activity.slideList, activity.autoScrollViewPager);
                    activity.autoScrollViewPager.setAdapter(activity.sliderAdapter);
                    activity.autoScrollViewPager.setClipToPadding(false);
                    activity.autoScrollViewPager.setClipChildren(false);
                    // With clipping off and three pages kept attached on each side, neighbouring
                    // slides stay laid out and can draw outside the pager's padding.
                    activity.autoScrollViewPager.setOffscreenPageLimit(3);
                    // Child 0 is the pager's internal RecyclerView, and this turns off its
                    // overscroll glow.
                    activity.autoScrollViewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

                    CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
                    // Pages get a 10 pixel gap first, and the shared scale transformer is then
                    // applied on top.
                    compositePageTransformer.addTransformer(new MarginPageTransformer(10));
                    compositePageTransformer.addTransformer(ScalePageTransformer.INSTANCE);

                    activity.autoScrollViewPager.setPageTransformer(compositePageTransformer);
                    // The runnable must be on the activity before the callback is registered,
                    // because each page selection reposts activity.sliderRunnable.
                    activity.sliderRunnable = new RoposoSliderScrollRunnable(this);
                    activity.autoScrollViewPager.registerOnPageChangeCallback(new PageChangeCallback(this));

                    activity.adContainer.addView(view);
                }
            }
        } catch (JSONException e) {
            // Sliders added before the failure stay in the container.
            e.printStackTrace();
        }
    }
}
