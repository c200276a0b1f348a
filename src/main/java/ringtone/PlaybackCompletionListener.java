/*
 * Keeps a media player looping by starting it again each time it reports completion.
 */
package ringtone;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Restarts the player whenever it completes, so the sound keeps looping.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final MediaPlayer player;

    public PlaybackCompletionListener(MediaPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Both branches restart the same player, so kind has no effect on behavior.
        switch (kind) {
            case 0:
                MediaPlayer mediaPlayer2 = this.player;
                // Throws NullPointerException if the stored player is null, instead of failing
                // later inside start.
                Intrinsics.checkNotNullParameter(mediaPlayer2, "$this_apply");
                mediaPlayer2.start();
                return;
            default:
                MediaPlayer mediaPlayer3 = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer3, "$this_apply");
                mediaPlayer3.start();
                return;
        }
    }
}
