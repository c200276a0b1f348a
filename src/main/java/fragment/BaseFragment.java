package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment whose subclasses build their view in onCreateView(inflater, container) and set it up
 * in onViewCreated(view); the saved state is not used by them.
 */
public abstract class BaseFragment extends Fragment {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public abstract void onViewCreated(View view);

    /**
     * Final, so every subclass goes through the two-argument form and savedInstanceState never
     * reaches it.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, then the subclass's setup.
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
