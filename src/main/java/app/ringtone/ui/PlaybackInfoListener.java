/*
 * Mirrors MediaPlayer buffering on a video row's spinner: the spinner appears when buffering
 * starts and hides when it ends. Both branches do the same work, only on different holder types.
 */
package app.ringtone.ui;

import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import cache.ProgressBinding;

/**
 * kind 0 casts owner to RingtoneViewHolder, and any other value casts it to PrivavanViewHolder.
 */
public final class PlaybackInfoListener implements MediaPlayer.OnInfoListener {

    public final int kind;
    public final RecyclerView.ViewHolder owner;

    /**
     * Unlike ClickHandler, the owner comes first and kind second. A wrong kind fails the cast on
     * the first info event, not at construction.
     */
    public PlaybackInfoListener(RecyclerView.ViewHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // 701 = buffering started, 702 = buffering ended
        switch (kind) {
            case 0:
                RingtoneViewHolder holder = (RingtoneViewHolder) owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                ProgressBinding binding = holder.binding;
                // Any other info code leaves the spinner as it is.
                if (what == 701) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                } else if (what == 702) {
                    binding.progressBar.setVisibility(View.GONE);
                }
                // Returning false tells MediaPlayer that the info was not handled here.
                return false;
            default:
                PrivavanViewHolder privavanHolder = (PrivavanViewHolder) owner;
                Intrinsics.checkNotNullParameter(privavanHolder, "this$0");
                ProgressBinding privavanBinding = privavanHolder.binding;
                if (what == 701) {
                    privavanBinding.progressBar.setVisibility(View.VISIBLE);
                } else if (what == 702) {
                    privavanBinding.progressBar.setVisibility(View.GONE);
                }
                // As in case 0, the default branch reports the event as unhandled, even after it
                // has changed the spinner.
                return false;
        }
    }
}
