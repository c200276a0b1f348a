package app.uri;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatchers;

import android.net.Uri;
import android.view.InputEvent;

import futures.ResultFuture;

import measurement.MeasurementDataStore;
import measurement.DeletionRequest;
import measurement.RegistrationRequest;
import measurement.WebTriggerRequest;

import kotlin.jvm.internal.Intrinsics;

public final class MeasurementFutures {
    public final MeasurementDataStore dataStore;

    public MeasurementFutures(MeasurementDataStore dataStore) {
        this.dataStore = dataStore;
    }

    public ResultFuture deleteRegistrations(DeletionRequest deletionRequest) {
        Intrinsics.checkNotNullParameter(deletionRequest, "deletionRequest");
        throw null;
    }

    public ResultFuture getMeasurementApiStatus() {
        return com.bumptech.glide.c_2.d(CoroutineBuilders.async(CoroutineBuilders.createScope(CoroutineDispatchers.DEFAULT), new DeleteCoroutine(this, null)));
    }

    public ResultFuture registerSource(Uri attributionSource, InputEvent inputEvent) {
        Intrinsics.checkNotNullParameter(attributionSource, "attributionSource");
        return com.bumptech.glide.c_2.d(CoroutineBuilders.async(CoroutineBuilders.createScope(CoroutineDispatchers.DEFAULT), new RegisterSourceCoroutine(this, attributionSource, inputEvent, null)));
    }

    public ResultFuture registerTrigger(Uri trigger) {
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        return com.bumptech.glide.c_2.d(CoroutineBuilders.async(CoroutineBuilders.createScope(CoroutineDispatchers.DEFAULT), new RegisterTriggerCoroutine(this, trigger, null)));
    }

    public ResultFuture registerWebSource(RegistrationRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }

    public ResultFuture registerWebTrigger(WebTriggerRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }
}
