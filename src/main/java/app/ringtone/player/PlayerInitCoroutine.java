/*
 * Starts PlayerLoadCoroutine as a child of the scope this coroutine runs in, and returns without
 * waiting for it. create stores the scope on a fresh instance, and invoke calls create and then
 * runs the body synchronously.
 */
package app.ringtone.player;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;


import kotlin.jvm.functions.Function2;

public final class PlayerInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Non-final because only create assigns it; a directly constructed instance has it null.
     */
    public Object scope;
    public final PlayerActivity activity;

    public PlayerInitCoroutine(PlayerActivity playerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = playerActivity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((PlayerInitCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Each run gets a new instance carrying its own scope, which invokeSuspend uses to start
     * PlayerLoadCoroutine.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        PlayerInitCoroutine coroutine = new PlayerInitCoroutine(this.activity, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PlayerActivity activity = this.activity;
        ResultKt.throwOnFailure(result);
        // scope is set only by create, so this relies on the instance having been built there.
        BuildersKt.launch((CoroutineScope) scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerLoadCoroutine(activity, null));
        // Returns as soon as PlayerLoadCoroutine is launched with CoroutineStart.DEFAULT, which
        // schedules it rather than running it here; since EmptyCoroutineContext adds nothing, the
        // child takes its dispatcher and parent job from scope.
        return Unit.INSTANCE;
    }
}
