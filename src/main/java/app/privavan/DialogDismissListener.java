package app.privavan;

import android.app.Dialog;
import android.view.View;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.setting.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final int variant;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int i) {
        this.variant = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.variant) {
            case 0: {
                int index = DarshanActivity.initialIndex;
                Intrinsics.checkNotNullParameter(dialog, "");
                dialog.dismiss();
                return;
            }
            case 1: {
                int state = SettingActivity.dialogState;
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
