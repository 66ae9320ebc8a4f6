/*
 * Drives the app screen by screen without a device. Each pass settles pending work, captures the
 * current activity's window, then reads the single next activity that screen started and builds it
 * from that intent. The walk ends after eight screens or at the first screen that starts nothing.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.vellarex.statusdownloader.Activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Host;

/**
 * The start: runs the app in Robolectric, its host. SplashActivity is created from the launcher intent, or from an
 * ACTION_SEND text/plain intent when -Dstart.share=TEXT is given; the main looper runs so that delayed steps happen;
 * each activity the app starts is then started in turn, and a PNG of each screen is written to target/screens/.
 * Run it with: mvn -B -ntp test -Dtest=AppStart [-Dstart.share=TEXT]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * The path is relative, so it resolves against the working directory the tests run in.
     */
    private static final File SCREENS = new File("target/screens");

    @BeforeClass
    public static void webStandIn() {
        Host.startWeb();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String share = System.getProperty("start.share");
        // With no property the launcher intent is used; otherwise the property's value becomes the
        // shared text.
        Intent intent = share == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, share);
        // The explicit component makes the intent resolve to SplashActivity whatever its action.
        intent.setClassName(app, SplashActivity.class.getName());
        SCREENS.mkdirs();
        Host.installProviders();
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The limit of eight stops a chain of screens that keeps starting new activities from
        // running forever.
        for (int screen = 1; activity != null && screen <= 8; screen++) {
            // Six seconds of settling lets delayed steps run before the screen is captured and
            // before its started activity is read.
            Host.settle(Duration.ofSeconds(6));
            write(activity, screen);
            Intent next = shadowOf(app).getNextStartedActivity();
            // The activity is cleared first, so the loop ends unless a started intent that names a
            // component is found.
            activity = null;
            if (next != null && next.getComponent() != null) {
                System.out.println("start: " + next.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
        }
    }

    private static void write(Activity activity, int screen) throws Exception {
        View view = activity.getWindow().getDecorView();
        // A decor view that was never laid out reports zero size, so 480 by 800 is used instead.
        // For example, a width of 0 gives a 480-pixel-wide image.
        int width = view.getWidth() > 0 ? view.getWidth() : 480, height = view.getHeight() > 0 ? view.getHeight() : 800;
        // Measuring and laying out at exactly that size before drawing makes the drawn view fill
        // the bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The two-digit prefix keeps the files in screen order; screen 3 of SplashActivity gives
        // 03_SplashActivity.png.
        File file = new File(SCREENS, String.format("%02d_%s.png", screen, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: wrote " + file);
    }
}
