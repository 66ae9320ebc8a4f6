/*
 * Tests the post-link screen. A link from the field, a share extra or the clipboard is looked up
 * on the local web host, and a preview card shows, with a play button for videos only. The
 * download button saves videos to Movies and photos to Pictures once storage permission is held.
 * Other tests cover the refresh intent, clearing the link, the account card, the back buttons, and
 * the toasts for wrong, empty or media-less links. controller is kept apart from open so that a
 * test can destroy one activity before opening the next.
 */
package links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.vellarex.statusdownloader.Activity.DashboardActivity;
import com.vellarex.statusdownloader.Activity.FirstPageActivity;
import com.vellarex.statusdownloader.Activity.InstagramActivity;
import com.vellarex.statusdownloader.Activity.VideoViewActivity;
import com.vellarex.statusdownloader.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class InstagramActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    /**
     * Installs providers before every build and returns the controller after setup, so the caller
     * can destroy the activity later.
     */
    private ActivityController<InstagramActivity> controller(Intent intent) {
        Host.installProviders();
        return Robolectric.buildActivity(InstagramActivity.class, intent.setClass(app, InstagramActivity.class)).setup();
    }

    private InstagramActivity open(Intent intent) {
        return controller(intent).get();
    }

    private static boolean visible(InstagramActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void typedVideoLinkIsPreviewedSavedToMoviesAndPlayed() throws Exception {
        InstagramActivity a = open(new Intent());
        ((EditText) a.findViewById(R.id.et_link)).setText("https://www.instagram.com/p/SAMPLE/");
        a.findViewById(R.id.btnDownload).performClick();
        // The preview is ready when the play button shows and the progress bar is gone; a video
        // post is what brings the play button.
        Ui.until("the preview", () -> visible(a, R.id.ib_play) && !visible(a, R.id.pb));
        assertTrue(visible(a, R.id.card_view));

        // Without the permission, download first asks for storage write; delivering the grant with
        // request code 1 continues the save to Movies under a 13-digit name.
        a.findViewById(R.id.ib_im_download).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Ui.saved(Ui.publicDir(Environment.DIRECTORY_MOVIES), "\\.\\d{13}\\.mp4", "sample.mp4");
        Ui.until("the save options", () -> ShadowDialog.getLatestDialog().findViewById(R.id.relWaterMarkAdd).getVisibility() == View.VISIBLE);
        assertEquals("100%", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtPercentage)).getText().toString());

        a.findViewById(R.id.ib_play).performClick();
        // Play starts the player for a result and passes it, in the URL extra, the media address
        // found for the post.
        Intent play = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://media.example/media/sample.mp4", play.getStringExtra("URL"));
    }

    @Test
    public void linkArrivesByShareClipboardOrPasteAndAPhotoGoesToPictures() throws Exception {
        // Granting permission up front lets the photo download run on click, with no permission
        // step.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<InstagramActivity> sharing = controller(new Intent().putExtra("URLShare", "https://www.instagram.com/p/PHOTO/"));
        InstagramActivity shared = sharing.get();
        // A shared photo post shows the card with the play button gone, and download writes a .jpg
        // to Pictures.
        Ui.until("the shared post's preview", () -> !visible(shared, R.id.pb) && visible(shared, R.id.card_view));
        assertEquals(View.GONE, shared.findViewById(R.id.ib_play).getVisibility());
        shared.findViewById(R.id.ib_im_download).performClick();
        Ui.saved(Ui.publicDir(Environment.DIRECTORY_PICTURES), "\\.\\d{13}\\.jpg", "sample.jpg");
        // Back from a shared start goes to the dashboard and finishes the screen; the controller
        // is destroyed before the next screen is opened.
        shared.onBackPressed();
        assertEquals(DashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shared.isFinishing());
        sharing.destroy();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://www.instagram.com/p/PHOTO/"));
        // With a post link already on the clipboard, the new screen takes it as lastUrl and looks
        // it up without a click, giving the image type and the sample jpg address.
        InstagramActivity fromClipboard = open(new Intent());
        assertEquals("https://www.instagram.com/p/PHOTO/", fromClipboard.lastUrl);
        Ui.until("the clipboard post's preview", () -> !visible(fromClipboard, R.id.pb) && "image".equals(fromClipboard.mediaType));
        assertEquals("https://media.example/media/sample.jpg", fromClipboard.mediaUrl);
        // The paste button is found by its label text and copies the clipboard link into the
        // field.
        Ui.withText(fromClipboard.getWindow().getDecorView(), fromClipboard.getString(R.string.paste)).performClick();
        assertEquals("https://www.instagram.com/p/PHOTO/", ((EditText) fromClipboard.findViewById(R.id.et_link)).getText().toString());
    }

    @Test
    public void refreshClearAccountCardAndBackButtons() {
        InstagramActivity a = open(new Intent());
        // Refresh opens the profile address with the app's package set on the intent.
        a.findViewById(R.id.ib_im_refresh).performClick();
        Intent refresh = shadowOf(app).getNextStartedActivity();
        assertEquals("http://instagram.com/_u/", refresh.getDataString());
        assertEquals("com.instagram.android", refresh.getPackage());

        ((EditText) a.findViewById(R.id.et_link)).setText("https://www.instagram.com/p/SAMPLE/");
        a.findViewById(R.id.btnDownload).performClick();
        Ui.until("the preview", () -> visible(a, R.id.ib_play));
        // Delete empties the field and hides the card, and it also drops the media, so a later
        // download reports no URL found.
        a.findViewById(R.id.ib_im_delete).performClick();
        assertEquals("", ((EditText) a.findViewById(R.id.et_link)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.card_view).getVisibility());
        a.findViewById(R.id.ib_im_download).performClick();
        Ui.shows(a, "No URL Found!");

        // The account card starts the first page, while the back button only finishes, starting
        // nothing.
        a.findViewById(R.id.cardInsta).performClick();
        assertEquals(FirstPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.backInsta).performClick();
        assertTrue(a.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wrongEmptyOrMediaLessLinksGiveTheMessages() {
        InstagramActivity a = open(new Intent());
        EditText link = a.findViewById(R.id.et_link);
        link.setText("https://instagram.com/p/SAMPLE/");
        a.findViewById(R.id.btnDownload).performClick();
        Ui.shows(a, "Invalid URL");

        // a video post first, then a page with no media: the old video is not offered for a page of another type
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        link.setText("https://www.instagram.com/p/SAMPLE/");
        a.findViewById(R.id.btnDownload).performClick();
        Ui.until("the preview", () -> visible(a, R.id.ib_play));
        // After the media-less page fails, the card hides and download reports the URL as invalid
        // instead of saving the earlier video.
        link.setText("https://www.instagram.com/p/NOMEDIA/");
        a.findViewById(R.id.btnDownload).performClick();
        Ui.shows(a, "Error!");
        assertEquals(View.GONE, a.findViewById(R.id.card_view).getVisibility());
        a.findViewById(R.id.ib_im_download).performClick();
        Ui.shows(a, "URL Invalid!");
    }
}
