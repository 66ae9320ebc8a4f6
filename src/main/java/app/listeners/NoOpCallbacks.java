package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Empty, stateless implementation of Volley's {@code Response.ErrorListener}: errors are ignored.
 */
public final class NoOpCallbacks implements Response.ErrorListener {
    /** Shared instance. */
    public static final NoOpCallbacks INSTANCE = new NoOpCallbacks();

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
