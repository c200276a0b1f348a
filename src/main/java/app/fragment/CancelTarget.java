package app.fragment;

/**
 * Something that can be cancelled.
 */
public interface CancelTarget {
    /**
     * What a cancel undoes is up to each implementer.
     */
    void cancel();
}
