/*
 * Turns the dashboard JSON response into content on DashboardActivity. Entries of the "data" array
 * are handled in order: NATIVEADS, SOCIALMEDIA and INHOUSEADS each become an auto-advancing
 * ViewPager2 slider, and MAINDATA becomes a vertical RecyclerView list. Each built view is
 * appended to an activity layout, so the server's order sets the screen order. The "exitdialog"
 * array then fills a bottom-sheet exit dialog that has its own slider and Rate, Exit and Cancel
 * actions. Each slider pairs a Handler with a runnable held by the activity, and its page callback
 * re-posts that runnable 4000 ms after each page change.
 */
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
 * Volley delivers this listener's result on the main thread, which is why onResponse can inflate
 * views and add them to the activity's layouts directly.
 */
public class DashboardResponseHandler implements Response.Listener<JSONObject> {
    /**
     * Public. Every runnable and click listener created in onResponse is constructed with this
     * handler, not with the activity.
     */
    public final DashboardActivity activity;
    /**
     * Used with a null parent, so each inflated root gets its layout parameters only when addView
     * places it in the target layout.
     */
    private final LayoutInflater inflater;

    public DashboardResponseHandler(DashboardActivity dashboardActivity, LayoutInflater layoutInflater) {
        this.activity = dashboardActivity;
        this.inflater = layoutInflater;
    }

