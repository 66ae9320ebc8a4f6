package app.listeners;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.SliderAdapter;
import app.adapters.SocialMediaAdapter;
import app.adapters.InhouseAdsAdapter;
import app.adapters.StatusImageAdapter;
import app.model.DownloadRecord;
import app.model.PreviewRecord;
import app.model.ShareEntry;
import app.model.ShareTarget;

import com.android.volley.Response;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vellarex.statusdownloader.Activity.DashboardActivity;
import com.vellarex.statusdownloader.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the dashboard from the server JSON. Each entry of "data" adds one section chosen by its
 * "type", in array order, so the server decides the on-screen order. Afterwards "exitdialog" fills
 * the exit bottom sheet.
 */
public class DashboardResponseHandler implements Response.Listener<JSONObject> {
    public final DashboardActivity activity;
    private final LayoutInflater inflater;

    public DashboardResponseHandler(DashboardActivity dashboardActivity, LayoutInflater layoutInflater) {
        this.activity = dashboardActivity;
        this.inflater = layoutInflater;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A missing key or wrong value type throws JSONException and stops processing there.
        // Sections already added stay on screen; later sections and the exit sheet are not built.
        try {
            // Status and Message are read only so that a response lacking either fails before
            // anything is built.
            response.getString("Status");
            response.getString("Message");
            JSONArray dataArray = response.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject section = dataArray.getJSONObject(i);
                // A section whose array is empty adds nothing. The four type checks are
                // independent, but one entry has a single "type", so it builds at most one
                // section.
                if (section.getString("type").equals("NATIVEADS") && section.getJSONArray("nativeadsdata").length() > 0) {
                    JSONArray nativeAdsData = section.getJSONArray("nativeadsdata");
                    this.activity.rewardedAdKey = section.getString("title");
                    for (int j = 0; j < nativeAdsData.length(); j++) {
                        JSONObject item = nativeAdsData.getJSONObject(j);
                        String imgUrl = item.getString("img_url");
                        String url = item.getString("url");
                        String colorOne = item.getString("color_one");
                        String colorTwo = item.getString("color_two");
                        String title = item.getString("title");
                        String description = item.getString("description");
                        String buttonName = item.getString("button_name");
                        String buttonColor = item.getString("button_color");
                        String sponsored = item.getString("sponsored");
                        String browserType = item.getString("browser_type");
                        String screenType = item.getString("screen_type");
                        String nativeClicks = item.getString("nativeclicks");
                        // Items are appended to activity.imageItems without clearing it, so
                        // another NATIVEADS entry or a repeated response adds to the same list.
                        this.activity.imageItems.add(new PreviewRecord(imgUrl, url, colorOne, colorTwo, title, description, buttonName, buttonColor, sponsored, browserType, screenType, nativeClicks));
                    }
                    // Inflated with no parent; it is attached to nativeAdsLayout only after the
                    // pager is fully set up.
                    View sliderView = this.inflater.inflate(R.layout.layout_inflate_slider, null);
                    TextView heading = (TextView) sliderView.findViewById(R.id.tvSocialMedia);
                    this.activity.viewPager = (ViewPager2) sliderView.findViewById(R.id.viewPagerImageSlider);
                    // A heading of "null" or empty hides the label (8 is GONE). Otherwise it is
                    // shown (0 is VISIBLE).
                    if (this.activity.rewardedAdKey.equals("null") || this.activity.rewardedAdKey.isEmpty()) {
                        heading.setVisibility(View.GONE);
                    } else {
                        heading.setVisibility(View.VISIBLE);
                        heading.setText(this.activity.rewardedAdKey);
                    }
                    this.activity.statusAdapter = new SliderAdapter(this.activity, this.activity.imageItems, this.activity.viewPager);
                    this.activity.viewPager.setAdapter(this.activity.statusAdapter);
                    // Turning off clipping and keeping three offscreen pages lets the neighbouring
                    // cards be built and drawn at the edges.
                    this.activity.viewPager.setClipToPadding(false);
                    this.activity.viewPager.setClipChildren(false);
                    this.activity.viewPager.setOffscreenPageLimit(3);
                    // Child 0 is the pager's inner RecyclerView, and 2 is OVER_SCROLL_NEVER, which
                    // removes the edge glow.
                    this.activity.viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                    CompositePageTransformer transformer = new CompositePageTransformer();
                    transformer.addTransformer(new MarginPageTransformer(10));
                    transformer.addTransformer(ZoomPageTransformer.INSTANCE);
                    this.activity.viewPager.setPageTransformer(transformer);
                    // The runnable must be stored before the callback below, because that callback
                    // posts the stored field.
                    DashboardActivity.setDialogRunnable(this.activity, new RecyclerScrollRunnable(this));
                    // restart the auto-scroll timer whenever the page changes
                    this.activity.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int i) {
                            DashboardActivity dashboardActivity = DashboardResponseHandler.this.activity;
                            // Removing before posting keeps a single pending timer, so each page
                            // change restarts the full 4000 ms (4 s) delay instead of stacking
                            // timers.
                            dashboardActivity.uiHandler.removeCallbacks(dashboardActivity.dialogRunnable);
                            dashboardActivity = DashboardResponseHandler.this.activity;
                            dashboardActivity.uiHandler.postDelayed(dashboardActivity.dialogRunnable, 4000);
                        }
                    });
                    this.activity.nativeAdsLayout.addView(sliderView);
                }
                // Same setup as NATIVEADS, but items go into a fresh local list, and the section
                // is added to mainLayout.
                if (section.getString("type").equals("SOCIALMEDIA") && section.getJSONArray("socialdata").length() > 0) {
                    JSONArray socialData = section.getJSONArray("socialdata");
                    this.activity.nativeAdKey = section.getString("title");
                    ArrayList<DownloadRecord> socialItems = new ArrayList<>();
                    for (int j = 0; j < socialData.length(); j++) {
                        JSONObject item = socialData.getJSONObject(j);
                        String imgUrl = item.getString("img_url");
                        String url = item.getString("url");
                        String colorOne = item.getString("color_one");
                        String colorTwo = item.getString("color_two");
                        String title = item.getString("title");
                        String description = item.getString("description");
                        String buttonName = item.getString("button_name");
                        String buttonColor = item.getString("button_color");
                        String sponsored = item.getString("sponsored");
                        String browserType = item.getString("browser_type");
                        String screenType = item.getString("screen_type");
                        String socialClicks = item.getString("socialclicks");
                        socialItems.add(new DownloadRecord(imgUrl, url, colorOne, colorTwo, title, description, buttonName, buttonColor, sponsored, browserType, screenType, socialClicks));
                    }
                    View view = this.inflater.inflate(R.layout.layout_inflate_slider, null);
                    TextView heading = (TextView) view.findViewById(R.id.tvSocialMedia);
                    // A second SOCIALMEDIA entry replaces viewPagerSecond and permissionRunnable,
                    // so these fields always refer to the last slider built.
                    this.activity.viewPagerSecond = (ViewPager2) view.findViewById(R.id.viewPagerImageSlider);
                    if (this.activity.nativeAdKey.equals("null") || this.activity.nativeAdKey.isEmpty()) {
                        heading.setVisibility(View.GONE);
                    } else {
                        heading.setVisibility(View.VISIBLE);
                        heading.setText(this.activity.nativeAdKey);
                    }
                    this.activity.imageAdapter = new SocialMediaAdapter(this.activity, socialItems, this.activity.viewPagerSecond);
                    this.activity.viewPagerSecond.setAdapter(this.activity.imageAdapter);
                    this.activity.viewPagerSecond.setClipToPadding(false);
                    this.activity.viewPagerSecond.setClipChildren(false);
                    this.activity.viewPagerSecond.setOffscreenPageLimit(3);
                    this.activity.viewPagerSecond.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                    CompositePageTransformer transformer = new CompositePageTransformer();
                    transformer.addTransformer(new MarginPageTransformer(10));
                    transformer.addTransformer(ZoomPageTransformer.INSTANCE);
                    this.activity.viewPagerSecond.setPageTransformer(transformer);
                    DashboardActivity.setPermissionRunnable(this.activity, new DeferredUpdateRunnable(this));
                    this.activity.viewPagerSecond.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int i) {
                            DashboardActivity dashboardActivity = DashboardResponseHandler.this.activity;
                            // Each slider pairs its own handler with its own runnable. This one
                            // uses videoHandler with permissionRunnable, so the timers reset
                            // independently.
                            dashboardActivity.videoHandler.removeCallbacks(dashboardActivity.permissionRunnable);
                            dashboardActivity = DashboardResponseHandler.this.activity;
                            dashboardActivity.videoHandler.postDelayed(dashboardActivity.permissionRunnable, 4000);
                        }
                    });
                    this.activity.mainLayout.addView(view);
                }
                // Builds a vertical list instead of a slider. The width and height values are
                // passed through as strings.
                if (section.getString("type").equals("MAINDATA") && section.getJSONArray("maindata").length() > 0) {
                    JSONArray mainData = section.getJSONArray("maindata");
                    this.activity.adsTitleKey = section.getString("title");
                    for (int j = 0; j < mainData.length(); j++) {
                        JSONObject item = mainData.getJSONObject(j);
                        String imgUrl = item.getString("img_url");
                        String url = item.getString("url");
                        String width = item.getString("width");
                        String height = item.getString("height");
                        String title = item.getString("title");
                        String description = item.getString("description");
                        String buttonName = item.getString("button_name");
                        String buttonColor = item.getString("button_color");
                        String sponsored = item.getString("sponsored");
                        String browserType = item.getString("browser_type");
                        String screenType = item.getString("screen_type");
                        String mainClicks = item.getString("mainclicks");
                        // Appended to activity.statusItems without clearing it.
                        this.activity.statusItems.add(new ShareTarget(imgUrl, url, width, height, title, description, buttonName, buttonColor, sponsored, browserType, screenType, mainClicks));
                    }
                    View view = this.inflater.inflate(R.layout.rec_layout, null);
                    TextView heading = (TextView) view.findViewById(R.id.tvRecMain);
                    this.activity.recyclerView = (RecyclerView) view.findViewById(R.id.recMain);
                    // 1 selects vertical orientation, not reversed.
                    this.activity.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
                    // Unlike the slider headings, this title is shown even when it is empty or
                    // "null".
                    heading.setText(this.activity.adsTitleKey);
                    this.activity.listAdapter = new StatusImageAdapter(this.activity, this.activity.statusItems);
                    this.activity.recyclerView.setAdapter(this.activity.listAdapter);
                    // With nested scrolling off, the list moves with the enclosing layout instead
                    // of scrolling on its own.
                    this.activity.recyclerView.setNestedScrollingEnabled(false);
                    this.activity.mainLayout.addView(view);
                }
                // A third slider with the same setup. Its timer pairs dialogHandler with
                // watermarkRunnable, and its items go into a fresh local list.
                if (section.getString("type").equals("INHOUSEADS") && section.getJSONArray("inhouseadsdata").length() > 0) {
                    JSONArray inhouseAdsData = section.getJSONArray("inhouseadsdata");
                    this.activity.adsSubtitleKey = section.getString("title");
                    ArrayList<ShareEntry> inhouseItems = new ArrayList<>();
                    for (int j = 0; j < inhouseAdsData.length(); j++) {
                        JSONObject item = inhouseAdsData.getJSONObject(j);
                        String imgUrl = item.getString("img_url");
                        String url = item.getString("url");
                        String colorOne = item.getString("color_one");
                        String colorTwo = item.getString("color_two");
                        String title = item.getString("title");
                        String description = item.getString("description");
                        String buttonName = item.getString("button_name");
                        String buttonColor = item.getString("button_color");
                        String sponsored = item.getString("sponsored");
                        String browserType = item.getString("browser_type");
                        String screenType = item.getString("screen_type");
                        String inhouseClicks = item.getString("inhouseadsclicks");
                        ShareEntry shareEntry = new ShareEntry(imgUrl, url, colorOne, colorTwo, title, description, buttonName, buttonColor, sponsored, browserType, screenType, inhouseClicks);
                        inhouseItems.add(shareEntry);
                    }
                    View sliderView = this.inflater.inflate(R.layout.layout_inflate_slider, null);
                    TextView heading = (TextView) sliderView.findViewById(R.id.tvSocialMedia);
                    this.activity.inhouseViewPager = (ViewPager2) sliderView.findViewById(R.id.viewPagerImageSlider);
                    if (this.activity.adsSubtitleKey.equals("null") || this.activity.adsSubtitleKey.isEmpty()) {
                        heading.setVisibility(View.GONE);
                    } else {
                        heading.setVisibility(View.VISIBLE);
                        heading.setText(this.activity.adsSubtitleKey);
                    }
                    this.activity.videoAdapter = new InhouseAdsAdapter(this.activity, inhouseItems, this.activity.inhouseViewPager);
                    this.activity.inhouseViewPager.setAdapter(this.activity.videoAdapter);
                    this.activity.inhouseViewPager.setClipToPadding(false);
                    this.activity.inhouseViewPager.setClipChildren(false);
                    this.activity.inhouseViewPager.setOffscreenPageLimit(3);
                    this.activity.inhouseViewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                    CompositePageTransformer transformer = new CompositePageTransformer();
                    transformer.addTransformer(new MarginPageTransformer(10));
                    transformer.addTransformer(ZoomPageTransformer.INSTANCE);
                    this.activity.inhouseViewPager.setPageTransformer(transformer);
                    DashboardActivity.setWatermarkRunnable(this.activity, new ShowToastRunnable(this));
                    this.activity.inhouseViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int i) {
                            DashboardActivity dashboardActivity = DashboardResponseHandler.this.activity;
                            dashboardActivity.dialogHandler.removeCallbacks(dashboardActivity.watermarkRunnable);
                            dashboardActivity = DashboardResponseHandler.this.activity;
                            dashboardActivity.dialogHandler.postDelayed(dashboardActivity.watermarkRunnable, 4000);
                        }
                    });
                    this.activity.mainLayout.addView(sliderView);
                }
            }
            // "exitdialog" is required. Without it, this throws after all sections are built, and
            // the exit sheet is never set up.
            JSONArray exitData = response.getJSONArray("exitdialog");
            String str = "EXIT::))";
            Log.e("onResponseExit: ", str + exitData);
            for (int i = 0; i < exitData.length(); i++) {
                JSONObject exitObject = exitData.getJSONObject(i);
                String imgUrl = exitObject.getString("img_url");
                String url = exitObject.getString("url");
                // The exit entries use the keys "browsertype" and "screentype" without
                // underscores, unlike the section items.
                String browserType = exitObject.getString("browsertype");
                String screenType = exitObject.getString("screentype");
                String sponsored = exitObject.getString("sponsored");
                String exitClicks = exitObject.getString("exitclicks");
                // Uses the six-argument PreviewRecord, which takes no colour, title or button
                // fields.
                PreviewRecord exitRecord = new PreviewRecord(imgUrl, url, sponsored, browserType, screenType, exitClicks);
                // Appended to activity.videoItems without clearing it.
                this.activity.videoItems.add(exitRecord);
            }
            DashboardActivity.setProgressDialog(this.activity, new BottomSheetDialog(this.activity, R.style.BottomSheetDialogTheme));
            DashboardActivity.getProgressDialog(this.activity).setContentView(R.layout.bottom_sheet_exit_dialog);
            // Outside taps do not dismiss the exit sheet.
            DashboardActivity.getProgressDialog(this.activity).setCanceledOnTouchOutside(false);
            DashboardActivity.getProgressDialog(this.activity).setDismissWithAnimation(true);
            str = "onResponse: ";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("BOTTOSHEETDIALOG::");
            stringBuilder.append(DashboardActivity.getProgressDialog(this.activity));
            Log.e(str, stringBuilder.toString());
            // These lookups must come after setContentView above, because the sheet's views exist
            // only from then on.
            DashboardActivity.setNativeAdView(this.activity, (ViewPager2) DashboardActivity.getProgressDialog(this.activity).findViewById(R.id.viewPagerImageExit));
            this.activity.nativeAdFrameSecond = (FrameLayout) DashboardActivity.getProgressDialog(this.activity).findViewById(R.id.fl_adplaceholder);
            SliderAdapter exitSlider = new SliderAdapter(this.activity, this.activity.videoItems, DashboardActivity.getNativeAdView(this.activity));
            DashboardActivity.getNativeAdView(this.activity).setAdapter(exitSlider);
            DashboardActivity.getNativeAdView(this.activity).setClipToPadding(false);
            DashboardActivity.getNativeAdView(this.activity).setClipChildren(false);
            DashboardActivity.getNativeAdView(this.activity).setOffscreenPageLimit(3);
            DashboardActivity.getNativeAdView(this.activity).getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
            CompositePageTransformer exitPageTransformer = new CompositePageTransformer();
            exitPageTransformer.addTransformer(new MarginPageTransformer(10));
            exitPageTransformer.addTransformer(CardScaleTransformer.INSTANCE);
            DashboardActivity.getNativeAdView(this.activity).setPageTransformer(exitPageTransformer);
            DashboardActivity.setVideoRunnable(this.activity, new ScrollRunnable(this));
            DashboardActivity.getNativeAdView(this.activity).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int i) {
                    DashboardActivity dashboardActivity = DashboardResponseHandler.this.activity;
                    // The exit slider pairs watermarkHandler with videoRunnable. Keep each handler
                    // matched with the runnable stored for it.
                    dashboardActivity.watermarkHandler.removeCallbacks(dashboardActivity.videoRunnable);
                    dashboardActivity = DashboardResponseHandler.this.activity;
                    dashboardActivity.watermarkHandler.postDelayed(dashboardActivity.videoRunnable, 4000);
                }
            });
            // The sheet's text views are fetched here and get their click handlers below.
            DashboardActivity.setTitleText(this.activity, (TextView) DashboardActivity.getProgressDialog(this.activity).findViewById(R.id.txtRate));
            DashboardActivity.setSubtitleText(this.activity, (TextView) DashboardActivity.getProgressDialog(this.activity).findViewById(R.id.txtExit));
            DashboardActivity.setCancelText(this.activity, (TextView) DashboardActivity.getProgressDialog(this.activity).findViewById(R.id.txtCancel));
            DashboardActivity.getTitleText(this.activity).setOnClickListener(new RateAppClickListener(this));
            DashboardActivity.getSubtitleText(this.activity).setOnClickListener(new DashboardExitClickListener(this));
            DashboardActivity.getCancelText(this.activity).setOnClickListener(new CancelClickListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
