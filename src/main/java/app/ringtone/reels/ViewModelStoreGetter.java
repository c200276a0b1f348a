package app.ringtone.reels;

import androidx.lifecycle.j;
import androidx.lifecycle.j0_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Even kinds return h() of the lazy owner. Odd kinds return g() when the owner is also a j, and
 * i0.a_2.b otherwise. Each call reads lazyOwner, so the first call triggers its initialisation.
 */
public final class ViewModelStoreGetter extends Lambda implements Function0 {
    public final int kind;
    public final Lazy lazyOwner;

    public ViewModelStoreGetter(Lazy lazyOwner, int kind) {
        super(0);
        this.kind = kind;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        j factoryOwner;
        switch (this.kind) {
            case 0:
                return ((j0_2) this.lazyOwner.getValue()).h();
            case 1:
                j0_2 owner = (j0_2) this.lazyOwner.getValue();
                if (owner instanceof j) {
                    factoryOwner = (j) owner;
                } else {
                    factoryOwner = null;
                }
                // Owners that are not a j always get the fixed fallback i0.a_2.b instead of a
                // per-owner value.
                return factoryOwner != null ? factoryOwner.g() : i0.a_2.b;
            case 2:
                return ((j0_2) this.lazyOwner.getValue()).h();
            case 3:
                j0_2 owner2 = (j0_2) this.lazyOwner.getValue();
                if (owner2 instanceof j) {
                    factoryOwner = (j) owner2;
                } else {
                    factoryOwner = null;
                }
                return factoryOwner != null ? factoryOwner.g() : i0.a_2.b;
            case 4:
                return ((j0_2) this.lazyOwner.getValue()).h();
            case 5:
                j0_2 owner3 = (j0_2) this.lazyOwner.getValue();
                if (owner3 instanceof j) {
                    factoryOwner = (j) owner3;
                } else {
                    factoryOwner = null;
                }
                return factoryOwner != null ? factoryOwner.g() : i0.a_2.b;
            case 6:
                return ((j0_2) this.lazyOwner.getValue()).h();
            default:
                j0_2 owner4 = (j0_2) this.lazyOwner.getValue();
                if (owner4 instanceof j) {
                    factoryOwner = (j) owner4;
                } else {
                    factoryOwner = null;
                }
                return factoryOwner != null ? factoryOwner.g() : i0.a_2.b;
        }
    }
}
