/*
 * Coroutine body taking a Boolean: when it is true, the body loads the saved files, hides the
 * llProgress view and starts playback on the activity; when it is false, it does nothing. invoke
 * builds a fresh instance through create, which stores the Boolean in isReady, and runs it at
 * once.
 */
package app.privavan;

import android.view.View;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity;

import databinding.DarshanBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class ProgressHideCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean isReady;
    public final DarshanActivity activity;

    public ProgressHideCoroutine(DarshanActivity darshanActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = darshanActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        ((Boolean) value).booleanValue();
        // The value must be a non-null Boolean; unboxing it here fails early with a cast or
        // null-pointer exception otherwise.
        return ((ProgressHideCoroutine) create((Boolean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        ProgressHideCoroutine progressHideCoroutine = new ProgressHideCoroutine(this.activity, continuation);
        progressHideCoroutine.isReady = ((Boolean) value).booleanValue();
        return progressHideCoroutine;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.isReady) {
            this.activity.loadSavedFiles();
            DarshanActivity darshanActivity = this.activity;
            DarshanBinding darshanBinding = darshanActivity.binding;
            // A binding not yet set throws UninitializedPropertyAccessException after the files
            // have already been loaded.
            if (darshanBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View llProgress = darshanBinding.llProgress;
            Intrinsics.checkNotNullExpressionValue(llProgress, "llProgress");
            llProgress.setVisibility(View.GONE);
            darshanActivity.playSong();
        }
        return Unit.INSTANCE;
    }
}
