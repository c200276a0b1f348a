package listener;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.PlayVideoActivity;

/**
 * PlayVideoActivity's buttons: kind 0 shares the video of the "path" extra, kind 1 goes back and
 * kind 2 pauses or resumes playback.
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
                activity.playVideo(activity.getIntent().getStringExtra("path"));
                return;
            case 1:
                activity.finish();
                return;
            default:
                VideoView videoView = (VideoView) activity.binding.videoView;
                AppCompatImageView playIcon = (AppCompatImageView) activity.binding.playIcon;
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