    /**
     * Any JSONException, such as a missing key or a value of the wrong type, jumps straight to the
     * catch. Views already added stay on screen, items already appended stay in the activity
     * lists, and every step after the failing read is skipped, including the exit dialog. Example:
     * for a NATIVEADS entry with 2 items followed by a MAINDATA entry with 3, nativeAdsItems gains
     * 2 items and nativeAdsLayout gains a slider, then mainDataItems gains 3 items and mainLayout
     * gains a list, and only then is the exit dialog built.
     */
    @Override
    public void onResponse(JSONObject response) {
        try {
            // Neither value is kept. Reading them makes both keys required, because a missing one
            // throws before any section is handled.
            response.getString("Status");
            response.getString("Message");
            JSONArray dataArray = response.getJSONArray("data");
            // Each entry is tested against all four types by separate ifs, so an entry whose type
            // matches none of them is skipped without error.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject section = dataArray.getJSONObject(i);
                // The && stops at the type test, so nativeadsdata is read only for NATIVEADS
                // entries. Such an entry with an empty array builds nothing, and one without the
                // array throws.
                if (section.getString("type").equals("NATIVEADS") && section.getJSONArray("nativeadsdata").length() > 0) {
                    JSONArray nativeAdsData = section.getJSONArray("nativeadsdata");
                    // Stored before the items are read, so the title stays on the activity even if
                    // a later item read fails.
                    this.activity.nativeAdsTitle = section.getString("title");
                    for (int j = 0; j < nativeAdsData.length(); j++) {
                        JSONObject item = nativeAdsData.getJSONObject(j);
                        // Each field is read with getString, which throws when the key is absent.
                        // On Android it returns the text "null" for a JSON null instead of
                        // throwing, which is why the heading checks below test for "null".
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
                        // Items are appended to activity.nativeAdsItems without clearing it, so
                        // another NATIVEADS entry or a repeated response adds to the same list.
                        this.activity.nativeAdsItems.add(new PreviewRecord(imgUrl, url, colorOne, colorTwo, title, description, buttonName, buttonColor, sponsored, browserType, screenType, nativeClicks));
                    }
                    // Each NATIVEADS entry inflates its own copy of layout_inflate_slider. The
                    // SOCIALMEDIA and INHOUSEADS sections inflate the same layout and look up the
                    // same view ids inside their own copies.
                    View sliderView = this.inflater.inflate(R.layout.layout_inflate_slider, null);
                    TextView heading = (TextView) sliderView.findViewById(R.id.tvSocialMedia);
                    // Overwritten by each NATIVEADS entry, so the field refers to the pager of the
                    // last one built.
                    this.activity.viewPager = (ViewPager2) sliderView.findViewById(R.id.viewPagerImageSlider);
                    // A heading of "null" or empty hides the label. Otherwise it is
                    // shown.
                    if (this.activity.nativeAdsTitle.equals("null") || this.activity.nativeAdsTitle.isEmpty()) {
                        heading.setVisibility(View.GONE);
                    } else {
                        heading.setVisibility(View.VISIBLE);
                        heading.setText(this.activity.nativeAdsTitle);
                    }
                    // The adapter is handed the activity's nativeAdsItems list, which holds the
                    // items of every NATIVEADS entry read so far, not only this one.
                    this.activity.nativeAdsAdapter = new SliderAdapter(this.activity, this.activity.nativeAdsItems, this.activity.viewPager);
                    this.activity.viewPager.setAdapter(this.activity.nativeAdsAdapter);
                    // With clipping off, neighbouring pages can draw outside the current page's
                    // bounds. The offscreen limit of 3 keeps up to three pages on each side laid
                    // out, so they are present to be drawn.
                    this.activity.viewPager.setClipToPadding(false);
                    this.activity.viewPager.setClipChildren(false);
                    this.activity.viewPager.setOffscreenPageLimit(3);
                    // Child 0 is the pager's inner RecyclerView, and OVER_SCROLL_NEVER
                    // removes the edge glow.
                    this.activity.viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                    // CompositePageTransformer runs its transformers in the order they were added:
                    // first a 10-pixel MarginPageTransformer gap between pages, then
                    // ZoomPageTransformer.
                    CompositePageTransformer transformer = new CompositePageTransformer();
                    transformer.addTransformer(new MarginPageTransformer(10));
                    transformer.addTransformer(ZoomPageTransformer.INSTANCE);
                    this.activity.viewPager.setPageTransformer(transformer);
                    // The auto-scroll runnable is handed to the activity through a static setter.
                    // The page callback below reads nativeAdsHandler and nativeAdsRunnable from
                    // the activity at each call, so it uses whatever is stored at that moment.
                    DashboardActivity.setNativeAdsRunnable(this.activity, new RecyclerScrollRunnable(this));
                    // restart the auto-scroll timer whenever the page changes
                    this.activity.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int i) {
                            DashboardActivity dashboardActivity = DashboardResponseHandler.this.activity;
                            // Removing the pending post first means a quick run of page changes
                            // leaves a single post, due 4000 ms after the last change, instead of
                            // one post per change.
                            dashboardActivity.nativeAdsHandler.removeCallbacks(dashboardActivity.nativeAdsRunnable);
                            dashboardActivity = DashboardResponseHandler.this.activity;
                            dashboardActivity.nativeAdsHandler.postDelayed(dashboardActivity.nativeAdsRunnable, 4000);
                        }
                    });
                    // NATIVEADS sliders go into nativeAdsLayout. The other three section types
                    // append to mainLayout.
                    this.activity.nativeAdsLayout.addView(sliderView);
                }
                if (section.getString("type").equals("SOCIALMEDIA") && section.getJSONArray("socialdata").length() > 0) {
                    JSONArray socialData = section.getJSONArray("socialdata");
                    this.activity.socialMediaTitle = section.getString("title");
                    // A new local list is made for each entry, so each SOCIALMEDIA slider shows
                    // only its own items, unlike the shared nativeAdsItems.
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
                        // These items use the same keys as NATIVEADS items except the count key,
                        // which is socialclicks here.
                        String socialClicks = item.getString("socialclicks");
                        socialItems.add(new DownloadRecord(imgUrl, url, colorOne, colorTwo, title, description, buttonName, buttonColor, sponsored, browserType, screenType, socialClicks));
                    }
                    View view = this.inflater.inflate(R.layout.layout_inflate_slider, null);
                    TextView heading = (TextView) view.findViewById(R.id.tvSocialMedia);
                    // A second SOCIALMEDIA entry replaces viewPagerSecond and socialMediaRunnable,
                    // so these fields always refer to the last slider built.
                    this.activity.viewPagerSecond = (ViewPager2) view.findViewById(R.id.viewPagerImageSlider);
                    if (this.activity.socialMediaTitle.equals("null") || this.activity.socialMediaTitle.isEmpty()) {
                        heading.setVisibility(View.GONE);
                    } else {
                        heading.setVisibility(View.VISIBLE);
                        heading.setText(this.activity.socialMediaTitle);
                    }
                    this.activity.socialMediaAdapter = new SocialMediaAdapter(this.activity, socialItems, this.activity.viewPagerSecond);
                    this.activity.viewPagerSecond.setAdapter(this.activity.socialMediaAdapter);
                    this.activity.viewPagerSecond.setClipToPadding(false);
                    this.activity.viewPagerSecond.setClipChildren(false);
                    this.activity.viewPagerSecond.setOffscreenPageLimit(3);
                    this.activity.viewPagerSecond.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                    CompositePageTransformer transformer = new CompositePageTransformer();
                    transformer.addTransformer(new MarginPageTransformer(10));
                    transformer.addTransformer(ZoomPageTransformer.INSTANCE);
                    this.activity.viewPagerSecond.setPageTransformer(transformer);
                    // The auto-scroll runnable for this slider is a DeferredUpdateRunnable, set
                    // through a static setter in the same way as the native slider's.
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
                    // Appended after anything added earlier, so sections that share mainLayout
                    // keep the response order.
                    this.activity.mainLayout.addView(view);
                }
                // MAINDATA builds a list, not a slider, so it has no page transformer, auto-scroll
                // runnable or handler.
                if (section.getString("type").equals("MAINDATA") && section.getJSONArray("maindata").length() > 0) {
                    JSONArray mainData = section.getJSONArray("maindata");
                    this.activity.mainDataTitle = section.getString("title");
                    for (int j = 0; j < mainData.length(); j++) {
                        JSONObject item = mainData.getJSONObject(j);
                        String imgUrl = item.getString("img_url");
                        String url = item.getString("url");
                        // MAINDATA items carry width and height, both as strings, in place of the
                        // two colour fields the slider items have.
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
                        // Appended to activity.mainDataItems without clearing it.
                        this.activity.mainDataItems.add(new ShareTarget(imgUrl, url, width, height, title, description, buttonName, buttonColor, sponsored, browserType, screenType, mainClicks));
                    }
                    // rec_layout supplies the heading text view and the RecyclerView for this
                    // section.
                    View view = this.inflater.inflate(R.layout.rec_layout, null);
                    TextView heading = (TextView) view.findViewById(R.id.tvRecMain);
                    this.activity.recyclerView = (RecyclerView) view.findViewById(R.id.recMain);
                    // Vertical orientation, not reversed.
                    this.activity.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
                    // Unlike the slider headings, this heading is set without the "null"/empty
                    // check, so the title is shown exactly as read.
                    heading.setText(this.activity.mainDataTitle);
                    // Like nativeAdsItems, mainDataItems gathers the items of every MAINDATA
                    // entry, and each new StatusImageAdapter is handed the whole list.
                    this.activity.listAdapter = new StatusImageAdapter(this.activity, this.activity.mainDataItems);
                    this.activity.recyclerView.setAdapter(this.activity.listAdapter);
                    this.activity.recyclerView.setNestedScrollingEnabled(false);
                    this.activity.mainLayout.addView(view);
                }
                // A third slider with the same setup. Its timer pairs inhouseAdsHandler with
                // inhouseAdsRunnable, and its items go into a fresh local list.
                if (section.getString("type").equals("INHOUSEADS") && section.getJSONArray("inhouseadsdata").length() > 0) {
                    JSONArray inhouseAdsData = section.getJSONArray("inhouseadsdata");
                    this.activity.inhouseAdsTitle = section.getString("title");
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
                        // For this type the count key is inhouseadsclicks.
                        String inhouseClicks = item.getString("inhouseadsclicks");
                        ShareEntry shareEntry = new ShareEntry(imgUrl, url, colorOne, colorTwo, title, description, buttonName, buttonColor, sponsored, browserType, screenType, inhouseClicks);
                        inhouseItems.add(shareEntry);
                    }
                    View sliderView = this.inflater.inflate(R.layout.layout_inflate_slider, null);
                    TextView heading = (TextView) sliderView.findViewById(R.id.tvSocialMedia);
                    this.activity.inhouseViewPager = (ViewPager2) sliderView.findViewById(R.id.viewPagerImageSlider);
                    if (this.activity.inhouseAdsTitle.equals("null") || this.activity.inhouseAdsTitle.isEmpty()) {
                        heading.setVisibility(View.GONE);
                    } else {
                        heading.setVisibility(View.VISIBLE);
                        heading.setText(this.activity.inhouseAdsTitle);
                    }
                    // InhouseAdsAdapter gets this entry's own item list and the pager it is
                    // attached to.
                    this.activity.inhouseAdsAdapter = new InhouseAdsAdapter(this.activity, inhouseItems, this.activity.inhouseViewPager);
                    this.activity.inhouseViewPager.setAdapter(this.activity.inhouseAdsAdapter);
                    this.activity.inhouseViewPager.setClipToPadding(false);
                    this.activity.inhouseViewPager.setClipChildren(false);
                    this.activity.inhouseViewPager.setOffscreenPageLimit(3);
                    this.activity.inhouseViewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                    CompositePageTransformer transformer = new CompositePageTransformer();
                    transformer.addTransformer(new MarginPageTransformer(10));
                    transformer.addTransformer(ZoomPageTransformer.INSTANCE);
                    this.activity.inhouseViewPager.setPageTransformer(transformer);
                    // ShowToastRunnable is stored as the in-house slider's auto-scroll runnable,
                    // and inhouseAdsHandler posts it.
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
                    this.activity.mainLayout.addView(sliderView);
                }
            }
            // Read after the section loop, so a response without exitdialog throws only after
            // every section is built, and no new exit dialog is made.
            JSONArray exitData = response.getJSONArray("exitdialog");
            String str = "EXIT::))";
            Log.e("onResponseExit: ", str + exitData);
            // An empty array still builds the dialog, with an exit slider over whatever exitItems
            // already holds.
            for (int i = 0; i < exitData.length(); i++) {
                JSONObject exitObject = exitData.getJSONObject(i);
                String imgUrl = exitObject.getString("img_url");
                String url = exitObject.getString("url");
                // The exit entries spell browsertype and screentype without underscores, unlike
                // the section items.
                String browserType = exitObject.getString("browsertype");
                String screenType = exitObject.getString("screentype");
                String sponsored = exitObject.getString("sponsored");
                String exitClicks = exitObject.getString("exitclicks");
                // Exit records use the six-argument PreviewRecord constructor, with no colour,
                // title, description or button fields.
                PreviewRecord exitRecord = new PreviewRecord(imgUrl, url, sponsored, browserType, screenType, exitClicks);
                // Appended to activity.exitItems without clearing it.
                this.activity.exitItems.add(exitRecord);
            }
            // Each response makes a new dialog and stores it, replacing any dialog built earlier.
            DashboardActivity.setExitDialog(this.activity, new BottomSheetDialog(this.activity, R.style.BottomSheetDialogTheme));
            // Must come before the findViewById calls below, which look up the pager, the frame
            // and the text views inside this content.
            DashboardActivity.getExitDialog(this.activity).setContentView(R.layout.bottom_sheet_exit_dialog);
            // Tapping outside the sheet does not dismiss it, and setDismissWithAnimation makes
            // dismiss() animate the sheet out.
            DashboardActivity.getExitDialog(this.activity).setCanceledOnTouchOutside(false);
            DashboardActivity.getExitDialog(this.activity).setDismissWithAnimation(true);
            str = "onResponse: ";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("BOTTOSHEETDIALOG::");
            stringBuilder.append(DashboardActivity.getExitDialog(this.activity));
            Log.e(str, stringBuilder.toString());
            // The exit pager is stored through a static setter, and every later step reads it back
            // through getExitPager.
            DashboardActivity.setExitPager(this.activity, (ViewPager2) DashboardActivity.getExitDialog(this.activity).findViewById(R.id.viewPagerImageExit));
            // A frame inside the dialog's content, stored on the activity as nativeAdFrameSecond.
            this.activity.nativeAdFrameSecond = (FrameLayout) DashboardActivity.getExitDialog(this.activity).findViewById(R.id.fl_adplaceholder);
            // The same adapter class as the NATIVEADS slider, here fed the accumulated exitItems.
            SliderAdapter exitSlider = new SliderAdapter(this.activity, this.activity.exitItems, DashboardActivity.getExitPager(this.activity));
            DashboardActivity.getExitPager(this.activity).setAdapter(exitSlider);
            DashboardActivity.getExitPager(this.activity).setClipToPadding(false);
            DashboardActivity.getExitPager(this.activity).setClipChildren(false);
            DashboardActivity.getExitPager(this.activity).setOffscreenPageLimit(3);
            DashboardActivity.getExitPager(this.activity).getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
            CompositePageTransformer exitPageTransformer = new CompositePageTransformer();
            exitPageTransformer.addTransformer(new MarginPageTransformer(10));
            // After the 10-pixel margin, the exit slider uses CardScaleTransformer, where the
            // section sliders use ZoomPageTransformer.
            exitPageTransformer.addTransformer(CardScaleTransformer.INSTANCE);
            DashboardActivity.getExitPager(this.activity).setPageTransformer(exitPageTransformer);
            // ScrollRunnable becomes the exit slider's auto-scroll runnable.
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
            // The three action texts are looked up in the dialog and stored on the activity
            // through static setters, then read back to attach listeners.
            DashboardActivity.setRateText(this.activity, (TextView) DashboardActivity.getExitDialog(this.activity).findViewById(R.id.txtRate));
            DashboardActivity.setExitText(this.activity, (TextView) DashboardActivity.getExitDialog(this.activity).findViewById(R.id.txtExit));
            DashboardActivity.setCancelText(this.activity, (TextView) DashboardActivity.getExitDialog(this.activity).findViewById(R.id.txtCancel));
            // Rate, Exit and Cancel each get their own listener class, and each is built from this
            // handler.
            DashboardActivity.getRateText(this.activity).setOnClickListener(new RateAppClickListener(this));
            DashboardActivity.getExitText(this.activity).setOnClickListener(new DashboardExitClickListener(this));
            DashboardActivity.getCancelText(this.activity).setOnClickListener(new CancelClickListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
