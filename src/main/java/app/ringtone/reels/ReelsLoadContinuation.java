/*
 * Coroutine body that, when run in a CoroutineScope, launches ReelsLoadBlock for the fragment as a
 * child job and returns without waiting for it. create copies the fragment into a fresh instance
 * and stores the scope that invokeSuspend later reads, so create must run first; invoke does both
 * in that order.
 */
package app.ringtone.reels;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.fragment.ReelsFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class ReelsLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReelsFragment fragment;
    /**
     * Null until create sets it. invokeSuspend casts it to CoroutineScope.
     */
    public Object scope;

    public ReelsLoadContinuation(ReelsFragment reelsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = reelsFragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ReelsLoadContinuation reelsLoadContinuation = new ReelsLoadContinuation(this.fragment, continuation);
        reelsLoadContinuation.scope = scope;
        return reelsLoadContinuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ReelsLoadContinuation) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before anything is launched.
        ResultKt.throwOnFailure(result);
        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReelsLoadBlock(this.fragment, null));
        return Unit.INSTANCE;
    }
}
