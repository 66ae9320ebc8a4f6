package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.time.Duration;

import org.robolectric.Robolectric;

import webstandin.WebStandIn;

/** What the host does for the app under Robolectric: the manifest's library providers, the web stand-in, the looper. */
public final class Host {
    private Host() {}

    /** A device creates the manifest's providers before the app runs; Robolectric creates them only when asked. */
    public static void installProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.vellarex.statusdownloader.com.squareup.picasso");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.vellarex.statusdownloader.lifecycle-process");
    }

    /** Starts the web stand-in (a process of its own) serving the tests' content, then the start's. */
    public static void startWeb() {
        WebStandIn.ensureRunning(new File("src/test/resources/web"), new File("stubs/web/content"));
    }

    /** Lets network answers arrive on the main looper, moves the clock on by {@code clock}, and runs what is due. */
    public static void settle(Duration clock) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idleFor(clock);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(60);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
