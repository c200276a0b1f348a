package dao;

import androidx.room.RoomDatabase;

import statement.InsertAdapter;

/**
 * The insert adapter under the name the merged DAO code uses (see InsertAdapter for the kinds).
 */
public final class EntityInserter extends InsertAdapter {
    public EntityInserter(RoomDatabase database, int kind) {
        super(database, kind);
    }

    public EntityInserter(RoomDatabase database) {
        super(database, 0);
    }
}
