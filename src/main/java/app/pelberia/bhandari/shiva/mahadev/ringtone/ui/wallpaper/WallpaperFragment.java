/*
 * Shows wallpapers in a ViewPager2 backed by a WallpaperViewModel. onCreateView inflates the
 * layout and builds a WallpaperBinding, throwing if a required child view is missing;
 * onViewCreated then calls setupViewPager, which loads the resource ids from
 * RingtoneData.iconResIds into the view model, styles the pager and wires the page-change and
 * previous/next listeners, and afterwards launches a WallpaperLoader coroutine. showConfirmDialog
 * asks the user before a save or share and passes the choice to ApplyWallpaperCallback. binding is
 * shared by all of these and must be set by onCreateView first.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.ui.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import kotlinx.coroutines.BuildersKt;


import fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import layouts.WallpaperBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import paging.WallpaperPageCallback;


import app.ringtone.reels.DefaultFactoryGetter;
import app.ringtone.reels.FragmentOwnerGetter;
import app.ringtone.reels.ViewModelStoreGetter;

import app.util.RingtoneData;

import app.wallpaper.ApplyWallpaperCallback;
import app.wallpaper.DepthPageTransformer;
import app.wallpaper.WallpaperLoader;
import app.wallpaper.WallpaperToggleListener;
import app.wallpaper.WallpaperViewModel;

public final class WallpaperFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; every later read checks it and throws Kotlin's
     * uninitialized-property exception while it is still null.
     */
    public WallpaperBinding binding;
    /**
     * Kotlin Lazy, so the view model is only created on the first getValue, which happens in
     * setupViewPager rather than in the constructor.
     */
    public final Lazy viewModel;

    public WallpaperFragment() {

        super();
        FragmentOwnerGetter ownerGetter = new FragmentOwnerGetter(3, this);
        // NONE skips synchronization, so this lazy must only be read from one thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerGetter);
        // The store getter and the extras getter share ownerLazy, so both resolve against the same
        // owner object.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WallpaperViewModel.class), new ViewModelStoreGetter(ownerLazy, 6), new ViewModelStoreGetter(ownerLazy, 7), new DefaultFactoryGetter(this, ownerLazy, 3));
    }

    public final void setupViewPager() {
        try {
            WallpaperViewModel wallpaperViewModel = (WallpaperViewModel) this.viewModel.getValue();
            // The result is unused; the call throws IllegalStateException when the fragment is not
            // attached, which ends the setup through the outer catch.
            requireContext();
            try {
                // Copies the id array into a new ArrayList before handing it to the view model; a
                // failure here is ignored and the pager setup still continues.
                wallpaperViewModel.wallpapers.update(new ArrayList<>((Collection) ArraysKt.toList(RingtoneData.iconResIds)));
            } catch (Exception e) {
            }

            WallpaperBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Turning off padding and child clipping lets neighbouring pages draw outside the
            // pager's padded area instead of being cut at its edges.
            currentBinding.pager.setClipToPadding(false);

            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            currentBinding.pager.setClipChildren(false);

            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Keeps three pages on each side of the current one attached, so nearby wallpapers are
            // laid out before the user swipes to them.
            currentBinding.pager.setOffscreenPageLimit(3);

            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A ViewPager2's first child is its internal RecyclerView; disabling overscroll there
            // removes the edge glow at the first and last page.
            currentBinding.pager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

            CompositePageTransformer compositeTransformer = new CompositePageTransformer();
            // A 0-pixel margin adds no gap; CompositePageTransformer applies transformers in the
            // order added, so the depth transform runs after the margin on each page.
            compositeTransformer.addTransformer(new MarginPageTransformer(0));
            compositeTransformer.addTransformer(new DepthPageTransformer());

            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            currentBinding.pager.setPageTransformer(compositeTransformer);

            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewPager2 pager = currentBinding.pager;
            WallpaperPageCallback pageCallback = new WallpaperPageCallback(this);
            pager.registerOnPageChangeCallback(pageCallback);

            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Both buttons share WallpaperToggleListener with this fragment; 0 goes to
            // previousButton and 1 to nextButton, so the index tells the listener which button it
            // serves.
            currentBinding.previousButton.setOnClickListener(new WallpaperToggleListener(this, 0));

            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            currentBinding.nextButton.setOnClickListener(new WallpaperToggleListener(this, 1));
        } catch (Exception e) {
        }
    }

    /**
     * isSharing picks either the share or the save strings, and the same flag is forwarded to
     * ApplyWallpaperCallback with this fragment.
     */
    public final void showConfirmDialog(boolean isSharing) {
        try {
            String title;
            String message;
            if (isSharing) {
                title = getString(R.string.share_wallpaper_request);
                message = getString(R.string.share_wallpaper_message);
            } else {
                title = getString(R.string.save_wallpaper_request);
                message = getString(R.string.save_wallpaper_message);
            }

            Context context = requireContext();
            RingtoneData.showDialog(context, title, message, new ApplyWallpaperCallback(this, isSharing));
        } catch (Exception e) {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        // missingId is updated before each lookup, so when a lookup returns null it already names
        // the view that was not found, for the exception below.
        int missingId = R.id.next_button;
        AppCompatImageView nextButton = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.next_button);
        if (nextButton != null) {
            missingId = R.id.previous_button;
            AppCompatImageView previousButton = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.previous_button);
            if (previousButton != null) {
                missingId = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.text_view;
                    AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_view);
                    if (textView != null) {
                        missingId = R.id.pager;
                        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.pager);
                        if (pager != null) {
                            // The root of fragment_wallpaper must be a LinearLayout, or this cast
                            // throws ClassCastException.
                            LinearLayout linearLayout = (LinearLayout) view;
                            this.binding = new WallpaperBinding(linearLayout, nextButton, previousButton, progressBar, pager);
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                            return linearLayout;
                        }
                    }
                }
            }
        }

        // Example: if previous_button is absent, missingId holds R.id.previous_button and
        // getResourceName returns its full package:id/previous_button form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view) {

        Intrinsics.checkNotNullParameter(view, "view");

        try {
            // The pager is configured before the loader coroutine is launched.
            this.setupViewPager();

            try {
                // lifecycleScope is tied to the fragment's lifecycle, so the loading coroutine is
                // cancelled when that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WallpaperLoader(this).load(continuation));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
