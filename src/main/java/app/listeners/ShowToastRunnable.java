package app.listeners;

public final class ShowToastRunnable implements Runnable {
    public final DashboardResponseHandler holder;

    public ShowToastRunnable(DashboardResponseHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The message is read when this runs, not when it is constructed.
        e.b.a.a.a_2.R(holder.activity.message, 1);
    }
}
