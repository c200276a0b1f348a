/*
 * Supplies the per-owner parts of a view model lookup other than the factory: the ViewModelStore,
 * or the CreationExtras to create with. Every branch casts the lazy's value to
 * ViewModelStoreOwner, so a lazy yielding anything else throws ClassCastException. Nothing is
 * cached here; each call asks the owner again.
 */
package app.ringtone.reels;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Even kinds return the lazy owner's ViewModelStore. Odd kinds return its default CreationExtras
 * when it is also a HasDefaultViewModelProviderFactory, and CreationExtras.Empty otherwise.
 * Each call reads lazyOwner, so the first call triggers its initialisation.
 */
public final class ViewModelStoreGetter extends Lambda implements Function0 {
    /**
     * Only 0, 2, 4 and 6 return the store. 1, 3, 5 and any other value, such as 8 or -2, return
     * extras.
     */
    public final int kind;
    public final Lazy lazyOwner;

    public ViewModelStoreGetter(Lazy lazyOwner, int kind) {
        // Arity 0 matches Function0 for the Kotlin Lambda base.
        super(0);
        this.kind = kind;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory factoryOwner;
        switch (this.kind) {
            case 0:
                // The store is returned exactly as the owner supplies it.
                return ((ViewModelStoreOwner) this.lazyOwner.getValue()).getViewModelStore();
            case 1:
                ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazyOwner.getValue();
                // Only owners that also provide defaults can give extras. Checking the type first
                // avoids a ClassCastException for plain store owners.
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                // Owners without default extras always get CreationExtras.Empty instead of a
                // per-owner value.
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // Same result as case 0. The even cases 0 to 6 are interchangeable.
            case 2:
                return ((ViewModelStoreOwner) this.lazyOwner.getValue()).getViewModelStore();
            case 3:
                ViewModelStoreOwner owner2 = (ViewModelStoreOwner) this.lazyOwner.getValue();
                if (owner2 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner2;
                } else {
                    factoryOwner = null;
                }
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 4:
                return ((ViewModelStoreOwner) this.lazyOwner.getValue()).getViewModelStore();
            case 5:
                ViewModelStoreOwner owner3 = (ViewModelStoreOwner) this.lazyOwner.getValue();
                if (owner3 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner3;
                } else {
                    factoryOwner = null;
                }
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 6:
                return ((ViewModelStoreOwner) this.lazyOwner.getValue()).getViewModelStore();
            // Reached by 7 and by any kind outside 0 to 6, so out-of-range values always yield
            // extras.
            default:
                ViewModelStoreOwner owner4 = (ViewModelStoreOwner) this.lazyOwner.getValue();
                if (owner4 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner4;
                } else {
                    factoryOwner = null;
                }
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}
