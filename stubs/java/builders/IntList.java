// Stand-in for the Kotlin standard library's set builder (internal to kotlin-stdlib) as Room's
// merged invalidation code uses it: collects table ids, then build() returns them as a set.
package builders;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class IntList extends AbstractSet<Integer> {
    public final Set<Integer> backing = new LinkedHashSet<>();

    public void add(int value) {
        backing.add(value);
    }

    /**
     * This returns the same set, still writable. A set built by kotlin-stdlib's builder rejects
     * later adds.
     */
    public IntList build() {
        return this;
    }

    @Override
    public Iterator<Integer> iterator() {
        return backing.iterator();
    }

    @Override
    public int size() {
        return backing.size();
    }
}
