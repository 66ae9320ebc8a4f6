package links;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the link tests share: waiting for the app's background work, finding text on screen, the saved files. */
final class Ui {
    private Ui() {}

    static final File MEDIA = new File("stubs/web/content/media.example/media");

    /** Runs the main looper in 50 ms steps of its clock until {@code done} holds (at most ~10 s of real time). */
    static void until(String what, BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("waited for " + what, done.getAsBoolean());
    }

    /** Lets the app's background work and the main looper run for {@code millis} of real time. */
    static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        until(millis + " ms", () -> System.currentTimeMillis() >= end);
    }

    /** The view under {@code root} showing exactly {@code text}, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for a Snackbar (or any view) on the screen to show {@code text}. */
    static void shows(Activity activity, String text) {
        until("\"" + text + "\" on screen", () -> withText(activity.getWindow().getDecorView(), text) != null);
    }

    static File publicDir(String type) {
        return Environment.getExternalStoragePublicDirectory(type);
    }

    /** Waits for the one file in {@code dir} whose name matches {@code regex} to be complete, and returns it. */
    static File saved(File dir, String regex, String sample) throws Exception {
        byte[] expected = Files.readAllBytes(new File(MEDIA, sample).toPath());
        File[] found = new File[1];
        until("a file " + regex + " in " + dir, () -> {
            File[] files = dir.listFiles((d, name) -> name.matches(regex));
            found[0] = files != null && files.length == 1 ? files[0] : null;
            return found[0] != null && found[0].length() == expected.length;
        });
        assertTrue(java.util.Arrays.equals(expected, Files.readAllBytes(found[0].toPath())));
        return found[0];
    }
}
