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
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import action.LongCallback;
import action.MediaSelectionHost;
import app.adapters.MediaAdapter3;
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

/**
 * Shows a user's IGTV channel in a three-column grid and handles selecting and downloading its
 * items; the selection and download state lives in public fields that the receiver and listeners
 * share.
 */
public class IgtvFragment extends c.n.b.m_2 implements MediaSelectionHost
{
    public SharedPreferences cookiePrefs;
    public List<k.n_2> cookies;
    public String csrfToken;
    public SharedPreferences currentUserPrefs;
    public ArrayList<ParcelableStatus> mediaList;
    public RecyclerView recyclerView;
    public RelativeLayout downloadLayout;
    public GridLayoutManager layoutManager;
    public RelativeLayout noStoryLayout;
    public MediaAdapter3 adapter;
    public int receivedCount = 0;
    public ArrayList<Long> downloadIds = new ArrayList<>();
    public ArrayList<ParcelableStatus> selectedList = new ArrayList<>();
    public int fileNameValue;
    public ActivityBuilder activityBuilder;
    public String extraValue = null;
    public String folderPath;

    /**
     * time is in seconds since the epoch. Up to 2 minutes gives few_moments_ago, up to 1 hour a
     * minute count, up to 24 hours an hour count, and older posts a date. Within 24 hours it
     * returns null when i() is null.
     */
    public final String formatPostTime(long time) {
        Calendar res = Calendar.getInstance(Locale.ENGLISH);
        res.setTimeInMillis(time * 1000L);
        // Field 1 is Calendar.YEAR; the year decides whether older dates include it.
        int year = Calendar.getInstance().get(1);
        int resyear = Integer.parseInt(DateFormat.format("yyyy", res).toString());
        System.out.println("postYear : currentYear : " + resyear + ":" + year);
        // Example: a diff of 5400 s is 1.5 h, formatted as "2" (%.0f rounds half up), giving "2 "
        // plus hour_ago. A diff of 600 s gives "10 " plus minutes_ago.
        long diff = (System.currentTimeMillis() / 1000L) - time;
        double diffHours = (double) diff / 3600.0D;
        String hours = String.format("%.0f", diffHours);
        if(diffHours <= 24.0D) {
            if(diffHours <= 2.0D) {
                if(diffHours <= 1.0D) {
                    double minutes = (double)diff / 60.0D;
                    String roundOffMinutes = String.format("%.0f", new Object[]{Double.valueOf(minutes)});
                    if(minutes <= 2.0D) {
                        if(super.i() != null) {
                            return this.A().getString(R.string.few_moments_ago);
                        }
                    } else if(super.i() != null) {
                        return roundOffMinutes + " " + this.A().getString(R.string.minutes_ago);
                    }

                    return null;
                } else {
                    return super.i() != null?hours + " " + this.A().getString(R.string.hour_ago):null;
                }
            } else {
                return super.i() != null?hours + " " + this.A().getString(R.string.hours_ago):null;
            }
        } else {
            // Same-year posts show "MMM dd" and other years "MMM dd yyyy".
            return year == resyear?DateFormat.format("MMM dd", res).toString():DateFormat.format("MMM dd yyyy", res).toString();
        }
    }

