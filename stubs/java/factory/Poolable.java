// Stand-in for Glide's FactoryPools.Poolable as the merged pool code uses it: Glide keeps its
// state verifier's recycled flag package-private, so it can't be set from outside Glide.
package factory;

public interface Poolable {
    Verifier getStateVerifier();

    /** Whether a pooled object is currently in the pool. */
    final class Verifier {
        public boolean recycled;
    }
}
