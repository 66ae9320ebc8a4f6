package app.listeners;

/**
 * Empty, stateless implementation of {@code e.b.b.q.a_2}.
 */
public final class NoOpCallbacks implements e.b.b.q.a_2 {

    /** Shared instance. */
    public static final NoOpCallbacks INSTANCE = new NoOpCallbacks();
}
