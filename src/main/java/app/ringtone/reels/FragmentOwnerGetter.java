/*
 * Hands back the fragment given at construction on every invoke, for every kind, as a no-argument
 * supplier.
 */
package app.ringtone.reels;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerGetter extends Lambda implements Function0 {
    public final int kind;
    public final Fragment owner;

    public FragmentOwnerGetter(int kind, Fragment fragment) {
        super(0);
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        // All four branches return the same field.
        switch (this.kind) {
            case 0:
                return this.owner;
            case 1:
                return this.owner;
            case 2:
                return this.owner;
            default:
                return this.owner;
        }
    }
}
