package common;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.ReelsContent;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.fragment.ReelsFragment;

/**
 * Runs on the UI thread once a downloaded template is extracted: hides the reels progress bar and
 * opens the editor with the template and the path of its zip.
 */
public final class PathUpdateRunnable implements Runnable {
    public final ReelsFragment fragment;
    public final String path;
    public final ReelsContent content;
    public final int kind;

    public PathUpdateRunnable(ReelsFragment fragment, String path, ReelsContent content, int kind) {
        this.fragment = fragment;
        this.path = path;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public void run() {
        // binding is null once the fragment's view is gone; then only the progress bar step is
        // skipped and the editor still opens.
        if (fragment.binding != null) {
            ((ProgressBar) fragment.binding.second).setVisibility(View.GONE);
        }
        // requireContext throws if the fragment is no longer attached when this runs, so the
        // editor does not open.
        Intent intent = new Intent(fragment.requireContext(), VideoEditActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("path", path);
        fragment.startActivity(intent);
    }
}
