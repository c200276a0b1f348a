/*
 * Dismisses the dialog first and then finishes the editor, so the dialog is closed before the
 * activity goes; the button pressed is not checked.
 */
package listeners;

import android.content.DialogInterface;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

/**
 * The editor's exit dialog, positive button: leaves the editor.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final VideoEditActivity activity;
    public final int kind;

    public ExitDialogListener(VideoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
