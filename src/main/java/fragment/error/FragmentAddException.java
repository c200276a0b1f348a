/*
 * Fragment-tied runtime error whose constructor hands the fragment and message to its base class.
 */
package fragment.error;

import androidx.fragment.app.Fragment;

public final class FragmentAddException extends FragmentRuntimeException {

    public FragmentAddException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