    // Queues every item that has not been saved yet under any of its known file names.
    @SuppressLint({"WrongConstant"})
    public void downloadSelected() {
        // A fresh list replaces any manual selection, so only items not yet on disk are queued.
        this.selectedList = new ArrayList<>();

        int i;
        String thumb;
        String mp4file;
        String jpgfile;
        for(i = 0; i < this.mediaList.size(); ++i) {
            String videoV1Dir;
            String imgV1Dir;
            String videoV1Dir1;
            String imgV1Dir1;
            thumb = mediaList.get(i).description;
            folderPath = Environment.getExternalStorageDirectory().getPath() + "/All Status Downloader";
            mp4file = thumb + ".mp4";
            jpgfile = thumb + ".jpg";
            String videoDir = this.folderPath + "/" + mp4file;
            String imgDir = this.folderPath + "/" + jpgfile;

            // Three name patterns count as saved. For description d and suffix s they are d.mp4,
            // sd.mp4 and ds.mp4, plus the .jpg forms.
            mp4file = ShowAllData.fileSuffix + thumb;
            jpgfile = ShowAllData.fileSuffix + thumb;
            videoV1Dir = this.folderPath + "/" + mp4file + ".mp4";
            imgV1Dir = this.folderPath + "/" + jpgfile + ".jpg";
            videoV1Dir1 = this.folderPath + "/" + thumb + ShowAllData.fileSuffix + ".mp4";
            imgV1Dir1 = this.folderPath + "/" + thumb + ShowAllData.fileSuffix + ".jpg";
            boolean alreadyDownloaded = (new File(videoDir)).exists() || (new File(imgDir)).exists() || (new File(videoV1Dir)).exists() || (new File(imgV1Dir)).exists() || (new File(videoV1Dir1)).exists() || (new File(imgV1Dir1)).exists();
            if(!alreadyDownloaded) {
                this.selectedList.add(this.mediaList.get(i));
            }
        }

        // If every item is already saved, only the select_media toast appears.
        if(this.selectedList != null && this.selectedList.size() > 0) {
            startDownload();
        } else if (i() != null) {
            Toast.makeText(i(), A().getString(R.string.select_media), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint({"WrongConstant"})
    public void startDownload() {
        // Leaving select-all mode hides the bar and clears every selected flag. selectedList is
        // kept because it is the set being downloaded.
        if(isDownloadAll) {
            downloadLayout.setVisibility(View.GONE);
            isDownloadAll = false;
            adapter.a.b();

            for(int i = 0; i < mediaList.size(); ++i) {
                mediaList.get(i).selected = false;
            }
        }

        // Clearing the ids means the receiver only counts downloads from this batch.
        downloadIds.clear();

        for(int i = 0; i < selectedList.size(); ++i) {
            // A blank video url marks an image item.
            if(!selectedList.get(i).videoUrl.equalsIgnoreCase(" ")) {
                String img_var = selectedList.get(i).videoUrl;
                String mp4_docs = selectedList.get(i).fileName;
                // A null video url returns at once, so items after it in selectedList are not
                // queued.
                if(img_var == null) {
                    return;
                }
                String filename = mp4_docs + ".mp4";

                // Each id the downloader reports is recorded so the completion receiver can tick
                // it off.
                new FileDownloader(this.i(), img_var, "", filename, new LongCallback() {
                    @Override
                    public void onProgress(long id) {
                        lastDownloadId = id;
                        downloadIds.add(lastDownloadId);
                    }
                });
            } else {
                String imgUrl = this.selectedList.get(i).date;
                String filename2 = selectedList.get(i).key;
                System.out.println("img_Url : " + imgUrl);
                if(imgUrl == null) {
                    return;
                }
                String newUrl = null;

                try {
                    URL url = new URL(imgUrl);

                    newUrl = m.a.a.a.a_2.a(url.getPath());
                    System.out.println("newUrl : " + m.a.a.a.a_2.a(url.getPath()));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                filename2 = newUrl.substring(0, newUrl.lastIndexOf("n") + 1);
            }

            Log.e("OUTNM", "" + lastDownloadId);
        }

    }

    /**
     * Membership in selectedList, by the items' equals, decides whether this adds or removes the
     * item.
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

        // Any exception from the adapter call is swallowed, so a toggle never fails on it.
        try {
            if(this.adapter != null) {
                this.adapter.a.c(itemPosition, 1);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns false when i() is null or there is no connected active network.
     */
    public boolean isNetworkAvailable() {
        if(i() == null) {
            return false;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager)i().getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }

    @Override
    public View U(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Bundle positionBundle = this.r_2;
        View view = inflater.inflate(R.layout.fragment_igtv, container, false);
        positionBundle.getInt("position");
        if(this.i() != null) {
            // file_value defaults to 0 when it was never stored.
            this.fileNameValue = this.i().getSharedPreferences("DOWNLOAD_FILE_NAME_PREF", 0).getInt("file_value", 0);
            System.out.println("file_ptef : " + this.fileNameValue);
        } else {
            this.fileNameValue = 0;
        }

        this.D0(true);
        return view;
    }

    @Override
    public void F0(boolean isVisibleToUser) {
        super.F0(isVisibleToUser);
        if(!isVisibleToUser) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is caught here.
                if(this.i() != null && this.downloadReceiver != null) {
                    this.i().unregisterReceiver(this.downloadReceiver);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if(this.i() != null && this.downloadReceiver != null) {
            this.i().registerReceiver(this.downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        }

    }

    @Override
    public void K(Bundle savedInstanceState) {
        P = true;
        ((ShowAllData) this.i()).selectionHost = this;
        // With no network, only a toast is shown and no request is made.
        if(this.isNetworkAvailable()) {
            this.currentUserPrefs = this.i().getSharedPreferences("CURRENT_USER", 0);
            String currentUser = this.currentUserPrefs.getString("CURRENT_USER", null);
            // The preference file names are keyed by the lower-cased, trimmed current user.
            String loginPreferencesName = "LOGIN_" + currentUser.toLowerCase(Locale.getDefault()).trim();
            this.i().getSharedPreferences(loginPreferencesName, 0);
            String cookiePreferencesName = "COOKIE_PREF_" + currentUser.toLowerCase(Locale.getDefault()).trim();
            this.cookiePrefs = this.i().getSharedPreferences(cookiePreferencesName, 0);
            String accountPreferencesName = "ACCOUNT_PREF_" + currentUser.toLowerCase(Locale.getDefault()).trim();
            this.i().getSharedPreferences(accountPreferencesName, 0);

            this.cookies = new ArrayList<>();
            // A missing count gives -1, so the loop does not run and cookies stays empty.
            int cookieCount = this.cookiePrefs.getInt("cookie_count", -1);

            for(int index = 0; index < cookieCount; ++index) {
                try {
                    // Cookies are stored under the keys "0" to count-1.
                    k.n_2 cookie = k.n_2.a(k.z.f(new URL("https://i.instagram.com/")), this.cookiePrefs.getString(String.valueOf(index), ""));
                    this.cookies.add(cookie);
                    if(cookie.toString().contains("csrftoken")) {
                        // Keeps the text between the first "=" and the first ";". For example,
                        // "csrftoken=abc; Path=/" gives "abc". If no cookie matches, csrfToken
                        // stays null.
                        this.csrfToken = cookie.toString().split(";")[0].split("=")[1];
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }

            // A new random uuid is sent with each request.
            String uuid = UUID.randomUUID().toString();
            String userid = "user_" + ShowAllData.userId;
            k.d0.a_2 clientBuilder = new k.d0.a_2();
            // The jar reads this.cookies when requests are made, so the list filled above goes out
            // with the request.
            clientBuilder.j_3 = new CookieJarImpl(this);
            k.d0 client = new k.d0(clientBuilder);
            k.w.a_2 formBodyBuilder = new k.w.a_2();
            formBodyBuilder.a("id", userid);
            formBodyBuilder.a("_uuid", uuid);
            formBodyBuilder.a("_uid", ShowAllData.userId);
            formBodyBuilder.a("_csrftoken", this.csrfToken);
            k.w formBody = formBodyBuilder.c();
            String url_Feed = "https://i.instagram.com/api/v1/igtv/channel/";
            System.out.println("url_Feed :" + url_Feed);
            k.g0.a_2 builder = new k.g0.a_2();
            builder.i(url_Feed);
            builder.g(formBody);
            builder.a("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
            builder.a("Connection", "close");
            builder.a("Accept-Language", "en-US");
            builder.a("language", "en");
            builder.a("Accept", "*/*");
            builder.a("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The request runs asynchronously and FeedCallback receives the result.
            FirebasePerfOkHttpClient.enqueue(client.a(builder.b()), new FeedCallback(this));
        } else {
            if(this.i() != null) {
                Toast.makeText(this.i(), this.A().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void o0(View view, Bundle savedInstanceState) {
        this.noStoryLayout = (RelativeLayout)view.findViewById(R.id.no_storyfound);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        downloadLayout = (RelativeLayout)view.findViewById(R.id.rl_download);
        // Three columns; the span lookup below gives full-width rows to every type except 22.
        layoutManager = new GridLayoutManager(i(), 3);
        layoutManager.M = new GridLayoutManager.c_2() {
            // View type 22 takes one column, every other type spans the whole row.
            @Override
            public int c(int position) {
                return adapter.c(position) != 22?3:1;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.g(new GridSpacingDecoration(3, 3, false));
        c.i.j.r.C(recyclerView, false);

        this.activityBuilder = new ActivityBuilder(this.i());
        // The view must be focusable and focused to receive the Back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Back leaves selection mode and clears the selection.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key code 4 is Back and action 1 is key-up, so it fires once per press and only
                // in select-all mode.
                if(keyCode == 4 && event.getAction() == 1 && isDownloadAll) {
                    downloadLayout.setVisibility(View.GONE);
                    isDownloadAll = false;
                    if(selectedList != null) {
                        selectedList.clear();
                    }

                    if(downloadIds != null) {
                        downloadIds.clear();
                        // receivedCount is reset with the ids so the next batch starts counting
                        // from its first broadcast.
                        receivedCount = 0;
                    }

                    for(int index = 0; index < mediaList.size(); ++index) {
                        mediaList.get(index).selected = false;
                    }

                    if(adapter != null) {
                        adapter.a.b();
                    }

                    return true;
                } else {
                    return false;
                }
            }
        });
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards run in order: no media, then an empty selection, and each shows its own
                // toast.
                if(mediaList == null || mediaList.size() <= 0) {
                    if (i() == null) {
                        return;
                    }

                    Toast.makeText(i(), A().getString(R.string.no_media), Toast.LENGTH_SHORT).show();
                } else if(selectedList == null || selectedList.size() <= 0) {
                    if (i() == null) {
                        return;
                    }

                    Toast.makeText(i(), A().getString(R.string.select_media), Toast.LENGTH_SHORT).show();
                } else {
                    // This path downloads the current selection, not every item.
                    isDownloadAllMode = false;
                    // Runtime storage permission applies from API 23. 0 is PERMISSION_GRANTED.
                    if(Build.VERSION.SDK_INT > 22) {
                        if(i().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            if(E != null) {
                                E.k("android.permission.WRITE_EXTERNAL_STORAGE");
                            }

                            // Request code 1 brings the result back to j0, which resumes the
                            // download.
                            IgtvFragment.this.u0(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                            return;
                        }

                        i();
                    } else {
                        i();
                    }

                    startDownload();
                }

            }
        });
    }

    @Override
    public void T(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_igtv, menu);
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public boolean d0(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_download:
                if(mediaList != null && mediaList.size() > 0) {
                    // pendingDownload tells j0 to call downloadSelected after the permission is
                    // granted.
                    pendingDownload = true;
                    isDownloadAllMode = false;
                    if(Build.VERSION.SDK_INT > 22) {
                        if(i() == null) {
                            return true;
                        }

                        if(i().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            if(E != null) {
                                E.k("android.permission.WRITE_EXTERNAL_STORAGE");
                            }

                            IgtvFragment.this.u0(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                            return true;
                        }

                        i();
                    } else {
                        i();
                    }

                    downloadSelected();
                } else {
                    if (i() != null) {
                        Toast.makeText(i(), A().getString(R.string.no_media), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.action_downloadt:
                // Enters select-all mode with an empty selection and fresh counters, and shows the
                // download bar.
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
                    downloadLayout.setVisibility(View.VISIBLE);
                    adapter.a.b();
                }
                break;
        }
        // The menu event is consumed for every item.
        return true;
    }
    /**
     * Static, so the mode is shared by every instance of the fragment.
     */
    public static boolean isDownloadAll;
    public long lastDownloadId;
    public boolean pendingDownload = false;
    public boolean isDownloadAllMode = false;
    // Drops each finished download id; the first broadcast records how many were queued.
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ++receivedCount;
            // listSize is taken once, at the first broadcast of a batch.
            if(downloadIds != null && receivedCount == 1) {
                listSize = downloadIds.size();
                System.out.println("listsize :" + listSize);
            }

            // A missing extra gives -1, which matches no recorded id.
            long id = intent.getLongExtra("extra_download_id", -1L);
            Log.e("IN", "" + id);
            // Boxing to Long removes the matching id rather than an index.
            downloadIds.remove(Long.valueOf(id));
            if(downloadIds.isEmpty()) {
                i();
            }

        }
    };
    public int listSize;
    public String unusedText;

    @Override
    public void j0(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0) {
            // A granted code-1 request resumes whichever path asked for it; a denial does nothing.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                i();
                if (pendingDownload) {
                    downloadSelected();
                } else {
                    startDownload();
                }
            }
        } else if ((requestCode != 2 || grantResults[0] != 0) && (requestCode != 3 || grantResults[0] != 0)) {
            i().finish();
        }
    }
}
