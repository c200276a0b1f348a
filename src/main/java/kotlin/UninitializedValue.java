package kotlin;

/**
 * Sentinel compared by identity, so a lazily computed null still counts as a real value.
 */
public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
