package handlers;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

import databinding.ActivityEditBinding;
import app.ringtone.ui.MediaAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Runnable posted to the UI thread. Action 0 copies progressCounter[0] into the progress bar and
 * text; any other action rebuilds the media list.
 */
public final class EditUiTask implements Runnable {
    public final int action;
    public final VideoEditActivity activity;

    public EditUiTask(VideoEditActivity videoEditActivity, int i) {
        this.action = i;
        this.activity = videoEditActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final VideoEditActivity this$0 = this.activity;
        switch (this.action) {
            case 0:
                int i = VideoEditActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ProgressBar progressBar = this$0.progressBar;
                // Either view may be null, and each is updated only when present.
                if (progressBar != null) {
                    progressBar.setProgress((int) (float) this$0.progressCounter[0]);
                }
                TextView textView = this$0.progressText;
                if (textView != null) {
                    // The text shows the raw counter, so 25 becomes "25%".
                    textView.setText(this$0.progressCounter[0] + "%");
                }
                return;
            default:
                try {
                    // A fresh adapter over imageUris replaces the old one, so every item is bound
                    // again.
                    MediaAdapter mediaAdapter = new MediaAdapter((List) this$0.imageUris);
                    ActivityEditBinding activityEditBinding = this$0.binding;
                    if (activityEditBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityEditBinding.previewImageList.setAdapter(mediaAdapter);
                    ActivityEditBinding activityEditBinding2 = this$0.binding;
                    if (activityEditBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityEditBinding2.previewImageList.scrollToPosition(this$0.pendingCount);
                    // Runs last, after the list holds the new adapter.
                    this$0.setupPreview(false);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
