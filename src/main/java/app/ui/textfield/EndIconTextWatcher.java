/*
 * Forwards the field's before-change and after-change events to the end layout's current delegate.
 * The delegate is looked up on every call, so swapping delegates needs no new watcher.
 */
package app.ui.textfield;

import android.text.Editable;

import text.SimpleTextWatcher;

public final class EndIconTextWatcher extends SimpleTextWatcher {
    public final EndCompoundLayout layout;

    public EndIconTextWatcher(EndCompoundLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.layout.getEndIconDelegate().afterEditTextChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        this.layout.getEndIconDelegate().beforeEditTextChanged();
    }
}
