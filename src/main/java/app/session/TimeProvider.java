/*
 * Keeps two separate server clocks, each anchored by a snapshot and the elapsedRealtime reading
 * taken with it. Its received flag decides whether that clock is used. Callers set the snapshot
 * and its elapsed reading before setting the flag.
 */
package app.session;

import android.os.SystemClock;

import time.RangeSnapshot;

/**
 * The server's clock: the last server time received plus the time elapsed since, or the device
 * clock until a server time arrives. now() follows the server's local "current_time",
 * currentTimeMillis() its "current_time_utc".
 */
public class TimeProvider {
    public static TimeProvider instance;

    public RangeSnapshot serverTime;
    public long serverTimeElapsed;
    public boolean serverTimeReceived;
    public RangeSnapshot serverTimeUtc;
    public long serverTimeUtcElapsed;
    public boolean serverTimeUtcReceived;

    /**
     * The lock is taken only while instance is still null, and the inner check stops two threads
     * that both passed the outer one from creating two providers.
     */
    public static TimeProvider getInstance() {
        if (instance == null) {
            synchronized (TimeProvider.class) {
                if (instance == null) {
                    instance = new TimeProvider();
                }
            }
        }
        return instance;
    }

    public long now() {
        if (!serverTimeReceived) {
            return System.currentTimeMillis();
        }
        // elapsedRealtime keeps counting through sleep and ignores device clock changes. Example:
        // server time 1,000,000 taken at elapsed 5,000, read again at elapsed 8,000, gives
        // 1,003,000.
        return serverTime.date.getTime() + SystemClock.elapsedRealtime() - serverTimeElapsed;
    }

    public long currentTimeMillis() {
        if (!serverTimeUtcReceived) {
            return System.currentTimeMillis();
        }
        return serverTimeUtc.date.getTime() + SystemClock.elapsedRealtime() - serverTimeUtcElapsed;
    }
}
