package app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home;

import viewmodel.PlayVideoBinding;

import runners.ViewUpdater;

import coroutines.BuildersKt;
import coroutines.CoroutineDispatchers;

import viewbinding.HomeBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.X_2;
import androidx.recyclerview.widget.RecyclerView;

import fragment.BaseFragment;
import app.ringtone.reels.DefaultFactoryGetter;
import app.ringtone.reels.FragmentOwnerGetter;
import app.ringtone.reels.ViewModelStoreGetter;
import app.ui.support.CallbackRouter;
import app.ui.textfield.ActionCallback;
import textfield.TextFieldClickListener;

import delegates.ViewModelDelegates;

import functions.LazyInitializer;

import favourite.FavouriteListener;

import home.HomeViewModel;
import home.LoadHomeTask;
import home.SaveRingsTask;

import downloads.FavouriteAdapter;

import java.util.List;

import lazy.LazyHolder;

import utils.CloseableUtils;

import runtime.Intrinsics;
import runtime.Reflection;

public final class HomeFragment extends BaseFragment {
    public FavouriteAdapter adapter;
    public HomeBinding binding;
    public final PlayVideoBinding viewModel;

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.requireParam(view, "view");
        // binding is valid only between onCreateView and onDestroyView, so it is re-read and
        // null-checked before each use.
        try {
            HomeBinding homeBinding = this.binding;
            Intrinsics.requireNotNull(homeBinding);
            ((ProgressBar) homeBinding.progressBar).setVisibility(0);
            HomeBinding homeBinding1 = this.binding;
            Intrinsics.requireNotNull(homeBinding1);
            ((SearchView) homeBinding1.searchView).t();
            HomeBinding homeBinding2 = this.binding;
            Intrinsics.requireNotNull(homeBinding2);
            ((SearchView) homeBinding2.searchView).clearFocus();
            HomeViewModel homeViewModel = getViewModel();
            requireContext();
            try {
                // This launch has its own catch, so a failure here does not stop the rest of the
                // setup.
                BuildersKt.launch(X_2.h(homeViewModel), CoroutineDispatchers.IO, 0, new SaveRingsTask(homeViewModel, null), 2);
            } catch (Exception e) {}
            HomeBinding homeBinding3 = this.binding;
            Intrinsics.requireNotNull(homeBinding3);
            SearchView searchView = (SearchView) homeBinding3.searchView;
            searchView.a();
            searchView.clearFocus();
            searchView.setOnQueryTextListener(new CallbackRouter(this, 8));
            searchView.setOnCloseListener(new ActionCallback(this, 9));
            // The adapter must exist before it is attached to the recycler view below.
            adapter = new FavouriteAdapter(new FavouriteListener(this, 1));
            HomeBinding homeBinding4 = this.binding;
            Intrinsics.requireNotNull(homeBinding4);
            ((AppCompatImageView) homeBinding4.backButton).setOnClickListener(new TextFieldClickListener(this, 10));
            HomeBinding homeBinding5 = this.binding;
            Intrinsics.requireNotNull(homeBinding5);
            RecyclerView recyclerView = (RecyclerView) homeBinding5.recyclerView;
            FavouriteAdapter favouriteAdapter = adapter;
            if (favouriteAdapter == null) {
                Intrinsics.uninitialized("adapter");
                throw null;
            }
            recyclerView.setAdapter(favouriteAdapter);
            // Launched last, once the adapter is attached to the list.
            BuildersKt.launch(X_2.g(this), null, 0, new LoadHomeTask(this, null), 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the update on the UI thread; if the fragment is detached, the trace is printed and the
     * list is dropped.
     */
    public final void showResults(List list) {
        try {
            requireActivity().runOnUiThread(new ViewUpdater(this, 5, list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view model is created on first access, not in the constructor.
     */
    public final HomeViewModel getViewModel() {
        return (HomeViewModel) viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        Intrinsics.requireParam(inflater, "inflater");
        LinearLayout root = (LinearLayout) (binding = HomeBinding.inflate(inflater, group)).root;
        Intrinsics.requireExpression(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroy() {
        superCalled = true;
    }

    @Override
    public final void onDestroyView() {
        superCalled = true;
        // Cleared so the destroyed view tree is not held; later reads fail the requireNotNull
        // checks.
        binding = null;
    }

    /**
     * The view model is resolved lazily through a shared owner, as in the other fragments.
     */
    public HomeFragment() {
        FragmentOwnerGetter ownerGetter = new FragmentOwnerGetter(2, this);
        LazyHolder lazyOwner = CloseableUtils.lazy(new LazyInitializer(ownerGetter, 3));
        viewModel = ViewModelDelegates.fragmentViewModels(this, Reflection.kotlinClass(HomeViewModel.class), new ViewModelStoreGetter(lazyOwner, 4), new ViewModelStoreGetter(lazyOwner, 5), new DefaultFactoryGetter(this, lazyOwner, 2));
    }
}
