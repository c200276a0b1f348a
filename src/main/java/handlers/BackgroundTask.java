/*
 * Runs one of two completion steps, chosen by the constructor used: the VideoEditActivity
 * constructor sets action 0 and the Oo constructor sets action 1. Action 0 ends an export. If the
 * activity is ready, it hands the output path to processOutput. Otherwise it clears the export
 * flags, fills and then hides the progress views and, for code 0, moves on to playback. Action 1
 * passes code and payload to onStatus on the source's m field, cast to StatusListener. All fields
 * are final, so a task behaves the same each time it runs.
 */
package handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.PlayVideoActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

import com.google.android.gms.internal.ads.Oo;

import frame.StatusListener;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.Serializable;

public final class BackgroundTask implements Runnable {
    /**
     * Action 0 is the export finish and action 1 is the status forward; run sends every value
     * other than 0 down the forward path.
     */
    public final int action;
    public final Object target;
    public final Object payload;
    public final int code;

    public BackgroundTask(VideoEditActivity activity, String outputPath, int code) {
        this.action = 0;
        this.target = activity;
        this.payload = outputPath;
        this.code = code;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        int code = this.code;
        Object target = this.target;
        switch (this.action) {
            case 0:
                VideoEditActivity activity = (VideoEditActivity) target;
                boolean ready = activity.isReady;
                String path = (String) payload;
                // When isReady is true, processOutput takes the path and none of the reset,
                // logging or navigation below runs.
                if (ready) {
                    activity.processOutput(path);
                } else {
                    try {
                        // Both flags are cleared before any view work, so they are already false
                        // even if a later step throws into the catch.
                        activity.isProcessing = false;
                        activity.isReady = false;
                        ProgressBar progressBar = activity.progressBar;
                        if (progressBar != null) {
                            // The bar and its label are first set to the full reading and then
                            // hidden. The View reads below refer to the same two widgets, taken
                            // again for setVisibility.
                            progressBar.setProgress(100);
                        }
                        TextView textView = activity.progressText;
                        if (textView != null) {
                            textView.setText("100%");
                        }
                        View progressView = activity.progressBar;
                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                        }
                        View textView2 = activity.progressText;
                        if (textView2 != null) {
                            textView2.setVisibility(View.GONE);
                        }
                        // Every finish logs the code and gives back the controls turned off for the
                        // export. Only 0 goes further than that and hiding the progress views.
                        Log.e("process", "" + code);
                        activity.setControlsEnabled(true);
                        // On 0, the intermediate videoFile is deleted,
                        // and PlayVideoActivity opens with the output path before this activity
                        // finishes. Other codes leave the user on the editor.
                        if (code == 0) {
                            File file = activity.videoFile;
                            if (file == null) {
                                // An unset videoFile throws UninitializedPropertyAccessException,
                                // which is a RuntimeException. The catch below logs it, so the
                                // file is not deleted and no playback screen opens.
                                Intrinsics.throwUninitializedPropertyAccessException("videoFile");
                                throw null;
                            }
                            file.delete();
                            activity.startActivity(new Intent(activity, PlayVideoActivity.class).putExtra("path", path));
                            activity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                ((StatusListener) ((Oo) target).m).onStatus(code, payload);
                return;
        }
    }

    /**
     * Builds a status-forward task. The payload may be any Serializable and reaches onStatus
     * unchanged as the second argument.
     */
    public BackgroundTask(Oo source, int status, Serializable payload) {
        this.action = 1;
        this.target = source;
        this.code = status;
        this.payload = payload;
    }
}
