/*
 * The concrete database. It supplies the invalidation tracker for the five tables and builds the
 * SQLite open helper from the configuration Room passes in. It reports no auto-migrations, no
 * required specs, and no type converters for any DAO. Each DAO accessor creates its object lazily,
 * using double-checked locking on a volatile field and synchronizing on this database. Concurrent
 * first calls therefore get one shared instance, and later calls skip the lock entirely. Every DAO
 * object is constructed with a reference to this database.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.data.local;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cache.FavouriteDao;
import cache.MultiTypeHolder;
import cache.ProgressBinding;
import cache.RingDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import openhelper.OpenHelperDelegate;

import statement.InsertAdapter;
import statement.SharedStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each field backs the accessor of the same name.
  public volatile RingDao reelsContentDao;

  public volatile ProgressBinding favouriteDao;

  public volatile FavouriteDao datumDao;

  public volatile MultiTypeHolder datumRingDao;

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no shadow tables and no views. The tracker therefore watches
    // exactly the five names listed, the same names clearAllTables deletes from.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "Datum", "FavouriteVo",
        "ReelsContent", "DatumRing", "songs");
  }

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Wraps this database in OpenHelperDelegate and passes two identity hash strings. When the
    // database opens, Room checks these against the hash stored in the file to detect a schema
    // mismatch.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OpenHelperDelegate(this), "33a51181c6dbada2943623ae24e9c4ce", "3ff7397f469e03114a5ca13f232340c7");
    final Context context = config.context;
    final SupportSQLiteOpenHelper.Configuration _configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which helper implementation is used. config.name is
    // the file name that App passed to the builder.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_configuration);
    return _helper;
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns a fresh, empty list on every call, so no automatic migration steps ever run.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO class maps to an empty list, meaning none of them needs a type converter.
    _typeConvertersMap.put(RingDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProgressBinding.class, Collections.emptyList());
    _typeConvertersMap.put(FavouriteDao.class, Collections.emptyList());
    _typeConvertersMap.put(MultiTypeHolder.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public FavouriteDao datumDao() {
    // Fast path: once the DAO exists, reading the volatile field needs no lock.
    if (datumDao != null) {
      return datumDao;
    } else {
      synchronized(this) {
        // Checks again inside the lock, because another thread may have created the DAO between
        // the first check and acquiring the lock.
        if(datumDao == null) {
          datumDao = new FavouriteDao(this, 0);
        }
        return datumDao;
      }
    }
  }

  @Override
  public ProgressBinding favouriteDao() {
    if (favouriteDao != null) {
      return favouriteDao;
    } else {
      synchronized(this) {
        if(favouriteDao == null) {
          favouriteDao = new ProgressBinding(this);
        }
        return favouriteDao;
      }
    }
  }

  @Override
  public RingDao reelsContentDao() {
    if (reelsContentDao != null) {
      return reelsContentDao;
    } else {
      synchronized(this) {
        if(reelsContentDao == null) {
          // Unlike the other accessors, this one sets three fields after construction. The object
          // is assigned to the volatile field only after all three are set, so a reader on the
          // fast path never sees a half-built DAO.
          final RingDao dao = new RingDao(0);
          dao.database = this;
          dao.insertAdapter = new InsertAdapter(this, 7);
          dao.sharedStatement = new SharedStatement(this, 11);
          reelsContentDao = dao;
        }
        return reelsContentDao;
      }
    }
  }

  @Override
  public MultiTypeHolder datumRingDao() {
    if (datumRingDao != null) {
      return datumRingDao;
    } else {
      synchronized(this) {
        if(datumRingDao == null) {
          datumRingDao = new MultiTypeHolder(this, 0);
        }
        return datumRingDao;
      }
    }
  }

  // This is the RingDao from package dao, a different type from the imported cache.RingDao. The
  // full name avoids the clash.
  public volatile dao.RingDao ringDao;

  @Override
  public dao.RingDao ringDao() {
    if (ringDao != null) {
      return ringDao;
    } else {
      synchronized(this) {
        if(ringDao == null) {
          // The database, an InsertAdapter and a SharedStatement are all passed through the
          // constructor, so this object is complete before it is published.
          ringDao = new dao.RingDao(this, new InsertAdapter(this, 5), new SharedStatement(this, 5));
        }
        return ringDao;
      }
    }
  }
}
