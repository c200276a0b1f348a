/*
 * A UI-thread task that applies state already stored on VideoEditActivity. Action 0 copies the
 * shared progressCounter[0] into the progress bar and its label; for example, a value of 25 shows
 * as 25 on the bar and as "25%". ProgressCallback writes that slot just before it posts this task.
 * Any other action rebuilds the preview list from imageUris, scrolls to pendingCount and calls
 * setupPreview(false).
 */
package handlers;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

import databinding.ActivityEditBinding;
import app.ringtone.ui.MediaAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EditUiTask implements Runnable {
    public final int action;
    public final VideoEditActivity activity;

    public EditUiTask(VideoEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ProgressBar progressBar = activity.progressBar;
                if (progressBar != null) {
                    // Each widget may be null and is updated independently, so a missing label
                    // does not stop the bar from updating.
                    progressBar.setProgress(activity.progressCounter[0]);
                }
                TextView textView = activity.progressText;
                if (textView != null) {
                    textView.setText(activity.progressCounter[0] + "%");
                }
                return;
            default:
                try {
                    // A new adapter is built on every refresh, so the list always reflects the
                    // current contents of imageUris.
                    MediaAdapter mediaAdapter = new MediaAdapter((List) activity.imageUris);
                    ActivityEditBinding binding = activity.binding;
                    if (binding == null) {
                        // An unset binding throws UninitializedPropertyAccessException. The catch
                        // logs it, and no scroll or setupPreview call follows.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.previewImageList.setAdapter(mediaAdapter);
                    ActivityEditBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.previewImageList.scrollToPosition(activity.pendingCount);
                    activity.setupPreview(false);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
