/*
 * Forwards MediaPlayer completions to callback only while alerting is set. startAlert only raises
 * that flag and plays nothing itself, while stopAlert both lowers it and releases the player.
 */
package app.map;

import android.media.MediaPlayer;

import callbacks.RideSoundCallback;

/**
 * Plays the new-ride alert: each time the sound completes, the callback may play it again, until
 * stopAlert().
 */
public class RideSoundPlayer implements MediaPlayer.OnCompletionListener {
    public static RideSoundPlayer instance;

    public MediaPlayer mediaPlayer;
    public RideSoundCallback callback;
    public boolean alerting;

    public RideSoundPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void startAlert() {
        alerting = true;
    }

    public void stopAlert() {
        alerting = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // The field is set to null after release, so a second stopAlert skips the release; the
            // released player cannot be played again.
            mediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (alerting && callback != null) {
            callback.onCompletion(player);
        }
    }
}
