package app.pelberia.bhandari.shiva.mahadev.ringtone.data.local;

import androidx.room.RoomDatabase;

import com.google.android.material.datepicker.c_2;

import cache.FavouriteDao;
import cache.MultiTypeHolder;
import cache.ProgressBinding;
import cache.RingDao;

/**
 * Room database whose single process-wide instance is published through instance, guarded by lock.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract RingDao reelsContentDao();

    public abstract ProgressBinding favouriteDao();
    public abstract FavouriteDao datumDao();

    public abstract MultiTypeHolder datumRingDao();

    /**
     * Volatile, so a thread that reads a non-null value sees a fully built database.
     */
    public static volatile AppDatabase instance;
    public static final c_2 lock = new c_2();
}
