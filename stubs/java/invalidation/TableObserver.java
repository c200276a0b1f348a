// Stand-in for Room's InvalidationTracker observer wrapper (internal to Room): told which tables
// changed.
package invalidation;

import java.util.Set;

public interface TableObserver {
    void notifyInvalidated(Set invalidatedTables);
}
