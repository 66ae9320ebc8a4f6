/*
 * Exposes one shared instance, INSTANCE, for use wherever a Runnable with no effect is needed.
 */
package app.gallery;

/**
 * Runnable that does nothing.
 */
public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
