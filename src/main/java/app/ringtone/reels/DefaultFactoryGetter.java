package app.ringtone.reels;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.j;
import androidx.lifecycle.j0_2;

import app.fragment.r_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import y4.h_2;

/**
 * All kinds behave identically. The lazy owner's f() is preferred. The fragment's own f() is used
 * only when the owner is not a j or its f() yields null. For example, an owner that is a j but
 * returns null still falls back to the fragment.
 */
public final class DefaultFactoryGetter extends Lambda implements Function0 {
    public final int kind;
    public final Lazy lazyOwner;
    public final r_2 owner;

    public DefaultFactoryGetter(r_2 fragment, Lazy lazyOwner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        j factoryOwner;
        // Starts null so that an owner which is not a j reaches the fragment fallback below.
        g0_2 factory = null;
        switch (this.kind) {
            case 0:
                j0_2 storeOwner = (j0_2) this.lazyOwner.getValue();
                if (storeOwner instanceof j) {
                    factoryOwner = (j) storeOwner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    factory = factoryOwner.f();
                }
                // The fallback runs only after the owner's factory is tried; swapping the order
                // would ignore an owner-supplied factory.
                if (factory == null) {
                    factory = this.owner.f();
                    h_2.e(factory, "defaultViewModelProviderFactory");
                }
                return factory;
            case 1:
                j0_2 storeOwner1 = (j0_2) this.lazyOwner.getValue();
                if (storeOwner1 instanceof j) {
                    factoryOwner = (j) storeOwner1;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    factory = factoryOwner.f();
                }
                if (factory == null) {
                    factory = this.owner.f();
                    h_2.e(factory, "defaultViewModelProviderFactory");
                }
                return factory;
            case 2:
                j0_2 storeOwner2 = (j0_2) this.lazyOwner.getValue();
                if (storeOwner2 instanceof j) {
                    factoryOwner = (j) storeOwner2;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    factory = factoryOwner.f();
                }
                if (factory == null) {
                    factory = this.owner.f();
                    h_2.e(factory, "defaultViewModelProviderFactory");
                }
                return factory;
            default:
                j0_2 storeOwner3 = (j0_2) this.lazyOwner.getValue();
                if (storeOwner3 instanceof j) {
                    factoryOwner = (j) storeOwner3;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    factory = factoryOwner.f();
                }
                if (factory == null) {
                    factory = this.owner.f();
                    h_2.e(factory, "defaultViewModelProviderFactory");
                }
                return factory;
        }
    }
}
