// Stand-in for Material's dropdown end-icon delegate, which the library keeps package-private.
// src/main/java/app/ui/textfield/DropdownEndIconDelegate.java is the full copy the app carries; it
// needs a dozen more Material internals and stays out of the build. Only the members that
// TouchListener and AnimatedValueListener use are here.
package app.ui.textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownEndIconDelegate {
    public View endIconView;
    public AutoCompleteTextView autoCompleteTextView;
    public long lastTouchTime = Long.MAX_VALUE;
    public boolean touchPending;

    public boolean dropdownShowing;

    /** Records whether the dropdown is open; DismissListener clears it when the popup closes. */
    public void setDropdownShowing(boolean showing) {
        dropdownShowing = showing;
    }

    /** Opens the dropdown when closed and closes it when open, unless a touch is still pending. */
    public void toggleDropdown() {
        if (autoCompleteTextView == null || touchPending) {
            return;
        }
        if (autoCompleteTextView.isPopupShowing()) {
            autoCompleteTextView.dismissDropDown();
        } else {
            autoCompleteTextView.showDropDown();
        }
    }
}
