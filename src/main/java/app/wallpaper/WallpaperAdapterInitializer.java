/*
 * Coroutine body that takes a list of wallpaper IDs and installs a MediaAdapter built from it on
 * the fragment's view pager. invoke builds a fresh copy bound to the given continuation with the
 * items stored, then runs invokeSuspend at once. The body never suspends, so it completes within
 * that single call.
 */
package app.wallpaper;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.wallpaper.WallpaperFragment;

import app.ringtone.ui.MediaAdapter;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import layouts.WallpaperBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperAdapterInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final WallpaperFragment fragment;

    public WallpaperAdapterInitializer(WallpaperFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object items, Object continuation) {
        return ((WallpaperAdapterInitializer) create((ArrayList) items, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object items, Continuation continuation) {
        WallpaperAdapterInitializer initializer = new WallpaperAdapterInitializer(this.fragment, continuation);
        initializer.items = items;
        return initializer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried into the resumed coroutine before the UI is touched.
        ResultKt.throwOnFailure(result);
        ArrayList wallpapers = (ArrayList) this.items;
        WallpaperFragment fragment = this.fragment;
        // The binding must already be set, that is the fragment's view created; otherwise this
        // throws the uninitialized-property error for binding.
        if (fragment.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragment.getClass();
        MediaAdapter adapter = new MediaAdapter((ArrayList<Integer>) wallpapers);
        WallpaperBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Replaces any adapter already on the pager, so running this again rebuilds the pages from
        // the new list.
        binding.pager.setAdapter(adapter);
        return Unit.INSTANCE;
    }
}
