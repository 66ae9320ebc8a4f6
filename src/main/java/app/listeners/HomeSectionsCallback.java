/*
 * Builds the home screen from a Volley JSON reply: each entry in data is a section, and SLIDER and
 * MAINCATEGORY sections are turned into views that are added to the activity's layouts in array
 * order. Slider entries are appended to activity.items and shown in a ViewPager2 with an
 * auto-advance task, and category entries become a three-column grid. The activity's pager,
 * adapters, titles and recycler view are overwritten by each matching section, so after the loop
 * they refer to the last one built. Any JSON error stops the loop, leaving views already added in
 * place.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;

import com.android.volley.Response;

import com.vellarex.statusdownloader.Activity.MainActivity;
import com.vellarex.statusdownloader.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.MainImageAdapter;
import app.adapters.SliderAdapter;
import app.model.MediaSource;
import app.model.PreviewRecord;

public class HomeSectionsCallback implements Response.Listener {
    public final MainActivity activity;
    public final LayoutInflater inflater;

    public HomeSectionsCallback(MainActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the reply arrives as Object and is cast; it must be a
        // JSONObject.
        JSONObject result = (JSONObject) response;
        try {
            // Status and Message are read only for their presence; a missing one throws before any
            // section is built.
            result.getString("Status");
            result.getString("Message");
            JSONArray dataArray = result.getJSONArray("data");

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject section = dataArray.getJSONObject(i);

                // The && short-circuits, so sliderdata is read only for SLIDER sections; an empty
                // array skips the section.
                if (section.getString("type").equals("SLIDER") && section.getJSONArray("sliderdata").length() > 0) {
                    JSONArray sliderData = section.getJSONArray("sliderdata");
                    activity.sliderTitle = section.getString("title");

                    for (int j = 0; j < sliderData.length(); j++) {
                        JSONObject item = sliderData.getJSONObject(j);
                        // Records are appended to the activity's list without clearing it, so a
                        // second slider section adds to the same entries.
                        activity.items.add(new PreviewRecord(
                                item.getString("img_url"),
                                item.getString("url"),
                                item.getString("sponsored"),
                                item.getString("browsertype"),
                                item.getString("screentype"),
                                item.getString("sliderclicks")
                        ));
                    }

                    // Inflated without a parent; it is attached to adContainer at the end of this
                    // branch.
                    View sliderView = inflater.inflate(R.layout.layout_inflate_slider, null);
                    TextView tvSocialMedia = sliderView.findViewById(R.id.tvSocialMedia);
                    activity.viewPager = sliderView.findViewById(R.id.viewPagerImageSlider);

                    // The header is hidden when the title is empty or the literal text "null".
                    if (!activity.sliderTitle.equals("null") && !activity.sliderTitle.isEmpty()) {
                        tvSocialMedia.setVisibility(View.VISIBLE);
                        tvSocialMedia.setText(activity.sliderTitle);
                    } else {
                        tvSocialMedia.setVisibility(View.GONE);
                    }

                    activity.pagerAdapter = new SliderAdapter(activity, activity.items, activity.viewPager);
                    activity.viewPager.setAdapter(activity.pagerAdapter);
                    // Turning off clipping and keeping three pages off screen lets neighbouring
                    // pages render beside the current one.
                    activity.viewPager.setClipToPadding(false);
                    activity.viewPager.setClipChildren(false);
                    activity.viewPager.setOffscreenPageLimit(3);
                    // Child 0 of a ViewPager2 is its internal RecyclerView, where the overscroll
                    // effect is drawn.
                    activity.viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

                    // Both entries are added in this order, and the composite is set as the pager's
                    // single transformer.
                    CompositePageTransformer transformer = new CompositePageTransformer();
                    transformer.addTransformer(new MarginPageTransformer(10));
                    transformer.addTransformer(PageScaleTransformer.instance);
                    activity.viewPager.setPageTransformer(transformer);

                    // The task is stored before the page callback is registered, so it is set
                    // before any page event can arrive.
                    activity.updateTask = new DelayedPageRunnable(this);
                    // registers the page change callback on the pager's callback list
                    activity.viewPager.registerOnPageChangeCallback(new HomeSliderPageCallback(this));

                    activity.adContainer.addView(sliderView);
                }

                // Checked on every section, independently of the slider branch; maincategory is
                // read only when the type matches.
                if (section.getString("type").equals("MAINCATEGORY") && section.getJSONArray("maincategory").length() > 0) {
                    JSONArray categoryData = section.getJSONArray("maincategory");
                    activity.categoryTitle = section.getString("title");
                    // Unlike slider items, each category section gets a fresh list of its own.
                    ArrayList<MediaSource> sourceList = new ArrayList<>();

                    for (int j = 0; j < categoryData.length(); j++) {
                        JSONObject item = categoryData.getJSONObject(j);
                        sourceList.add(new MediaSource(
                                item.getString("img_url"),
                                item.getString("url"),
                                item.getString("sponsored"),
                                item.getString("browsertype"),
                                item.getString("screentype"),
                                item.getInt("height"),
                                item.getInt("width"),
                                item.getString("maincategoryclicks")
                        ));
                    }

                    View recLayout = inflater.inflate(R.layout.rec_layout, null);
                    TextView tvRecMain = recLayout.findViewById(R.id.tvRecMain);
                    activity.recyclerView = recLayout.findViewById(R.id.recMain);
                    activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));

                    if (!activity.categoryTitle.equals("null") && !activity.categoryTitle.isEmpty()) {
                        tvRecMain.setVisibility(View.VISIBLE);
                        tvRecMain.setText(activity.categoryTitle);
                    } else {
                        tvRecMain.setVisibility(View.GONE);
                    }

                    activity.contentAdapter = new MainImageAdapter(activity, sourceList);
                    activity.recyclerView.setAdapter(activity.contentAdapter);
                    // Nested scrolling is off so the grid scrolls with the outer layout instead of
                    // on its own.
                    activity.recyclerView.setNestedScrollingEnabled(false);
                    activity.mainLayout.addView(recLayout);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
