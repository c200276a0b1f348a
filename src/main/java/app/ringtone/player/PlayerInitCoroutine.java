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
    public Object scope;
    public final PlayerActivity activity;

    public PlayerInitCoroutine(PlayerActivity playerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = playerActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((PlayerInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Each run gets a new instance carrying its own scope, which m uses to start
     * PlayerLoadCoroutine.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlayerInitCoroutine coroutine = new PlayerInitCoroutine(this.activity, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PlayerActivity activity = this.activity;
        ResultKt.throwOnFailure(obj);
        // scope is set only by k, so this relies on the instance having been built there.
        BuildersKt.launch((CoroutineScope) scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerLoadCoroutine(activity, null));
        return Unit.INSTANCE;
    }
}
