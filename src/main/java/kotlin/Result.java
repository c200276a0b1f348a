package kotlin;

import java.io.Serializable;

public abstract class Result implements Serializable {

    /**
     * Returns the throwable for a Failure and null for any other value.
     */
    public static final Throwable exceptionOrNull(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }
}
