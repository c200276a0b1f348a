// Stand-in for the state of Room's InvalidationTracker (internal to Room) that its merged refresh
// code reads: the database, the cleanup statement, the pending-refresh flag and the observers.
package invalidation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import iterators.EntryIterator;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class InvalidationTrackerHolder {
    public TrackedDatabase database;
    public SupportSQLiteStatement cleanupStatement;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public final ObserverMap observerMap = new ObserverMap();

    public boolean ensureInitialization() {
        return database != null;
    }

    /** The tracked database, as the refresh code sees it. */
    public interface TrackedDatabase {
        ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

        SupportSQLiteOpenHelper getOpenHelper();

        Cursor query(SupportSQLiteQuery query, CancellationSignal signal);
    }

    /** The registered observers by key. */
    public static final class ObserverMap {
        public final LinkedHashMap<Object, TableObserver> entries = new LinkedHashMap<>();

        public EntryIterator iterator() {
            return new EntryIterator(entries.entrySet().iterator());
        }
    }
}
