/*
 * Moves an end layout's text watcher and delegate onto whatever EditText the TextInputLayout now
 * holds, and does nothing when that field is unchanged.
 */
package app.ui.textfield;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextAttacher {
    public final EndCompoundLayout owner;

    public EditTextAttacher(EndCompoundLayout endCompoundLayout) {
        this.owner = endCompoundLayout;
    }

    public final void attachEditText(TextInputLayout textInputLayout) {
        EndCompoundLayout endCompoundLayout = this.owner;
        if (endCompoundLayout.editText != textInputLayout.getEditText()) {
            TextView oldEditText = endCompoundLayout.editText;
            EndIconTextWatcher endIconTextWatcher = endCompoundLayout.textWatcher;
            if (oldEditText != null) {
                oldEditText.removeTextChangedListener(endIconTextWatcher);
                // The old field's focus listener is cleared only when it is the delegate's own, so
                // a listener set by other code stays in place.
                if (endCompoundLayout.editText.getOnFocusChangeListener() == endCompoundLayout.getEndIconDelegate().getFocusChangeListener()) {
                    endCompoundLayout.editText.setOnFocusChangeListener(null);
                }
            }
            EditText editText = textInputLayout.getEditText();
            endCompoundLayout.editText = editText;
            // A null new field gets no watcher but is still passed to the delegate, and a
            // DropdownEndIconDelegate throws on null because null is not an AutoCompleteTextView.
            if (editText != null) {
                editText.addTextChangedListener(endIconTextWatcher);
            }
            endCompoundLayout.getEndIconDelegate().setEditText(endCompoundLayout.editText);
            // The delegate receives the new field before the refresh runs.
            endCompoundLayout.refreshEndIconDelegate(endCompoundLayout.getEndIconDelegate());
        }
    }
}
