/*
 * Contract for reporting a selection change with both the previous and the new value.
 */
package app.ringtone.callbacks;

public interface SelectionListener {
    void onSelectionChanged(String oldSelection, String newSelection);
}
