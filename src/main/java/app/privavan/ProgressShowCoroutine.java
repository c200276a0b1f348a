package app.privavan;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity;

import coroutines.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import runtime.ResultUtils;

public final class ProgressShowCoroutine extends SuspendLambda implements Function2 {
    public Object source;
    public final DarshanActivity activity;

    public ProgressShowCoroutine(DarshanActivity darshanActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = darshanActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressShowCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ProgressShowCoroutine progressShowCoroutine = new ProgressShowCoroutine(this.activity, continuation);
        progressShowCoroutine.source = obj;
        return progressShowCoroutine;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        DarshanActivity darshanActivity = this.activity;
        CoroutineBuilders.launch((CoroutineScope) this.source, null, 0, new LoadCoroutine(darshanActivity, null), 3);
        return Unit.INSTANCE;
    }
}
