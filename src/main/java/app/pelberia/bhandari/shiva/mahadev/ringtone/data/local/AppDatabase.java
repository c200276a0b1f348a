/*
 * Declares the Room database over five entity classes at schema version 1, with no exported
 * schema. It exposes one abstract accessor per DAO type for the concrete subclass to supply. It
 * also holds the singleton slot and the lock that App uses to build it. A hook attaches an already
 * opened SQLite handle, and a wipe clears every table in one transaction.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.data.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.DatumRing;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.FavouriteVo;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.ReelsContent;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.SongDatum;

import cache.FavouriteDao;
import cache.MultiTypeHolder;
import cache.ProgressBinding;
import cache.RingDao;

@Database(entities = {Datum.class, FavouriteVo.class, ReelsContent.class, DatumRing.class, SongDatum.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract RingDao reelsContentDao();

    public abstract ProgressBinding favouriteDao();
    public abstract FavouriteDao datumDao();

    public abstract MultiTypeHolder datumRingDao();

    public abstract dao.RingDao ringDao();

    // Volatile, so a value written inside the lock is visible to threads that read it without
    // locking.
    public static volatile AppDatabase instance;
    public static final Object lock = new Object();

    /**
     * Called by the open helper once the file is open, as Room's generated onOpen does.
     */
    public final void attach(SupportSQLiteDatabase db) {
        mDatabase = db;
        // Sets mDatabase first, because the invalidation tracker is then initialized against that
        // same handle.
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        // Fails fast when called on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            // These five names match the table list given to the invalidation tracker. Because all
            // deletes share one transaction, either every table is emptied or none is.
            for (String table : new String[]{"Datum", "FavouriteVo", "ReelsContent", "DatumRing", "songs"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
