/*
 * Wraps a MeasurementManager's suspend calls so Java callers get ListenableFutures. For the
 * API-status query and for source and trigger registration, each call builds a new CoroutineScope
 * on Dispatchers.Default, starts the manager call with async, and adapts the resulting Deferred
 * into a future.
 */
package app.uri;

import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.net.Uri;
import android.view.InputEvent;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager;
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest;
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest;
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class MeasurementFutures {
    public final MeasurementManager manager;

    public MeasurementFutures(MeasurementManager manager) {
        this.manager = manager;
    }

    public ListenableFuture deleteRegistrations(DeletionRequest deletionRequest) {
        Intrinsics.checkNotNullParameter(deletionRequest, "deletionRequest");
        throw null;
    }

    public ListenableFuture getMeasurementApiStatus() {
        // The scope is created per call and not kept, so the returned future is the only handle to
        // the running work; it completes with the status value the manager returns.
        return CoroutineAdapterKt.asListenableFuture(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> manager.getMeasurementApiStatus(continuation)), "Deferred.asListenableFuture");
    }

    public ListenableFuture registerSource(Uri attributionSource, InputEvent inputEvent) {
        Intrinsics.checkNotNullParameter(attributionSource, "attributionSource");
        // A null attributionSource fails the parameter check with NullPointerException before any
        // coroutine starts; inputEvent is not checked and is passed through as given.
        return CoroutineAdapterKt.asListenableFuture(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> manager.registerSource(attributionSource, inputEvent, continuation)), "Deferred.asListenableFuture");
    }

    public ListenableFuture registerTrigger(Uri trigger) {
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        // Same pattern as registerSource; the future completes when the manager's registerTrigger
        // returns or fails.
        return CoroutineAdapterKt.asListenableFuture(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> manager.registerTrigger(trigger, continuation)), "Deferred.asListenableFuture");
    }

    public ListenableFuture registerWebSource(WebSourceRegistrationRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }

    public ListenableFuture registerWebTrigger(WebTriggerRegistrationRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }
}
