package kotlin;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazyImpl implements Lazy, Serializable {
    public Function0 initializer;
    /**
     * volatile lets the unlocked first read see a value published by another thread.
     */
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazyImpl(Function0 initializer) {
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object obj;
        Object localValue = this.value;
        if (localValue == UninitializedValue.INSTANCE) {
            synchronized (lock) {
                obj = this.value;
                // Checked again under the lock so concurrent first callers run the initializer
                // only once.
                if (obj == UninitializedValue.INSTANCE) {
                    Function0 function0 = this.initializer;
                    Intrinsics.checkNotNull(function0);
                    obj = function0.invoke();
                    this.value = obj;
                    // Dropping the initializer releases whatever it captured.
                    this.initializer = null;
                }
            }
            return obj;
        }
        return localValue;
    }

    @Override
    public final String toString() {
        // toString never triggers initialization.
        return value != UninitializedValue.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
