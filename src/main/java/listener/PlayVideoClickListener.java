package listener;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.PlayVideoActivity;

/**
 * PlayVideoActivity's buttons: kind 0 shares the video of the "path" extra (after asking for the
 * media permission), kind 1 goes back and kind 2 pauses or resumes playback.
 */
public final class PlayVideoClickListener implements View.OnClickListener {
    public final PlayVideoActivity activity;
    public final int kind;

    public PlayVideoClickListener(PlayVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Reading the video needs the media permission; ActionCallback kind 5 then shares
                // it, or opens the app's settings when the permission is refused.
                activity.permissionLauncher.launch(Build.VERSION.SDK_INT >= 33
                        ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            case 1:
                activity.finish();
                return;
            // Any kind other than 0 and 1 toggles playback.
            default:
                VideoView videoView = (VideoView) activity.binding.videoView;
                AppCompatImageView playIcon = (AppCompatImageView) activity.binding.playIcon;
                // The play icon shows while paused and hides while playing.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    videoView.start();
                    playIcon.setVisibility(View.GONE);
                }
        }
    }
}
