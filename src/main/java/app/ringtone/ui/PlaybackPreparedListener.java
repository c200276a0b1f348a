/*
 * Acts when a MediaPlayer finishes preparing, with the response chosen by kind. The two row
 * holders hide their spinner and loop the clip muted without starting it. The reels view model,
 * the darshan activity and the player view model start playback. Darshan also resets its waveform
 * seek bar and schedules its progress updater. The player view model posts its callback to the
 * main thread when one is set.
 */
package app.ringtone.ui;

import android.media.MediaPlayer;
import android.view.View;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity;

import databinding.DarshanBinding;

import kotlin.jvm.internal.Intrinsics;

import tasks.PlayerCallback;

import app.ringtone.player.PlayerViewModel;

import ringtone.ReelsViewModel;

/**
 * Shared prepared callback. kind selects the owner: 0 ringtone row, 1 privavan row, 2 reels view
 * model, 3 darshan activity, any other player view model.
 */
public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int kind;
    public final Object owner;

    /**
     * The argument order is owner, then kind. Each branch casts owner, so a kind that does not
     * match the owner fails with a ClassCastException.
     */
    public PlaybackPreparedListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (kind) {
            case 0:
                RingtoneViewHolder holder = (RingtoneViewHolder) owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.binding.progressBar.setVisibility(View.GONE);
                mp.setLooping(true);
                // Setting both the left and right volume to 0 mutes the preview; start is not
                // called here.
                mp.setVolume(0.0f, 0.0f);
                return;
            case 1:
                PrivavanViewHolder privavanHolder = (PrivavanViewHolder) owner;
                Intrinsics.checkNotNullParameter(privavanHolder, "this$0");
                privavanHolder.binding.progressBar.setVisibility(View.GONE);
                mp.setLooping(true);
                mp.setVolume(0.0f, 0.0f);
                return;
            case 2:
                ReelsViewModel reelsViewModel = (ReelsViewModel) owner;
                Intrinsics.checkNotNullParameter(reelsViewModel, "this$0");
                // The reels owner is only checked for null. The branch just starts playback.
                mp.start();
                return;
            case 3:
                DarshanActivity darshanActivity = (DarshanActivity) owner;
                Intrinsics.checkNotNullParameter(darshanActivity, "this$0");
                mp.start();
                DarshanBinding darshanBinding = darshanActivity.binding;
                // binding is a lateinit property, so it is null if preparation finishes before the
                // activity sets it. The helper then always throws, which means the throw after it
                // is never reached.
                if (darshanBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                darshanBinding.playButton.setImageResource(R.drawable.ic_pause);
                DarshanBinding darshanBinding2 = darshanActivity.binding;
                if (darshanBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Progress is reset to 0 on a 0 to 100 scale, so each new clip starts its waveform
                // from the beginning.
                darshanBinding2.waveformSeekBar.setProgress(0.0f);
                DarshanBinding darshanBinding3 = darshanActivity.binding;
                if (darshanBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                darshanBinding3.waveformSeekBar.setMaxProgress(100.0f);
                // The first progress update runs 100 ms after playback starts, on the activity's
                // handler.
                darshanActivity.handler.postDelayed(darshanActivity.progressUpdater, 100L);
                return;
            default:
                PlayerViewModel playerViewModel = (PlayerViewModel) owner;
                Intrinsics.checkNotNullParameter(playerViewModel, "this$0");
                mp.start();
                PlayerCallback playerCallback = playerViewModel.playerCallback;
                // Playback has already started whether or not a callback is set. The callback is
                // only posted to mainHandler, not run inline.
                if (playerCallback != null) {
                    playerViewModel.mainHandler.post(playerCallback);
                    return;
                }
                return;
        }
    }
}
