/*
 * Opens SettingActivity and clicks each row, checking the intent the row starts or, for About, the
 * toast it shows. tap clicks a row and takes the next started intent from the shadow application.
 * suggest opens the help dialog, types a message and sends it, keeps the email intent that sending
 * started, then cancels and checks that the dialog has closed.
 */
package launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.vellarex.statusdownloader.Activity.SettingActivity;
import com.vellarex.statusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SettingActivity open() {
        Host.installProviders();
        // Host.installProviders runs before the activity is built, so the screen is created with
        // them in place.
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    /** Clicks the row and returns the intent it sent. */
    private Intent tap(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        // Each call removes the intent it returns, so successive taps read the intent of their own
        // click.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent suggest(SettingActivity settings, String text) {
        settings.findViewById(R.id.relHelp).performClick();
        // The dialog the help row just opened is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Suggestions", ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edtMsg)).setText(text);
        dialog.findViewById(R.id.txtSend).performClick();
        // The email intent is read before cancel is clicked, and nothing is read after cancel.
        Intent email = shadowOf(app).getNextStartedActivity();
        dialog.findViewById(R.id.txtCancel).performClick();
        assertFalse(dialog.isShowing());
        return email;
    }

    @Test
    public void eachSettingsRowDoesItsAction() {
        SettingActivity settings = open();
        Intent email = suggest(settings, "More sites please");
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // EXTRA_EMAIL is an array, here holding a single address.
        assertArrayEquals(new String[] {"support@feedback.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("More sites please", email.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("https://appsite.example/policy", tap(settings, R.id.relPrivacy).getDataString());
        assertEquals("http://developer.example/", tap(settings, R.id.relWebsite).getDataString());
        assertEquals("https://www.youtube.com/examplestudio", tap(settings, R.id.relYoutube).getDataString());
        Intent instagram = tap(settings, R.id.relInstagram);
        assertEquals("http://instagram.com/_u/examplestudio", instagram.getDataString());
        // The package is set, so this intent is aimed at the Instagram app and not at any app that
        // can view the link.
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID", tap(settings, R.id.relMore).getDataString());

        Intent share = tap(settings, R.id.relShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.vellarex.statusdownloader", share.getStringExtra(Intent.EXTRA_TEXT));
        // The rate row is wired to AdsHelper.shareApp: it offers the app's store link through a chooser.
        Intent rate = tap(settings, R.id.relRate);
        // The chooser wraps a send intent. Only the end of its text is checked, so words may come
        // before the store link.
        assertEquals(Intent.ACTION_CHOOSER, rate.getAction());
        assertTrue(((Intent) rate.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.vellarex.statusdownloader"));

        settings.findViewById(R.id.relAbout).performClick();
        // About starts no intent; it only shows a toast.
        assertEquals("About us!!", ShadowToast.getTextOfLatestToast());
    }
}
