/*
 * Takes a player that has finished and starts it again while a pending countdown exists. The sound
 * therefore repeats until pendingCountdown is cleared.
 */
package callbacks;

import android.media.MediaPlayer;

import app.map.RideManager;

/** Plays the alert again while the ride offer is still counting down. */
public final class RideSoundCallback {
    public final RideManager rideManager;

    public RideSoundCallback(RideManager rideManager) {
        this.rideManager = rideManager;
    }

    public void onCompletion(MediaPlayer player) {
        if (rideManager.pendingCountdown != null) {
            player.start();
        }
    }
}
