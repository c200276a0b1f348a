package dao;

import androidx.room.RoomDatabase;

import statement.InsertAdapter;
import statement.SharedStatement;

/**
 * DAO of the DatumRing table (the served rings): its database, insert adapter and
 * delete-all statement.
 */
public final class RingDao {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final SharedStatement clearStatement;

    /**
     * Only holds the three parts as passed in; it runs no query itself.
     */
    public RingDao(RoomDatabase database, InsertAdapter insertAdapter, SharedStatement clearStatement) {
        this.database = database;
        this.insertAdapter = insertAdapter;
        this.clearStatement = clearStatement;
    }
}
