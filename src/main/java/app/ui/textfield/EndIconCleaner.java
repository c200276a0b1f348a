/*
 * An end-icon delegate whose initialize, in mode 0, removes the end layout's icon-changed listener
 * and the icon's long-click handling. Any other mode leaves everything as it is.
 */
package app.ui.textfield;

import com.google.android.material.internal.CheckableImageButton;

import utils.CloseableUtils;

public final class EndIconCleaner extends EndIconDelegate {

    public final int mode;

    public EndIconCleaner(EndCompoundLayout endLayout, int mode) {
        super(endLayout);
        this.mode = mode;
    }

    @Override
    public void initialize() {
        switch (this.mode) {
            case 0:
                this.endLayout.endIconChangedListener = null;
                CheckableImageButton endIconView = this.endLayout.endIconView;
                endIconView.setOnLongClickListener(null);
                CloseableUtils.applyLongClickListener(endIconView, null);
                break;
            default:
                break;
        }
    }
}
