package com.vellarex.statusdownloader.Utils;

import c.q.d_2;
import c.q.e_2;
import c.q.i_2;
import c.q.n_2;

/**
 * Forwards only ON_START to AppOpenManager.onStart; other events and onAny calls are ignored.
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }

    @Override
    public void a(i_2 source, e_2.a_2 event, boolean onAny, n_2 logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == e_2.a_2.ON_START) {
            if (hasLogger) {
                // Records the call and skips it when onStart was already dispatched
                Integer calls = logger.a.get("onStart");
                // Bit 1 records onStart as dispatched; with a logger, a second ON_START through
                // the same logger is skipped.
                int callMask = calls != null ? calls : 0;
                boolean alreadyCalled = (callMask & 1) != 0;
                logger.a.put("onStart", callMask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            appOpenManager.onStart();
            return;
        }
    }
}
