/*
 * When the popup closes, records a touch as just having happened and clears the showing state. An
 * end-icon tap that itself closed the popup therefore does not reopen it through toggleDropdown
 * within 300 ms.
 */
package app.ui.textfield;

import android.widget.AutoCompleteTextView;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownEndIconDelegate dropdown;

    public DismissListener(DropdownEndIconDelegate dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public final void onDismiss() {
        this.dropdown.touchPending = true;
        this.dropdown.lastTouchTime = System.currentTimeMillis();
        this.dropdown.setDropdownShowing(false);
    }
}
