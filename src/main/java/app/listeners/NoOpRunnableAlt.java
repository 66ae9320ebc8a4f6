package app.listeners;

public final class NoOpRunnableAlt implements Runnable {

    /**
     * A second shared do-nothing Runnable, separate from NoOpRunnable's instance.
     */
    public static final NoOpRunnableAlt instance = new NoOpRunnableAlt();

    @Override
    public final void run() {
    }
}
