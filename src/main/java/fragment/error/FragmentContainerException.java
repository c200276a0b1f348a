package fragment.error;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Thrown when a {@link Fragment} is added to a {@link ViewGroup} that cannot host it, or is added
 * to a container through the {@code <fragment>} tag.
 */
public final class FragmentContainerException extends FragmentRuntimeException {
    public final ViewGroup container;

    /**
     * A cause of 1 selects the not-a-FragmentContainerView message. Every other value, not one
     * specific code, selects the <fragment> tag message.
     */
    public FragmentContainerException(Fragment fragment, ViewGroup container, int cause) {
        super(fragment, cause == 1 ?
              "Attempting to add fragment " + fragment + " to container " + container +
              " which is not a FragmentContainerView" :
              "Attempting to use <fragment> tag to add fragment " + fragment + " to container "
              + container);
        this.container = container;
    }
}
