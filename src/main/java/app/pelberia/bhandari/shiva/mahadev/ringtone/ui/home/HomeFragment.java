/*
 * Shows the home list of ringtones. onCreateView inflates HomeBinding and keeps it, and
 * onViewCreated then builds the screen. It shows the progress bar, sets up the search view and its
 * listeners, and attaches a FavouriteAdapter to the recycler view. It starts SaveRingsTask on the
 * IO dispatcher in the view model's scope and LoadHomeTask in the fragment's lifecycle scope.
 * showResults hands a list to the UI thread through ViewUpdater. The binding is non-null only
 * between onCreateView and onDestroyView, and each access goes through checkNotNull.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home;

import kotlin.Lazy;

import runners.ViewUpdater;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import viewbinding.HomeBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import fragment.BaseFragment;
import app.ringtone.reels.DefaultFactoryGetter;
import app.ringtone.reels.FragmentOwnerGetter;
import app.ringtone.reels.ViewModelStoreGetter;
import app.ui.support.CallbackRouter;
import app.ui.textfield.ActionCallback;
import textfield.SettingsClickListener;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.LazyThreadSafetyMode;

import favourite.FavouriteListener;

import home.HomeViewModel;
import home.LoadHomeTask;
import home.SaveRingsTask;

import downloads.FavouriteAdapter;

import java.util.List;

import kotlin.LazyKt;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class HomeFragment extends BaseFragment {
    /**
     * Created in onViewCreated with a FavouriteListener bound to this fragment. It must exist
     * before the recycler view gets its adapter.
     */
    public FavouriteAdapter adapter;
    /**
     * Assigned in onCreateView and cleared in onDestroyView. Reading it outside that window makes
     * checkNotNull throw.
     */
    public HomeBinding binding;
    /**
     * Built in the constructor and resolved only on the first getViewModel call.
     */
    public final Lazy viewModel;

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            HomeBinding homeBinding = this.binding;
            Intrinsics.checkNotNull(homeBinding);
            // The progress bar is made visible before either load task is started.
            homeBinding.progressBar.setVisibility(View.VISIBLE);
            HomeBinding homeBinding1 = this.binding;
            Intrinsics.checkNotNull(homeBinding1);
            // Expanding the search view and then clearing its focus leaves the field shown without
            // holding input focus.
            homeBinding1.searchView.onActionViewExpanded();
            HomeBinding homeBinding2 = this.binding;
            Intrinsics.checkNotNull(homeBinding2);
            homeBinding2.searchView.clearFocus();
            HomeViewModel homeViewModel = getViewModel();
            // requireContext throws IllegalStateException when the fragment is not attached, and
            // the outer catch then ends the setup.
            requireContext();
            try {
                // The task runs on the IO dispatcher in the view model's scope, so it is not tied
                // to this view's lifecycle. A failure to launch is caught here so the rest of the
                // setup still runs.
                BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new SaveRingsTask(homeViewModel).run(continuation));
            } catch (Exception e) {}
            HomeBinding homeBinding3 = this.binding;
            Intrinsics.checkNotNull(homeBinding3);
            SearchView searchView = homeBinding3.searchView;
            searchView.onActionViewCollapsed();
            searchView.clearFocus();
            // The query listener and the close listener route back to this fragment with the codes
            // 8 and 9.
            searchView.setOnQueryTextListener(new CallbackRouter(this, 8));
            searchView.setOnCloseListener(new ActionCallback(this, 9));
            adapter = new FavouriteAdapter(new FavouriteListener(this, 1));
            HomeBinding homeBinding4 = this.binding;
            Intrinsics.checkNotNull(homeBinding4);
            homeBinding4.backButton.setOnClickListener(new SettingsClickListener(this, 10));
            HomeBinding homeBinding5 = this.binding;
            Intrinsics.checkNotNull(homeBinding5);
            RecyclerView recyclerView = homeBinding5.recyclerView;
            FavouriteAdapter favouriteAdapter = adapter;
            // The adapter was assigned just above. The check throws
            // UninitializedPropertyAccessException if it were null.
            if (favouriteAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            recyclerView.setAdapter(favouriteAdapter);
            // With an empty context, the task uses the lifecycle scope's own dispatcher, and it is
            // cancelled when the fragment's lifecycle is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadHomeTask(this).run(continuation));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called from any thread. runOnUiThread posts the ViewUpdater (code 5, carrying the
     * list) to the main thread, or runs it at once when already on it. requireActivity throws when
     * the fragment is detached, and that is caught here.
     */
    public final void showResults(List list) {
        try {
            requireActivity().runOnUiThread(new ViewUpdater(this, 5, list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is stored before the root LinearLayout is returned, so onViewCreated can use
        // it.
        LinearLayout root = (binding = HomeBinding.inflate(inflater, group)).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views. Any later access fails in
        // checkNotNull.
        binding = null;
    }

    /**
     * The owner lookup is lazy with LazyThreadSafetyMode.NONE, which has no synchronization and so
     * is meant for main-thread use. The store, extras and factory getters all share this one lazy
     * owner.
     */
    public HomeFragment() {
        FragmentOwnerGetter ownerGetter = new FragmentOwnerGetter(2, this);
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerGetter);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreGetter(lazyOwner, 4), new ViewModelStoreGetter(lazyOwner, 5), new DefaultFactoryGetter(this, lazyOwner, 2));
    }
}
