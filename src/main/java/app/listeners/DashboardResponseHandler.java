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
import app.adapters.SocialMediaAdapter2;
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
    public void onResponse(JSONObject jSONObject) {
        // A missing key or wrong value type throws JSONException and stops processing there.
        // Sections already added stay on screen; later sections and the exit sheet are not built.
        try {
            // Status and Message are read only so that a response lacking either fails before
            // anything is built.
            jSONObject.getString("Status");
            jSONObject.getString("Message");
            JSONArray dataArray = jSONObject.getJSONArray("data");
            for (int i2 = 0; i2 < dataArray.length(); i2++) {
                JSONObject jsonObject = dataArray.getJSONObject(i2);
                // A section whose array is empty adds nothing. The four type checks are
                // independent, but one entry has a single "type", so it builds at most one
                // section.
                if (jsonObject.getString("type").equals("NATIVEADS") && jsonObject.getJSONArray("nativeadsdata").length() > 0) {
                    JSONArray jSONArray = jsonObject.getJSONArray("nativeadsdata");
                    this.activity.nativeAdsTitle = jsonObject.getString("title");
                    for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i3);
                        String string3 = jSONObject2.getString("img_url");
                        String string4 = jSONObject2.getString("url");
                        String string5 = jSONObject2.getString("color_one");
                        String string6 = jSONObject2.getString("color_two");
                        String string7 = jSONObject2.getString("title");
                        String string8 = jSONObject2.getString("description");
                        String string9 = jSONObject2.getString("button_name");
                        String string10 = jSONObject2.getString("button_color");
                        String string11 = jSONObject2.getString("sponsored");
                        String string12 = jSONObject2.getString("browser_type");
                        String string13 = jSONObject2.getString("screen_type");
                        String string14 = jSONObject2.getString("nativeclicks");
                        // Items are appended to activity.nativeAdsItems without clearing it, so
                        // another NATIVEADS entry or a repeated response adds to the same list.
                        this.activity.nativeAdsItems.add(new PreviewRecord(string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14));
                    }
                    // Inflated with no parent; it is attached to nativeAdsLayout only after the
                    // pager is fully set up.
                    View inflate = this.inflater.inflate(R.layout.layout_inflate_slider, null);
                    TextView textView = (TextView) inflate.findViewById(R.id.tvSocialMedia);
                    this.activity.viewPager = (ViewPager2) inflate.findViewById(R.id.viewPagerImageSlider);
                    // A heading of "null" or empty hides the label (8 is GONE). Otherwise it is
                    // shown (0 is VISIBLE).
                    if (this.activity.nativeAdsTitle.equals("null") || this.activity.nativeAdsTitle.isEmpty()) {
                        textView.setVisibility(8);
                    } else {
                        textView.setVisibility(0);
                        textView.setText(this.activity.nativeAdsTitle);
                    }
                    this.activity.nativeAdsAdapter = new SliderAdapter(this.activity, this.activity.nativeAdsItems, this.activity.viewPager);
                    this.activity.viewPager.setAdapter(this.activity.nativeAdsAdapter);
                    // Turning off clipping and keeping three offscreen pages lets the neighbouring
                    // cards be built and drawn at the edges.
                    this.activity.viewPager.setClipToPadding(false);
                    this.activity.viewPager.setClipChildren(false);
                    this.activity.viewPager.setOffscreenPageLimit(3);
                    // Child 0 is the pager's inner RecyclerView, and 2 is OVER_SCROLL_NEVER, which
                    // removes the edge glow.
                    this.activity.viewPager.getChildAt(0).setOverScrollMode(2);
                    CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
                    compositePageTransformer.addTransformer(new MarginPageTransformer(10));
                    compositePageTransformer.addTransformer(ZoomPageTransformer3.INSTANCE);
                    this.activity.viewPager.setPageTransformer(compositePageTransformer);
                    // The runnable must be stored before the callback below, because that callback
                    // posts the stored field.
                    DashboardActivity.setNativeAdsRunnable(this.activity, new RecyclerScrollRunnable(this));
                    // restart the auto-scroll timer whenever the page changes
                    this.activity.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int i) {
                            DashboardActivity dashboardActivity = DashboardResponseHandler.this.activity;
                            // Removing before posting keeps a single pending timer, so each page
                            // change restarts the full 4000 ms (4 s) delay instead of stacking
                            // timers.
                            dashboardActivity.nativeAdsHandler.removeCallbacks(dashboardActivity.nativeAdsRunnable);
                            dashboardActivity = DashboardResponseHandler.this.activity;
                            dashboardActivity.nativeAdsHandler.postDelayed(dashboardActivity.nativeAdsRunnable, 4000);
                        }
                    });
                    this.activity.nativeAdsLayout.addView(inflate);
                }
                // Same setup as NATIVEADS, but items go into a fresh local list, and the section
                // is added to mainLayout.
                if (jsonObject.getString("type").equals("SOCIALMEDIA") && jsonObject.getJSONArray("socialdata").length() > 0) {
                    JSONArray jSONArray = jsonObject.getJSONArray("socialdata");
                    this.activity.socialMediaTitle = jsonObject.getString("title");
                    ArrayList<DownloadRecord> ad = new ArrayList<>();
                    for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                        JSONObject jSONObject3 = jSONArray.getJSONObject(i4);
                        String string15 = jSONObject3.getString("img_url");
                        String string16 = jSONObject3.getString("url");
                        String string17 = jSONObject3.getString("color_one");
                        String string18 = jSONObject3.getString("color_two");
                        String string19 = jSONObject3.getString("title");
                        String string20 = jSONObject3.getString("description");
                        String string21 = jSONObject3.getString("button_name");
                        String string22 = jSONObject3.getString("button_color");
                        String string23 = jSONObject3.getString("sponsored");
                        String string24 = jSONObject3.getString("browser_type");
                        String string25 = jSONObject3.getString("screen_type");
                        String string26 = jSONObject3.getString("socialclicks");
                        ad.add(new DownloadRecord(string15, string16, string17, string18, string19, string20, string21, string22, string23, string24, string25, string26));
                    }
                    View view = this.inflater.inflate(R.layout.layout_inflate_slider, null);
                    TextView textView2 = (TextView) view.findViewById(R.id.tvSocialMedia);
                    // A second SOCIALMEDIA entry replaces viewPagerSecond and socialMediaRunnable,
                    // so these fields always refer to the last slider built.
                    this.activity.viewPagerSecond = (ViewPager2) view.findViewById(R.id.viewPagerImageSlider);
                    if (this.activity.socialMediaTitle.equals("null") || this.activity.socialMediaTitle.isEmpty()) {
                        textView2.setVisibility(8);
                    } else {
                        textView2.setVisibility(0);
                        textView2.setText(this.activity.socialMediaTitle);
                    }
                    this.activity.socialMediaAdapter = new SocialMediaAdapter(this.activity, ad, this.activity.viewPagerSecond);
                    this.activity.viewPagerSecond.setAdapter(this.activity.socialMediaAdapter);
                    this.activity.viewPagerSecond.setClipToPadding(false);
                    this.activity.viewPagerSecond.setClipChildren(false);
                    this.activity.viewPagerSecond.setOffscreenPageLimit(3);
                    this.activity.viewPagerSecond.getChildAt(0).setOverScrollMode(2);
                    CompositePageTransformer compositePageTransformer2 = new CompositePageTransformer();
                    compositePageTransformer2.addTransformer(new MarginPageTransformer(10));
                    compositePageTransformer2.addTransformer(ZoomPageTransformer.INSTANCE);
                    this.activity.viewPagerSecond.setPageTransformer(compositePageTransformer2);
                    DashboardActivity.setSocialMediaRunnable(this.activity, new DeferredUpdateRunnable(this));
                    this.activity.viewPagerSecond.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int i) {
                            DashboardActivity dashboardActivity = DashboardResponseHandler.this.activity;
                            // Each slider pairs its own handler with its own runnable. This one
                            // uses socialMediaHandler with socialMediaRunnable, so the timers reset
                            // independently.
                            dashboardActivity.socialMediaHandler.removeCallbacks(dashboardActivity.socialMediaRunnable);
                            dashboardActivity = DashboardResponseHandler.this.activity;
                            dashboardActivity.socialMediaHandler.postDelayed(dashboardActivity.socialMediaRunnable, 4000);
                        }
                    });
                    this.activity.mainLayout.addView(view);
                }
                // Builds a vertical list instead of a slider. The width and height values are
                // passed through as strings.
                if (jsonObject.getString("type").equals("MAINDATA") && jsonObject.getJSONArray("maindata").length() > 0) {
                    JSONArray jSONArray = jsonObject.getJSONArray("maindata");
                    this.activity.mainDataTitle = jsonObject.getString("title");
                    for (int i5 = 0; i5 < jSONArray.length(); i5++) {
                        JSONObject jSONObject4 = jSONArray.getJSONObject(i5);
                        String string27 = jSONObject4.getString("img_url");
                        String string28 = jSONObject4.getString("url");
                        String string29 = jSONObject4.getString("width");
                        String string30 = jSONObject4.getString("height");
                        String string31 = jSONObject4.getString("title");
                        String string32 = jSONObject4.getString("description");
                        String string33 = jSONObject4.getString("button_name");
                        String string34 = jSONObject4.getString("button_color");
                        String string35 = jSONObject4.getString("sponsored");
                        String string36 = jSONObject4.getString("browser_type");
                        String string37 = jSONObject4.getString("screen_type");
                        String string38 = jSONObject4.getString("mainclicks");
                        // Appended to activity.mainDataItems without clearing it.
                        this.activity.mainDataItems.add(new ShareTarget(string27, string28, string29, string30, string31, string32, string33, string34, string35, string36, string37, string38));
                    }
                    View view = this.inflater.inflate(R.layout.rec_layout, null);
                    TextView textView3 = (TextView) view.findViewById(R.id.tvRecMain);
                    this.activity.recyclerView = (RecyclerView) view.findViewById(R.id.recMain);
                    // 1 selects vertical orientation, not reversed.
                    this.activity.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 1, false));
                    // Unlike the slider headings, this title is shown even when it is empty or
                    // "null".
                    textView3.setText(this.activity.mainDataTitle);
                    this.activity.listAdapter = new StatusImageAdapter(this.activity, this.activity.mainDataItems);
                    this.activity.recyclerView.setAdapter(this.activity.listAdapter);
                    // With nested scrolling off, the list moves with the enclosing layout instead
                    // of scrolling on its own.
                    this.activity.recyclerView.setNestedScrollingEnabled(false);
                    this.activity.mainLayout.addView(view);
                }
                // A third slider with the same setup. Its timer pairs inhouseAdsHandler with
                // inhouseAdsRunnable, and its items go into a fresh local list.
                if (jsonObject.getString("type").equals("INHOUSEADS") && jsonObject.getJSONArray("inhouseadsdata").length() > 0) {
                    JSONArray jSONArray = jsonObject.getJSONArray("inhouseadsdata");
                    this.activity.inhouseAdsTitle = jsonObject.getString("title");
                    ArrayList<ShareEntry> ad = new ArrayList<>();
                    for (int i6 = 0; i6 < jSONArray.length(); i6++) {
                        JSONObject jSONObject5 = jSONArray.getJSONObject(i6);
                        String string39 = jSONObject5.getString("img_url");
                        String string40 = jSONObject5.getString("url");
                        String string41 = jSONObject5.getString("color_one");
                        String string42 = jSONObject5.getString("color_two");
                        String string43 = jSONObject5.getString("title");
                        String string44 = jSONObject5.getString("description");
                        String string45 = jSONObject5.getString("button_name");
                        String string46 = jSONObject5.getString("button_color");
                        String string47 = jSONObject5.getString("sponsored");
                        String string48 = jSONObject5.getString("browser_type");
                        String string49 = jSONObject5.getString("screen_type");
                        String string50 = jSONObject5.getString("inhouseadsclicks");
                        ShareEntry shareEntry = new ShareEntry(string39, string40, string41, string42, string43, string44, string45, string46, string47, string48, string49, string50);
                        ad.add(shareEntry);
                    }
                    View inflate2 = this.inflater.inflate(R.layout.layout_inflate_slider, null);
                    TextView textView4 = (TextView) inflate2.findViewById(R.id.tvSocialMedia);
                    this.activity.inhouseViewPager = (ViewPager2) inflate2.findViewById(R.id.viewPagerImageSlider);
                    if (this.activity.inhouseAdsTitle.equals("null") || this.activity.inhouseAdsTitle.isEmpty()) {
                        textView4.setVisibility(8);
                    } else {
                        textView4.setVisibility(0);
                        textView4.setText(this.activity.inhouseAdsTitle);
                    }
                    this.activity.inhouseAdsAdapter = new SocialMediaAdapter2(this.activity, ad, this.activity.inhouseViewPager);
                    this.activity.inhouseViewPager.setAdapter(this.activity.inhouseAdsAdapter);
                    this.activity.inhouseViewPager.setClipToPadding(false);
                    this.activity.inhouseViewPager.setClipChildren(false);
                    this.activity.inhouseViewPager.setOffscreenPageLimit(3);
                    this.activity.inhouseViewPager.getChildAt(0).setOverScrollMode(2);
                    CompositePageTransformer compositePageTransformer3 = new CompositePageTransformer();
                    compositePageTransformer3.addTransformer(new MarginPageTransformer(10));
                    compositePageTransformer3.addTransformer(ZoomPageTransformer2.INSTANCE);
                    this.activity.inhouseViewPager.setPageTransformer(compositePageTransformer3);
                    DashboardActivity.setInhouseAdsRunnable(this.activity, new ShowToastRunnable(this));
                    this.activity.inhouseViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int i) {
                            DashboardActivity dashboardActivity = DashboardResponseHandler.this.activity;
                            dashboardActivity.inhouseAdsHandler.removeCallbacks(dashboardActivity.inhouseAdsRunnable);
                            dashboardActivity = DashboardResponseHandler.this.activity;
                            dashboardActivity.inhouseAdsHandler.postDelayed(dashboardActivity.inhouseAdsRunnable, 4000);
                        }
                    });
                    this.activity.mainLayout.addView(inflate2);
                }
            }
            // "exitdialog" is required. Without it, this throws after all sections are built, and
            // the exit sheet is never set up.
            JSONArray jSONArray2 = jSONObject.getJSONArray("exitdialog");
            String str = "EXIT::))";
            Log.e("onResponseExit: ", str + jSONArray2);
            for (int i7 = 0; i7 < jSONArray2.length(); i7++) {
                JSONObject exitObject = jSONArray2.getJSONObject(i7);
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
                PreviewRecord previewRecord3 = new PreviewRecord(imgUrl, url, sponsored, browserType, screenType, exitClicks);
                // Appended to activity.exitItems without clearing it.
                this.activity.exitItems.add(previewRecord3);
            }
            DashboardActivity.setExitDialog(this.activity, new BottomSheetDialog(this.activity, R.style.BottomSheetDialogTheme));
            DashboardActivity.getExitDialog(this.activity).setContentView(R.layout.bottom_sheet_exit_dialog);
            // Outside taps do not dismiss the exit sheet.
            DashboardActivity.getExitDialog(this.activity).setCanceledOnTouchOutside(false);
            DashboardActivity.getExitDialog(this.activity).setDismissWithAnimation(true);
            str = "onResponse: ";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("BOTTOSHEETDIALOG::");
            stringBuilder.append(DashboardActivity.getExitDialog(this.activity));
            Log.e(str, stringBuilder.toString());
            // These lookups must come after setContentView above, because the sheet's views exist
            // only from then on.
            DashboardActivity.setExitPager(this.activity, (ViewPager2) DashboardActivity.getExitDialog(this.activity).findViewById(R.id.viewPagerImageExit));
            this.activity.nativeAdFrameSecond = (FrameLayout) DashboardActivity.getExitDialog(this.activity).findViewById(R.id.fl_adplaceholder);
            SliderAdapter exitSlider = new SliderAdapter(this.activity, this.activity.exitItems, DashboardActivity.getExitPager(this.activity));
            DashboardActivity.getExitPager(this.activity).setAdapter(exitSlider);
            DashboardActivity.getExitPager(this.activity).setClipToPadding(false);
            DashboardActivity.getExitPager(this.activity).setClipChildren(false);
            DashboardActivity.getExitPager(this.activity).setOffscreenPageLimit(3);
            DashboardActivity.getExitPager(this.activity).getChildAt(0).setOverScrollMode(2);
            CompositePageTransformer exitPageTransformer = new CompositePageTransformer();
            exitPageTransformer.addTransformer(new MarginPageTransformer(10));
            exitPageTransformer.addTransformer(CardScaleTransformer.INSTANCE);
            DashboardActivity.getExitPager(this.activity).setPageTransformer(exitPageTransformer);
            DashboardActivity.setExitRunnable(this.activity, new ScrollRunnable(this));
            DashboardActivity.getExitPager(this.activity).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int i) {
                    DashboardActivity dashboardActivity = DashboardResponseHandler.this.activity;
                    // The exit slider pairs exitHandler with exitRunnable. Keep each handler
                    // matched with the runnable stored for it.
                    dashboardActivity.exitHandler.removeCallbacks(dashboardActivity.exitRunnable);
                    dashboardActivity = DashboardResponseHandler.this.activity;
                    dashboardActivity.exitHandler.postDelayed(dashboardActivity.exitRunnable, 4000);
                }
            });
            // The sheet's text views are fetched here and get their click handlers below.
            DashboardActivity.setRateText(this.activity, (TextView) DashboardActivity.getExitDialog(this.activity).findViewById(R.id.txtRate));
            DashboardActivity.setExitText(this.activity, (TextView) DashboardActivity.getExitDialog(this.activity).findViewById(R.id.txtExit));
            DashboardActivity.setCancelText(this.activity, (TextView) DashboardActivity.getExitDialog(this.activity).findViewById(R.id.txtCancel));
            DashboardActivity.getRateText(this.activity).setOnClickListener(new RateAppClickListener(this));
            DashboardActivity.getExitText(this.activity).setOnClickListener(new FinishOnClickListener2(this));
            DashboardActivity.getCancelText(this.activity).setOnClickListener(new CancelClickListener(this));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
