/*
 * A shared Runnable that does nothing, for callers that need a task but no action.
 */
package app.listeners;

public final class NoOpRunnable implements Runnable {

    public static final NoOpRunnable instance = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
