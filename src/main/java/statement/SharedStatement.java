package statement;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Delete statement of one table, chosen by kind: 3 one FavouriteVo by id, 5 all DatumRing,
 * 11 all ReelsContent, 15 all songs.
 */
public class SharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public SharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Only kind 3 takes an argument, the id bound at index 1; the others clear the whole
        // table.
        switch (kind) {
            case 3:
                return "DELETE FROM FavouriteVo WHERE id = ?";
            case 5:
                return "DELETE FROM DatumRing";
            case 11:
                return "DELETE FROM ReelsContent";
            // Every kind other than 3, 5 and 11 deletes all songs, not only 15.
            default:
                return "DELETE FROM songs";
        }
    }
}
