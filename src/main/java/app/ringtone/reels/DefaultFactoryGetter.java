/*
 * Builds the ViewModelProvider.Factory for a view model on each invoke, without caching it. The
 * owner comes from lazyOwner, and it is resolved only inside invoke, so its initialisation waits
 * until the first call. The fragment passed in the constructor is the second source of a factory.
 * Every kind runs the same lookup, so callers can pass any int.
 */
package app.ringtone.reels;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * All kinds behave identically. The lazy owner's default factory is preferred. The fragment's own
 * is used only when the owner is not a HasDefaultViewModelProviderFactory or its factory is null.
 * For example, an owner that has one but returns null still falls back to the fragment.
 */
public final class DefaultFactoryGetter extends Lambda implements Function0 {
    /**
     * Picks a switch branch only. Every value, including negatives and values above 2, runs an
     * identical lookup, so kind never changes the result.
     */
    public final int kind;
    /**
     * Read with getValue on every invoke. Its value must be a ViewModelStoreOwner, or the cast
     * throws ClassCastException.
     */
    public final Lazy lazyOwner;
    /**
     * Fallback source. A null factory from it is rejected by the not-null check, so invoke never
     * returns null.
     */
    public final Fragment owner;

    public DefaultFactoryGetter(Fragment fragment, Lazy lazyOwner, int kind) {
        // Arity 0 tells the Kotlin Lambda base that this is a no-argument function, which matches
        // Function0.
        super(0);
        this.kind = kind;
        this.owner = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory factoryOwner;
        // Starts null so that an owner without a default factory reaches the fragment fallback
        // below.
        ViewModelProvider.Factory factory = null;
        // Each case repeats three steps: resolve the owner, narrow it to
        // HasDefaultViewModelProviderFactory, then take its factory or the fragment's.
        switch (this.kind) {
            case 0:
                // If the lazy has not run yet, this call runs its initializer.
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.lazyOwner.getValue();
                if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                } else {
                    // A null here skips the owner's factory and leaves factory null, which forces
                    // the fallback.
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                }
                if (factory == null) {
                    factory = this.owner.getDefaultViewModelProviderFactory();
                    // Throws, naming defaultViewModelProviderFactory, when the fragment also gives
                    // null, so a missing factory fails here instead of later.
                    Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                }
                return factory;
            case 1:
                ViewModelStoreOwner storeOwner1 = (ViewModelStoreOwner) this.lazyOwner.getValue();
                if (storeOwner1 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner1;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                }
                if (factory == null) {
                    factory = this.owner.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                }
                return factory;
            case 2:
                ViewModelStoreOwner storeOwner2 = (ViewModelStoreOwner) this.lazyOwner.getValue();
                if (storeOwner2 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner2;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                }
                if (factory == null) {
                    factory = this.owner.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                }
                return factory;
            default:
                // Negative kinds and kinds above 2 land here with the same behaviour as case 0.
                ViewModelStoreOwner storeOwner3 = (ViewModelStoreOwner) this.lazyOwner.getValue();
                if (storeOwner3 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner3;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                }
                if (factory == null) {
                    factory = this.owner.getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                }
                return factory;
        }
    }
}
