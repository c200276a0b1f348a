// Stand-in for the entry iterator of AndroidX's SafeIterableMap (private to androidx.arch.core).
package iterators;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator<Map.Entry> {
    private final Iterator<? extends Map.Entry> entries;

    public EntryIterator(Iterator<? extends Map.Entry> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry next() {
        return entries.next();
    }
}
