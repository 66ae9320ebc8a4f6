package profile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/** What the tests of the profile screens share: a signed-in user, touches on a grid, the queued downloads. */
final class Screens {
    private Screens() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The preferences LoginInstagram.saveLogin writes for a signed-in account. */
    static void signIn() {
        Application app = app();
        app.getSharedPreferences("CURRENT_USER", 0).edit().putString("CURRENT_USER", "Visitor").commit();
        app.getSharedPreferences("LOGIN_visitor", 0).edit().putBoolean("IS_LOGIN", true).putString("USER_ID", "3003").commit();
        app.getSharedPreferences("COOKIE_PREF_visitor", 0).edit().putInt("cookie_count", 2)
                .putString("0", "csrftoken=tok; domain=i.instagram.com; path=/")
                .putString("1", "sessionid=s3003; domain=i.instagram.com; path=/").commit();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** "url -> title" of every request queued on the DownloadManager, in order. */
    static List<String> downloads() {
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        List<String> out = new ArrayList<>();
        for (long id = 0; out.size() < shadow.getRequestCount() && id < 100; id++) {
            DownloadManager.Request request = shadow.getRequest(id);
            if (request != null) {
                out.add(shadowOf(request).getUri() + " -> " + shadowOf(request).getTitle());
            }
        }
        return out;
    }

    static View cell(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on a grid cell, through the list's touch listeners and the cell. */
    static void tap(RecyclerView list, int position) {
        touch(list, position, 40);
    }

    static void longPress(RecyclerView list, int position) {
        touch(list, position, 1500);
    }

    private static void touch(RecyclerView list, int position, long holdMillis) {
        View child = cell(list, position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Past the double-tap timeout, so that the next tap is a tap of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Runs what is due on the main looper (a layout after a list change). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** A server's answer to a post's JSON request, for handing straight to the screen's OkHttp callback. */
    static okhttp3.Response answer(int code, String body) {
        return new okhttp3.Response.Builder().request(new okhttp3.Request.Builder().url("https://www.instagram.com/p/X/?__a=1").build())
                .protocol(okhttp3.Protocol.HTTP_1_1).code(code).message("")
                .body(okhttp3.ResponseBody.create(body, okhttp3.MediaType.get("application/json"))).build();
    }
}
