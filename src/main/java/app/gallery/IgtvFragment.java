/*
 * Shows a grid of channel media for the current user and downloads the chosen items. After the
 * activity is created, it rebuilds the user's stored cookies, takes the csrf token from them and
 * posts a request to the channel endpoint, handing the reply to FeedCallback. Items are chosen
 * either by the download menu item, which takes everything not already saved in the All Status
 * Downloader folder, or in select-all mode through toggleSelection and the selection bar. Both
 * paths pass a storage permission check and end in startDownload, which hands each video to
 * FileDownloader and records its download id. A receiver registered while the tab is visible
 * removes ids as DOWNLOAD_COMPLETE broadcasts arrive, and the static isDownloadAll flag,
 * selectedList and downloadIds are shared by the menu, key listener, receiver and permission
 * callback.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarex.statusdownloader.Activity.ShowAllData;
import com.vellarex.statusdownloader.R;

import action.LongCallback;
import action.MediaSelectionHost;
import app.adapters.IgtvAdapter;
import app.base.ActivityBuilder;
import app.download2.FileDownloader;
import app.list.GridSpacingDecoration;
import app.model.ParcelableStatus;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class IgtvFragment extends androidx.fragment.app.Fragment implements MediaSelectionHost
{
    /**
     * Holds the current user's cookies under the keys "0", "1" and so on, with their number under
     * cookie_count; opened in onActivityCreated.
     */
    public SharedPreferences cookiePrefs;
    /**
     * Rebuilt from cookiePrefs in onActivityCreated before the HTTP client is built.
     */
    public List<okhttp3.Cookie> cookies;
    /**
     * Stays empty when no stored cookie contains csrftoken, and is then sent as an empty
     * _csrftoken form field.
     */
    public String csrfToken = "";
    public SharedPreferences currentUserPrefs;
    /**
     * Feed items shown in the grid; the download, selection and back handlers all index into it.
     */
    public ArrayList<ParcelableStatus> mediaList;
    public RecyclerView recyclerView;
    /**
     * Download bar shown only in select-all mode; a tap on it downloads selectedList.
     */
    public RelativeLayout selectionBar;
    public GridLayoutManager layoutManager;
    public RelativeLayout noStoryLayout;
    public IgtvAdapter mediaAdapter;
    /**
     * Number of DOWNLOAD_COMPLETE broadcasts since the last reset; the first one fixes listSize.
     */
    public int receivedCount = 0;
    /**
     * Ids of downloads queued by startDownload that have not yet reported completion.
     */
    public ArrayList<Long> downloadIds = new ArrayList<>();
    /**
     * Items to download: either the manual picks made in select-all mode or the unsaved items
     * found by downloadSelected.
     */
    public ArrayList<ParcelableStatus> selectedList = new ArrayList<>();
    /**
     * Read from DOWNLOAD_FILE_NAME_PREF in onCreateView, and 0 when there is no activity.
     */
    public int fileNameValue;
    public ActivityBuilder activityBuilder;
    public String extraValue = null;
    /**
     * Set on each pass of downloadSelected to the All Status Downloader folder on external
     * storage.
     */
    public String folderPath;

    /**
     * time is in seconds since the epoch. Up to 2 minutes gives few_moments_ago, up to 1 hour a
     * minute count, up to 24 hours an hour count, and older posts a date. Within 24 hours it
     * returns null when getActivity() is null.
     */
    public final String formatPostTime(long time) {
        Calendar postTime = Calendar.getInstance(Locale.ENGLISH);
        // Seconds are scaled to milliseconds, because Calendar takes epoch millis.
        postTime.setTimeInMillis(time * 1000L);
        // The year decides whether older dates include it.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Reads the post's year back from its yyyy form so it can be compared with the current
        // year.
        int postYear = Integer.parseInt(DateFormat.format("yyyy", postTime).toString());
        System.out.println("postYear : currentYear : " + postYear + ":" + year);
        // Age in seconds; a time in the future gives a negative age and falls into the few-moments
        // case.
        long diff = (System.currentTimeMillis() / 1000L) - time;
        double diffHours = (double) diff / 3600.0D;
        // Rounded to whole hours: 5400 s is 1.5 hours and prints "2", and 23.4 hours prints "23".
        String hours = String.format("%.0f", diffHours);
        if(diffHours <= 24.0D) {
            if(diffHours <= 2.0D) {
                if(diffHours <= 1.0D) {
                    double minutes = (double)diff / 60.0D;
                    String roundOffMinutes = String.format("%.0f", new Object[]{Double.valueOf(minutes)});
                    // Worked example: 90 s is 1.5 minutes and gives few_moments_ago, while 600 s
                    // is 10 minutes and gives "10" followed by minutes_ago.
                    if(minutes <= 2.0D) {
                        if(super.getActivity() != null) {
                            return this.getResources().getString(R.string.few_moments_ago);
                        }
                    } else if(super.getActivity() != null) {
                        return roundOffMinutes + " " + this.getResources().getString(R.string.minutes_ago);
                    }

                    return null;
                } else {
                    // Ages between 1 and 2 hours use the singular hour_ago string with the rounded
                    // count, so 5400 s shows "2" with hour_ago.
                    return super.getActivity() != null?hours + " " + this.getResources().getString(R.string.hour_ago):null;
                }
            } else {
                return super.getActivity() != null?hours + " " + this.getResources().getString(R.string.hours_ago):null;
            }
        } else {
            // Older posts show month and day, plus the year when it differs from the current one;
            // unlike the other branches, this one needs no activity.
            return year == postYear?DateFormat.format("MMM dd", postTime).toString():DateFormat.format("MMM dd yyyy", postTime).toString();
        }
    }

    // Queues every item that has not been saved yet under any of its known file names.
    @SuppressLint({"WrongConstant"})
    public void downloadSelected() {
        // Starts from an empty list, so any manual selection is dropped and only unsaved items are
        // queued.
        this.selectedList = new ArrayList<>();

        int i;
        String description;
        String mp4Name;
        String jpgName;
        for(i = 0; i < this.mediaList.size(); ++i) {
            String videoV1Dir;
            String imgV1Dir;
            String videoV1Dir1;
            String imgV1Dir1;
            // The description is the base of every file name checked for this item.
            description = mediaList.get(i).description;
            folderPath = Environment.getExternalStorageDirectory().getPath() + "/All Status Downloader";
            mp4Name = description + ".mp4";
            jpgName = description + ".jpg";
            String videoDir = this.folderPath + "/" + mp4Name;
            String imgDir = this.folderPath + "/" + jpgName;

            // Six paths are checked per item: the plain description, fileSuffix before it and
            // fileSuffix after it, each as .mp4 and .jpg; for a description abc the video names
            // are abc.mp4, fileSuffix then abc.mp4, and abc then fileSuffix .mp4.
            mp4Name = ShowAllData.fileSuffix + description;
            jpgName = ShowAllData.fileSuffix + description;
            videoV1Dir = this.folderPath + "/" + mp4Name + ".mp4";
            imgV1Dir = this.folderPath + "/" + jpgName + ".jpg";
            videoV1Dir1 = this.folderPath + "/" + description + ShowAllData.fileSuffix + ".mp4";
            imgV1Dir1 = this.folderPath + "/" + description + ShowAllData.fileSuffix + ".jpg";
            // An item counts as saved if any one of the six files exists.
            boolean alreadyDownloaded = (new File(videoDir)).exists() || (new File(imgDir)).exists() || (new File(videoV1Dir)).exists() || (new File(imgV1Dir)).exists() || (new File(videoV1Dir1)).exists() || (new File(imgV1Dir1)).exists();
            if(!alreadyDownloaded) {
                this.selectedList.add(this.mediaList.get(i));
            }
        }

        // When every item is already saved, the list is empty and only the select_media toast is
        // shown.
        if(this.selectedList != null && this.selectedList.size() > 0) {
            startDownload();
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.select_media), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Leaves select-all mode if it is on, then queues each selected video with FileDownloader; the
     * ids arrive through the callback and fill downloadIds, which the receiver then empties.
     */
    @SuppressLint({"WrongConstant"})
    public void startDownload() {
        if(isDownloadAll) {
            selectionBar.setVisibility(View.GONE);
            isDownloadAll = false;
            mediaAdapter.notifyDataSetChanged();

            for(int i = 0; i < mediaList.size(); ++i) {
                mediaList.get(i).selected = false;
            }
        }

        // Clears the ids of any earlier batch so the receiver tracks only this one.
        downloadIds.clear();

        for(int i = 0; i < selectedList.size(); ++i) {
            // A blank video url marks an image item.
            if(!selectedList.get(i).videoUrl.equalsIgnoreCase(" ")) {
                String videoUrl = selectedList.get(i).videoUrl;
                String fileName = selectedList.get(i).fileName;
                // A null url returns from the whole method, so items after it in selectedList are
                // not queued.
                if(videoUrl == null) {
                    return;
                }
                String filename = fileName + ".mp4";

                // FileDownloader reports the id through onProgress; each call sets lastDownloadId
                // and adds the id to downloadIds.
                new FileDownloader(this.getActivity(), videoUrl, "", filename, new LongCallback() {
                    @Override
                    public void onProgress(long id) {
                        lastDownloadId = id;
                        downloadIds.add(lastDownloadId);
                    }
                });
            } else {
                // For image items the url is taken from the date field and the name from key.
                String imgUrl = this.selectedList.get(i).date;
                String imageName = selectedList.get(i).key;
                System.out.println("img_Url : " + imgUrl);
                if(imgUrl == null) {
                    return;
                }
                String newUrl = null;

                try {
                    URL url = new URL(imgUrl);

                    // Keeps the last path segment of the url, so a path /a/b/x.jpg gives x.jpg.
                    newUrl = org.apache.commons.io.FilenameUtils.getName(url.getPath());
                    System.out.println("newUrl : " + org.apache.commons.io.FilenameUtils.getName(url.getPath()));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // Cuts the name after its last "n", so abc_n.jpg gives abc_n.
                imageName = newUrl.substring(0, newUrl.lastIndexOf("n") + 1);
            }

            Log.e("OUTNM", "" + lastDownloadId);
        }

    }

    /**
     * Moves one item into or out of selectedList, mirrors the choice in its selected flag and
     * redraws that row. Membership goes through List.contains, so it follows ParcelableStatus
     * equality.
     */
    public void toggleSelection(int itemPosition) {
        String filename = mediaList.get(itemPosition).description;
        if(selectedList.contains(mediaList.get(itemPosition))) {
            selectedList.remove(mediaList.get(itemPosition));
            mediaList.get(itemPosition).selected = false;
            System.out.println("remove :" + mediaList.get(itemPosition).type);
        } else {
            selectedList.add(mediaList.get(itemPosition));
            System.out.println("removeadd :" + mediaList.get(itemPosition).type);
            mediaList.get(itemPosition).selected = true;
        }

        // Errors from the redraw are ignored, so the selection change stands even if the row is
        // not refreshed.
        try {
            if(this.mediaAdapter != null) {
                this.mediaAdapter.notifyItemChanged(itemPosition);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns false when getActivity() is null or there is no connected active network.
     */
    public boolean isNetworkAvailable() {
        if(getActivity() == null) {
            return false;
        } else {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectivityManager = (ConnectivityManager)getActivity().getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before the fragment is created, since the bundle is read without a
        // null check.
        Bundle positionBundle = this.getArguments();
        View view = inflater.inflate(R.layout.fragment_igtv, container, false);
        positionBundle.getInt("position");
        if(this.getActivity() != null) {
            // Falls back to 0 when the file_value preference is missing.
            this.fileNameValue = this.getActivity().getSharedPreferences("DOWNLOAD_FILE_NAME_PREF", Context.MODE_PRIVATE).getInt("file_value", 0);
            System.out.println("file_ptef : " + this.fileNameValue);
        } else {
            this.fileNameValue = 0;
        }

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        this.setHasOptionsMenu(true);
        return view;
    }

    /**
     * Ties the download receiver to tab visibility: it is registered for DOWNLOAD_COMPLETE while
     * the tab is shown and unregistered when it is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, for
            // example when the tab is hidden twice or was never shown; the exception is caught and
            // logged.
            try {
                if(this.getActivity() != null && this.downloadReceiver != null) {
                    this.getActivity().unregisterReceiver(this.downloadReceiver);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if(this.getActivity() != null && this.downloadReceiver != null) {
            this.getActivity().registerReceiver(this.downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        }

    }

    @Override
    public void onDestroy() {
        // A tab still shown when the activity closes gets no visibility change, so its receiver is
        // released here, as on a change to hidden.
        setUserVisibleHint(false);
        super.onDestroy();
    }

    /**
     * Needs a ShowAllData host, since getActivity() is cast to it before anything else runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ShowAllData) this.getActivity()).selectionHost = this;
        // Without a network only a toast is shown, and no feed is requested.
        if(this.isNetworkAvailable()) {
            this.currentUserPrefs = this.getActivity().getSharedPreferences("CURRENT_USER", Context.MODE_PRIVATE);
            String currentUser = this.currentUserPrefs.getString("CURRENT_USER", "");
            // Preference names are built from the lowercased, trimmed user name, so a user " User1
            // " gives LOGIN_user1, COOKIE_PREF_user1 and ACCOUNT_PREF_user1.
            String loginPreferencesName = "LOGIN_" + currentUser.toLowerCase(Locale.getDefault()).trim();
            this.getActivity().getSharedPreferences(loginPreferencesName, Context.MODE_PRIVATE);
            String cookiePreferencesName = "COOKIE_PREF_" + currentUser.toLowerCase(Locale.getDefault()).trim();
            this.cookiePrefs = this.getActivity().getSharedPreferences(cookiePreferencesName, Context.MODE_PRIVATE);
            String accountPreferencesName = "ACCOUNT_PREF_" + currentUser.toLowerCase(Locale.getDefault()).trim();
            this.getActivity().getSharedPreferences(accountPreferencesName, Context.MODE_PRIVATE);

            this.cookies = new ArrayList<>();
            // Is -1 when nothing is stored, so the loop does not run and cookies stays empty.
            int cookieCount = this.cookiePrefs.getInt("cookie_count", -1);

            for(int index = 0; index < cookieCount; ++index) {
                try {
                    // Each stored string is parsed as a Set-Cookie value for the API host URL.
                    okhttp3.Cookie cookie = okhttp3.Cookie.parse(okhttp3.HttpUrl.get(new URL("https://i.instagram.com/")), this.cookiePrefs.getString(String.valueOf(index), ""));
                    this.cookies.add(cookie);
                    if(cookie.toString().contains("csrftoken")) {
                        // Takes the text before the first ";" and after the first "=", so
                        // "csrftoken=abc; path=/" gives abc.
                        this.csrfToken = cookie.toString().split(";")[0].split("=")[1];
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }

            // A new random UUID is sent with each request.
            String uuid = UUID.randomUUID().toString();
            String userid = "user_" + ShowAllData.userId;
            okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
            clientBuilder.cookieJar(new IgtvCookieJar(this));
            okhttp3.OkHttpClient client = clientBuilder.build();
            okhttp3.FormBody.Builder formBodyBuilder = new okhttp3.FormBody.Builder();
            formBodyBuilder.add("id", userid);
            formBodyBuilder.add("_uuid", uuid);
            formBodyBuilder.add("_uid", ShowAllData.userId);
            // csrfToken must be read after the cookie loop, because the form keeps the value it
            // has at build time.
            formBodyBuilder.add("_csrftoken", this.csrfToken);
            okhttp3.FormBody formBody = formBodyBuilder.build();
            String feedUrl = "https://i.instagram.com/api/v1/igtv/channel/";
            System.out.println("url_Feed :" + feedUrl);
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            builder.url(feedUrl);
            builder.post(formBody);
            builder.addHeader("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
            builder.addHeader("Connection", "close");
            builder.addHeader("Accept-Language", "en-US");
            builder.addHeader("language", "en");
            builder.addHeader("Accept", "*/*");
            builder.addHeader("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Runs asynchronously; the reply goes to FeedCallback, built with this fragment, and
            // not back to this method.
            client.newCall(builder.build()).enqueue(new FeedCallback(this));
        } else {
            if(this.getActivity() != null) {
                Toast.makeText(this.getActivity(), this.getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Finds the views, sets up a three-column grid, and installs the back-key and selection-bar
     * handlers.
     */
    @SuppressLint({"WrongConstant"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.noStoryLayout = (RelativeLayout)view.findViewById(R.id.no_storyfound);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        selectionBar = (RelativeLayout)view.findViewById(R.id.rl_download);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        // The lookup calls mediaAdapter, so the adapter must be set before the grid lays out its
        // items.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // View type 22 takes one column, every other type spans the whole row.
            @Override
            public int getSpanSize(int position) {
                return mediaAdapter.getItemViewType(position) != 22?3:1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, 3, false));
        // Turns off nested scrolling for the list.
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        this.activityBuilder = new ActivityBuilder(this.getActivity());
        // The view must hold focus to receive key events, which the back listener below depends
        // on.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Back leaves selection mode and clears the selection.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back fires on key-up, so once per press and only
                // in select-all mode.
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isDownloadAll) {
                    selectionBar.setVisibility(View.GONE);
                    isDownloadAll = false;
                    if(selectedList != null) {
                        selectedList.clear();
                    }

                    if(downloadIds != null) {
                        downloadIds.clear();
                        receivedCount = 0;
                    }

                    for(int index = 0; index < mediaList.size(); ++index) {
                        mediaList.get(index).selected = false;
                    }

                    if(mediaAdapter != null) {
                        mediaAdapter.notifyDataSetChanged();
                    }

                    return true;
                } else {
                    return false;
                }
            }
        });
        selectionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty feed shows no_media and an empty selection shows select_media;
                // otherwise the selection is downloaded.
                if(mediaList == null || mediaList.size() <= 0) {
                    if (getActivity() == null) {
                        return;
                    }

                    Toast.makeText(getActivity(), getResources().getString(R.string.no_media), Toast.LENGTH_SHORT).show();
                } else if(selectedList == null || selectedList.size() <= 0) {
                    if (getActivity() == null) {
                        return;
                    }

                    Toast.makeText(getActivity(), getResources().getString(R.string.select_media), Toast.LENGTH_SHORT).show();
                } else {
                    // With both flags false, a granted permission calls startDownload with this
                    // selection instead of downloadSelected.
                    isDownloadAllMode = false;
                    pendingDownload = false;
                    // Runtime storage permission applies from API 23.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        if(getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            if(getHost() != null) {
                                shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                            }

                            // Request code 1 brings the result back to
                            // onRequestPermissionsResult, which resumes the download.
                            IgtvFragment.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                            return;
                        }

                        getActivity();
                    } else {
                        getActivity();
                    }

                    // When the permission is already held, the download starts at once.
                    startDownload();
                }

            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_igtv, menu);
    }

    /**
     * Always returns true, so every item of this menu is consumed here.
     */
    @SuppressLint({"WrongConstant"})
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Downloads every unsaved item after the storage permission check, which runs on API
            // 23 and above.
            case R.id.action_download:
                if(mediaList != null && mediaList.size() > 0) {
                    // pendingDownload tells onRequestPermissionsResult to call
                    // downloadSelected after the permission is granted.
                    pendingDownload = true;
                    isDownloadAllMode = false;
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        if(getActivity() == null) {
                            return true;
                        }

                        if(getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            if(getHost() != null) {
                                shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                            }

                            IgtvFragment.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                            return true;
                        }

                        getActivity();
                    } else {
                        getActivity();
                    }

                    downloadSelected();
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_media), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Enters select-all mode: clears the old selection and download ids, shows the
            // download bar and redraws all rows.
            case R.id.action_downloadt:
                if(mediaList != null && mediaList.size() > 0) {
                    if(selectedList != null) {
                        selectedList.clear();
                    }

                    if(downloadIds != null) {
                        downloadIds.clear();
                        receivedCount = 0;
                    }

                    isDownloadAll = true;
                    isDownloadAllMode = true;
                    selectionBar.setVisibility(View.VISIBLE);
                    mediaAdapter.notifyDataSetChanged();
                }
                break;
        }
        return true;
    }
    /**
     * Static, so one value is shared by every IgtvFragment; the select-all menu item sets it, and
     * back or startDownload clears it.
     */
    public static boolean isDownloadAll;
    /**
     * Latest id reported by FileDownloader.
     */
    public long lastDownloadId;
    /**
     * True when the permission request came from the download menu item, so the result calls
     * downloadSelected; false means the selection bar, whose result calls startDownload.
     */
    public boolean pendingDownload = false;
    /**
     * Set true on entering select-all mode and false when either download path starts.
     */
    public boolean isDownloadAllMode = false;
    // Drops each finished download id; the first broadcast records how many were queued.
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // receivedCount is reset only by select-all and back, so listSize is taken on the
            // first broadcast after such a reset.
            ++receivedCount;
            if(downloadIds != null && receivedCount == 1) {
                listSize = downloadIds.size();
                System.out.println("listsize :" + listSize);
            }

            // Is -1 when the broadcast carries no id extra, and removal then finds nothing.
            long id = intent.getLongExtra("extra_download_id", -1L);
            Log.e("IN", "" + id);
            // Boxed so List.remove(Object) removes the id by value rather than by index.
            downloadIds.remove(Long.valueOf(id));
            if(downloadIds.isEmpty()) {
                getActivity();
            }

        }
    };
    /**
     * Size of downloadIds when the first broadcast arrived.
     */
    public int listSize;
    public String unusedText;

    /**
     * Request code 1 resumes the download that asked for storage access; any other code finishes
     * the activity unless it is 2 or 3 and was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request brings empty results: nothing is done.
        if (grantResults.length == 0) {
            return;
        }
        // A denial under code 1 does nothing, and the screen stays open.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getActivity();
                if (pendingDownload) {
                    downloadSelected();
                } else {
                    startDownload();
                }
            }
        } else if ((requestCode != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED) && (requestCode != 3 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // Worked example: code 2 granted is left alone, while code 2 denied, or code 4 with
            // any result, finishes the activity.
            getActivity().finish();
        }
    }
}
