/*
 * Static helpers shared by the account tests, running against the Robolectric application. signIn
 * writes the same preference files the screens read for the user "Tester". online switches the
 * shadowed connectivity state. until pumps the main looper while network answers arrive. next and
 * started read activity starts, and text, shown and row read views and list rows.
 */
package account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the account tests share: a signed-in user as LoginInstagram stores it, the network switch, waiting, lists. */
final class Accounts {
    /**
     * Not instantiable; every member is static.
     */
    private Accounts() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The preferences LoginInstagram.saveLogin writes for user "Tester" (id 42, served by the web stand-in). */
    static void signIn() {
        Application app = app();
        // "Tester", lowercased and trimmed as UserProfileActivity does it, becomes "tester", which
        // is why the per-account files below are named LOGIN_tester and COOKIE_PREF_tester. Mode 0
        // is MODE_PRIVATE.
        app.getSharedPreferences("CURRENT_USER", 0).edit().putString("CURRENT_USER", "Tester").commit();
        app.getSharedPreferences("TOTAL_USER_INFO", 0).edit().putString("TOTAL_USER", "[\"Tester\"]").commit();
        app.getSharedPreferences("LOGIN_tester", 0).edit().putBoolean("IS_LOGIN", true).putString("USER_ID", "42")
                .putString("profile_pic_url", "https://media.example/img/instalogin.png").putString("full_name", "Test User")
                .putString("csrftoken", "tok").putString("phone_id", "ph1").putString("user_name", "Tester").commit();
        // cookie_count 2 matches the keys "0" and "1"; the drawer test expects exactly these two
        // cookies.
        app.getSharedPreferences("COOKIE_PREF_tester", 0).edit().putInt("cookie_count", 2)
                .putString("0", "sessionid=s42; domain=.instagram.com; path=/")
                .putString("1", "csrftoken=tok; domain=.instagram.com; path=/").commit();
    }

    static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both cases report a Wi-Fi network that is available; only the final isConnected argument
        // and the detailed state differ.
        shadowOf(manager).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
    }

    /** Runs the main looper until {@code done} holds (network answers arrive on it), for at most 8 s. */
    static void until(BooleanSupplier done) {
        // 400 rounds with a 20 ms sleep each make the 8 s bound. The loop stops early as soon as
        // done holds; if it never holds, the loop just ends and the caller's assertions fail.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
        // One more idle runs any tasks posted by the answer that made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next() {
        // Each call consumes one started intent and returns null when none is left, so tests can
        // assert that nothing was started.
        return shadowOf(app()).getNextStartedActivity();
    }

    static String started(Intent intent) {
        // A null intent yields null, so "nothing started" compares equal to null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The view with this id must be a TextView, or the cast fails.
     */
    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Lays a list out tall enough for all its rows, so that each has a view holder. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // An exact 480 by 6000 pixel size makes the list bind every row of these small test lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        // Null when the position has no bound holder.
        return list.findViewHolderForAdapterPosition(position);
    }
}
