package listener;

import android.media.MediaPlayer;

/**
 * Loops the finished video once the player is ready.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Set once the video is prepared, so it restarts at its end instead of stopping.
        mediaPlayer.setLooping(true);
    }
}
