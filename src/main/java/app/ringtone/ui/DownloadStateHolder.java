/*
 * A RecyclerView row that shows whether a ring is saved in the app's private storage. For the ring
 * named in the current play state, it also shows whether that ring is loading, playing or paused.
 * updateDownloadState treats a ring as saved when the save folder holds a file named by the ring's
 * id. If the file is there, the row shows the button and a play or pause icon. Otherwise it shows
 * a download icon and hides the button. RingtoneStateUpdater calls it each time it runs.
 */
package app.ringtone.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.DatumRing;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.model.ReelsUiState;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

import playvideo.ChangeMusicBinding;

public final class DownloadStateHolder extends RecyclerView.ViewHolder {

    public final ChangeMusicBinding binding;
    /** The collector that keeps this row in step with the play state of the ring bound now. */
    public Job collector;

    public DownloadStateHolder(ChangeMusicBinding binding) {
        // The binding's root must be a LinearLayout, or this cast fails.
        super((LinearLayout) binding.root);
        this.binding = binding;
    }

    /**
     * Each stage sits inside its own catch that only prints the exception, so a failure leaves the
     * row in whatever state it had reached.
     */
    public static final void updateDownloadState(DownloadStateHolder holder,
                                                 DatumRing ring, ReelsUiState state) {
        ChangeMusicBinding binding = holder.binding;
        try {
            // The icon is made visible first, so the download branch always shows it. Only a
            // matching ring whose spinner is shown hides it again.
            binding.icon.setVisibility(View.VISIBLE);
            Context context = ((LinearLayout) binding.root).getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The save folder is the app's files directory joined by the separator with the
            // save_dir string resource.
            String folderPath = String.valueOf(context.getFilesDir()) + File.separator +
                    context.getResources().getString(R.string.save_dir);
            File folder = new File(folderPath);
            // The folder is created on first use and the result of mkdirs is not checked. If
            // creation fails, listFiles below returns null.
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File[] files = new File(folderPath).listFiles();
            AppCompatButton button = binding.button;
            AppCompatImageView icon = binding.icon;
            // A null array, meaning the path is not a listable directory, skips straight to the
            // download icon, even if the ring's file exists.
            if (files != null) {
                try {
                    // The array is only checked for null and is never searched; the existence test
                    // uses the exact path folder/id.
                    if (new File(folderPath + File.separator + ring.getId()).exists()) {
                        try {
                            // Only the ring whose name equals the state's name reflects playback.
                            // Other saved rings keep the icon that was made visible above and get
                            // the play image.
                            if (Intrinsics.areEqual(ring.getName(), state.getName())) {
                                // isShown is true only when the bar and all of its ancestors are
                                // visible. While loading, the icon is hidden so the spinner takes
                                // its place.
                                if (binding.progressBar.isShown()) {
                                    icon.setVisibility(View.GONE);
                                } else {
                                    icon.setVisibility(View.VISIBLE);
                                    if (state.isPlaying()) {
                                        icon.setImageResource(R.drawable.ic_pause);
                                    } else {
                                        icon.setImageResource(R.drawable.ic_play);
                                    }
                                }
                            } else {
                                icon.setImageResource(R.drawable.ic_play);
                            }
                            button.setVisibility(View.VISIBLE);
                            // Returning here keeps the download branch below from overwriting the
                            // icon.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Not downloaded yet: show the download icon and hide the button
            try {
                icon.setImageResource(R.drawable.ic_download);
                button.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
