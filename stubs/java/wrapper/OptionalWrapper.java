// Stand-in for a library internal of the ads SDK (not served here).
package wrapper;

public interface OptionalWrapper {
    Object wrapOptional(Object value);
}
