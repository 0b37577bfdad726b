package unnamed;

import com.forter.mobile.fortersdk.api.ForterClient;

public final class NetworkState {
    public static final NetworkState INSTANCE = new NetworkState();
    public static synchronized NetworkState getInstance() {
        return INSTANCE;
    }

    public boolean paused = false;
    public long pausedAt = -1;

    public final synchronized void setPaused(boolean paused) {
        this.paused = paused;
        // Every call restarts the ten-second window, including a call that unpauses.
        pausedAt = System.currentTimeMillis();
    }

    /**
     * True only when the client is valid, the configuration asks for reduction and the app is
     * paused or still within the window after the last change.
     */
    public final synchronized boolean shouldReduceNetworking() {
        return ForterClient.getInstance().hasValidState() &&
                ForterClient.getInstance().getCurrentConfiguration().shouldReduceBackgroundNetworking() &&
                isPaused();
    }

    public final synchronized boolean isPaused() {
        // We are debouncing the non-pause.
        // For 10 seconds after any state change this still reports paused.

        return paused || (pausedAt + 10 * 1000) >= System.currentTimeMillis();
    }
}
