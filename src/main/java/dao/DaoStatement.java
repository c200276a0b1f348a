package dao;

import androidx.room.RoomDatabase;

import statement.SharedStatement;

/**
 * The shared delete statement under the name the merged DAO code uses (see SharedStatement for
 * the kinds).
 */
public final class DaoStatement extends SharedStatement {
    public DaoStatement(RoomDatabase database, int kind) {
        super(database, kind);
    }
}
