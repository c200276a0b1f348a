/*
 * Click listener that dismisses the dialog it was built with; every variant does the same,
 * checking first that the dialog is non-null.
 */
package app.privavan;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final int variant;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // variant only changes the name reported in the NullPointerException when dialog is null:
        // 1 uses $feedbackDialog, and the others use an empty name.
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(dialog, "");
                dialog.dismiss();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(dialog, "$feedbackDialog");
                dialog.dismiss();
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(dialog, "");
                dialog.dismiss();
                return;
        }
    }
}
