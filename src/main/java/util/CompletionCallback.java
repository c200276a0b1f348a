package util;

/**
 * Run when the user confirms a dialog.
 */
public interface CompletionCallback {
    /**
     * Takes and returns nothing; it only learns that the user confirmed.
     */
    void onComplete();
}
