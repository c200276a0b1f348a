package kotlin;

/**
 * The single shared instance stands for "no value" in Kotlin function results.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
