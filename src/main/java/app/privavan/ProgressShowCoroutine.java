/*
 * Coroutine body that, given a CoroutineScope, launches a LoadCoroutine for the activity in that
 * scope and returns without waiting for it. invoke creates a fresh instance whose scope field
 * holds the argument and runs its body at once.
 */
package app.privavan;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ProgressShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final DarshanActivity activity;

    public ProgressShowCoroutine(DarshanActivity darshanActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = darshanActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((ProgressShowCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object scope, Continuation continuation) {
        ProgressShowCoroutine progressShowCoroutine = new ProgressShowCoroutine(this.activity, continuation);
        // The scope must be a CoroutineScope; invokeSuspend casts it when launching.
        progressShowCoroutine.scope = scope;
        return progressShowCoroutine;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DarshanActivity darshanActivity = this.activity;
        // Launched in the given scope with no extra context and default start, so the new
        // coroutine takes that scope's context and is scheduled right away.
        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadCoroutine(darshanActivity, null));
        return Unit.INSTANCE;
    }
}
