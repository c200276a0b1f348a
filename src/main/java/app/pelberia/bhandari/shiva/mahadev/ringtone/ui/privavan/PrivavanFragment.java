/*
 * Shows a list screen built from the fragment_privavan layout. onCreateView inflates it and checks
 * each required child by id, then builds a ChalisaBinding from the root, progress bar and recycler
 * view. If any child is absent it throws an error naming that child. onViewCreated posts a
 * PlayerCallback with code 12 to the UI thread. The PrivavanViewModel is created lazily through a
 * shared owner lookup.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import tasks.PlayerCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.privavan.PrivavanViewModel;
import fragment.BaseFragment;
import app.ringtone.reels.DefaultFactoryGetter;
import app.ringtone.reels.FragmentOwnerGetter;
import app.ringtone.reels.ViewModelStoreGetter;

import databinding.ChalisaBinding;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PrivavanFragment extends BaseFragment {
    /**
     * Assigned only once every required child has been found in onCreateView.
     */
    public ChalisaBinding binding;
    public final Lazy viewModel;

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            // onViewCreated runs on the main thread, so runOnUiThread runs the callback at once.
            // requireActivity throws when detached, and that is caught here.
            requireActivity().runOnUiThread(new PlayerCallback(this, 12));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the returned view is the layout root itself, and the
        // fragment's container adds it.
        View view = inflater.inflate(R.layout.fragment_privavan, group, false);
        // missingId holds the id of the child being checked, reported if it is missing
        int missingId = R.id.backButton;
        // Each lookup sets missingId first, so a null result leaves the id of the first missing child
        // for the error message.
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.backButton) != null) {
            // Each step sets missingId before its lookup. If the progress bar is absent, the chain
            // stops there and missingId still names progressBar.
            missingId = R.id.linearLayout;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout) != null) {
                missingId = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = R.id.title;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title) != null) {
                            LinearLayout root;
                            // backButton, linearLayout and title are only checked for presence.
                            // The binding keeps the root, the progress bar and the recycler view.
                            binding = new ChalisaBinding(root = (LinearLayout) view, progressBar, recyclerView);
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            return root;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name of the missing id, which makes
        // the error message readable.
        String resourceName = view.getResources().getResourceName(missingId);
        // This method does not catch the exception, so a layout without one of these five children
        // fails when the view is created.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public PrivavanFragment() {
        // The owner lookup is lazy with LazyThreadSafetyMode.NONE, which has no synchronization.
        // The store, extras and factory getters below all share this one lazy owner.
        FragmentOwnerGetter ownerGetter = new FragmentOwnerGetter(1, this);
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerGetter);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PrivavanViewModel.class), new ViewModelStoreGetter(lazyOwner, 2), new ViewModelStoreGetter(lazyOwner, 3), new DefaultFactoryGetter(this, lazyOwner, 1));
    }
}
