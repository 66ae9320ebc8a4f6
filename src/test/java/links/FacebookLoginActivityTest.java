/*
 * Tests the in-app browser screen. Network state is faked through the connectivity shadow, the web
 * view is read through its shadow, and the screen's web client is called directly to simulate page
 * errors, video links and loaded resources. The tests cover the offline and retry views, back
 * through page history, the video dialog's play and download buttons, and the storage permission
 * flow, which uses request code 14 at start and 7 for a download. The web host starts once per
 * class, and open installs providers before each build.
 */
package links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;
import com.vellarex.statusdownloader.R;

import app.listeners.FacebookBackKeyListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginActivityTest {
    /**
     * An https video address; the play button must turn it into the http form that the player is
     * registered for below.
     */
    private static final String VIDEO = "https://media.example/media/sample.mp4";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    private FacebookLoginActivity open() {
        Host.installProviders();
        return Robolectric.buildActivity(FacebookLoginActivity.class, new Intent(app, FacebookLoginActivity.class)).setup().get();
    }

    /**
     * Sets the active network to Wi-Fi, either connected or disconnected; the tests call it before
     * building the activity or clicking retry, so the screen sees that state.
     */
    private void network(boolean up) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private static boolean shown(FacebookLoginActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void offlineViewThenRetryLoadsTheFacebookHomePage() {
        // Offline at start: no URL is loaded, the offline layout and its text show, the web view
        // is hidden, and a toast asks the user to check the connection.
        network(false);
        FacebookLoginActivity a = open();
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.webView));
        assertNull(web.getLastLoadedUrl());
        assertTrue(shown(a, R.id.layoutOffline) && shown(a, R.id.txtOffline) && !shown(a, R.id.webView));
        assertEquals("Please check internet connection.", ShadowToast.getTextOfLatestToast());

        network(true);
        // With the network up, retry loads the home page and swaps the offline view back for the
        // web view.
        a.findViewById(R.id.btnRetry).performClick();
        assertEquals("https://www.facebook.com/", web.getLastLoadedUrl());
        assertTrue(!shown(a, R.id.layoutOffline) && shown(a, R.id.webView));

        // a page that fails to load brings the retry view back
        a.webClient.onReceivedError((WebView) a.findViewById(R.id.webView), -2, "net::ERR_NAME_NOT_RESOLVED", "https://www.facebook.com/");
        assertTrue(shown(a, R.id.layoutOffline) && !shown(a, R.id.webView));
    }

    @Test
    public void backGoesBackInThePageHistoryBeforeLeaving() {
        FacebookLoginActivity a = open();
        WebView webView = a.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        // With page history, back calls goBack once and keeps the screen open; with no history,
        // the same back finishes it.
        web.setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(a.isFinishing());
        web.setCanGoBack(false);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aVideoLinkOnThePageOpensThePlayerChooser() {
        FacebookLoginActivity a = open();
        Intent play = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://media.example/media/sample.mp4"), "video/*");
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "player.example";
        player.activityInfo.name = "player.example.Play";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(play, player);

        // true means the web view does not load the video itself; the screen opens its video
        // dialog instead.
        assertTrue(a.webClient.shouldOverrideUrlLoading((WebView) a.findViewById(R.id.webView), VIDEO));
        assertTrue(a.videoDialog.isShowing());
        // Play closes the dialog and starts a chooser that wraps a view intent for the http
        // address.
        a.videoDialog.findViewById(R.id.btnPlayVideo).performClick();
        assertFalse(a.videoDialog.isShowing());
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://media.example/media/sample.mp4", target.getDataString());
        assertEquals("video/*", target.getType());

        // an ftp link is played over http too
        a.showVideoDialog("ftp://media.example/media/sample.mp4");
        a.videoDialog.findViewById(R.id.btnPlayVideo).performClick();
        chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("http://media.example/media/sample.mp4", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void permissionDialogAtStartAndAVideoDownloadAfterThePermission() throws Exception {
        // With a rationale required, the screen shows its explanation dialog at start before it
        // asks for storage permission.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        FacebookLoginActivity a = open();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.fblogin_permission_message), shadowOf(rationale).getMessage().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the request posted by the positive button run before code 14
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, shadowOf(a).getLastRequestedPermission().requestCode);

        // A video seen as a loaded resource also opens the dialog; because permission is still not
        // granted, download asks again, with code 7.
        a.webClient.onLoadResource((WebView) a.findViewById(R.id.webView), VIDEO);
        a.videoDialog.findViewById(R.id.btnDownloadVideo).performClick();
        assertEquals(7, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivering the grant for code 7 resumes the pending download, which is saved to Movies
        // under a FACEBOOK_ name with 13 digits.
        a.onRequestPermissionsResult(7, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Ui.saved(Ui.publicDir(Environment.DIRECTORY_MOVIES), "\\.FACEBOOK_\\d{13}\\.mp4", "sample.mp4");
        Ui.until("the save options", () -> ShadowDialog.getLatestDialog().findViewById(R.id.relWaterMarkAdd).getVisibility() == View.VISIBLE);
    }

    @Test
    public void oneBackKeyPressGoesBackOnePage() {
        FacebookLoginActivity a = open();
        WebView webView = a.findViewById(R.id.webView);
        // With page history present, one full press, key-down then key-up, must give exactly one
        // goBack and leave the screen open, so the listener may act on only one of the two events.
        shadowOf(webView).setCanGoBack(true);
        // the listener the screen sets on its web view gets the key-down and the key-up of one press
        View.OnKeyListener keys = new FacebookBackKeyListener(a);
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // goBack is counted only after the looper idles, since the listener's action may be posted
        // rather than run inside onKey.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(a.isFinishing());
    }
}
