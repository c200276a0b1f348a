package app.fragment;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;
import handlers.BackgroundTask;

/**
 * Told when the editor's FFmpeg step ends: hands the result file and exit code to
 * handlers.BackgroundTask (action 0) on the UI thread.
 */
public final class ProcessCallback implements ExecuteCallback {
    public final VideoEditActivity activity;
    public final String outputPath;

    public ProcessCallback(VideoEditActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // This is cleared on the callback's thread, before the UI post runs.
        activity.isReady = false;
        // apply may run off the UI thread, so views are touched only through runOnUiThread; 0 is
        // success.
        activity.runOnUiThread(new BackgroundTask(activity, outputPath, returnCode));
    }
}
