package app.ui.support;

/**
 * Told which item was selected.
 */
public interface ItemListener {
    void onItemSelected(int index);
}
