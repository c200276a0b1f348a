package app.ui.textfield;

import android.text.Editable;

import text.SimpleTextWatcher;

/**
 * Looks up the current delegate on every change, so swapping delegates needs no re-registration.
 */
public final class EndIconTextWatcher extends SimpleTextWatcher {
    public final EndCompoundLayout layout;

    public EndIconTextWatcher(EndCompoundLayout endCompoundLayout) {
        this.layout = endCompoundLayout;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.layout.getEndIconDelegate().afterEditTextChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.layout.getEndIconDelegate().beforeEditTextChanged();
    }
}
