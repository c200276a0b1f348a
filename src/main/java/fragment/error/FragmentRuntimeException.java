package fragment.error;

import androidx.fragment.app.Fragment;

/**
 * Base for runtime errors that keep a reference to the {@link Fragment} they concern.
 */
public abstract class FragmentRuntimeException extends RuntimeException {
    /**
     * This is set once in the constructor. Nothing here rejects null.
     */
    public final Fragment fragment;

    public FragmentRuntimeException(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
