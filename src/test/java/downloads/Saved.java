package downloads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the Downloaded tests share: the saved folders, the pager's fragments, rows, a pull on the list. */
final class Saved {
    private Saved() {}

    static File folder(String publicDir) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(publicDir), "Status Downloader");
        dir.mkdirs();
        return dir;
    }

    /** Copies the sample of the name's type into dir, last modified {@code minute} minutes into the epoch day. */
    static File put(File dir, String name, int minute) throws Exception {
        File file = new File(dir, name);
        Files.copy(new File("stubs/web/content/media.example/media/sample" + name.substring(name.lastIndexOf('.'))).toPath(),
                file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        file.setLastModified(1_600_000_000_000L + minute * 60_000L);
        return file;
    }

    /** Runs the main looper until {@code done} holds (the lists load in AsyncTasks); at most ~10 s. */
    static void until(String what, BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("waited for " + what, done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    static View row(RecyclerView list, int position, int id) {
        return list.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    /** A finger pulling the list down far past the refresh distance. */
    static void pull(SwipeRefreshLayout swipe) {
        float x = swipe.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue("the pull starts a refresh", swipe.isRefreshing());
        // the spinner's settle animation, whose end calls the refresh listener, is not drawn under Robolectric
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
