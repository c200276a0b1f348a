// Stand-in for a library internal of the ads SDK (not served here).
package mapper;

public interface ValueMapper {
    Object wrapOptional(Object value);
}
