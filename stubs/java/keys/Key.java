// Stand-in for a library internal of the ads SDK (not served here): a key handed to a mapper.
package keys;

public interface Key {
}
