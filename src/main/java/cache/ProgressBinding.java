/*
 * Plays two roles, chosen by constructor: made with a RoomDatabase it writes rings and streams
 * favourites, and made with views it holds one video row. The fields of the other role stay null,
 * so the database methods work only on an instance made with a database.
 */
package cache;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import statement.InsertAdapter;

/**
 * Two things under one name: the favourites DAO of the database (built
 * with the database) and the binding of a video row (root, videoView, progressBar).
 */
public final class ProgressBinding {
    public final LinearLayout root;
    public final VideoView videoView;
    public final ProgressBar progressBar;
    /**
     * Neither constructor sets this, so it starts null.
     */
    public Object handler;

    public final RoomDatabase database;
    /**
     * Created together with the database; insertRings writes the whole list through it.
     */
    public final InsertAdapter ringInsertAdapter;

    public ProgressBinding(RoomDatabase database) {
        this.root = null;
        this.videoView = null;
        this.progressBar = null;
        this.database = database;
        this.ringInsertAdapter = new InsertAdapter(database, 1);
    }

    public ProgressBinding(LinearLayout root, VideoView videoView, ProgressBar progressBar) {
        this.root = root;
        this.videoView = videoView;
        this.progressBar = progressBar;
        this.database = null;
        this.ringInsertAdapter = null;
    }

    public static ProgressBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_video, null, false);
        return new ProgressBinding(root, root.findViewById(R.id.videoView), root.findViewById(R.id.progressBar));
    }

    /**
     * Stores the bundled rings in the Datum table, all in one transaction.
     */
    public void insertRings(List<Datum> rings) {
        // Throws if called inside a coroutine-run Room transaction, where a blocking transaction
        // cannot be opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ringInsertAdapter.insert(rings);
            // Without this mark endTransaction rolls back, so an exception from insert leaves none
            // of the list stored.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The rings marked favourite, in the order they were marked; emits again whenever either
     * table changes.
     */
    public Flow<List<Datum>> getFavourites() {
        // The query has no bind arguments, hence 0; rows come ordered by fid, the favourite
        // table's own key.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Datum.* FROM FavouriteVo INNER JOIN Datum ON Datum.id = FavouriteVo.id ORDER BY FavouriteVo.fid", 0);
        // false means the query does not run in a transaction; the two table names are what Room
        // watches to run the query again.
        return CoroutinesRoom.createFlow(database, false, new String[]{"FavouriteVo", "Datum"}, () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                List<Datum> rows = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Columns are read by position, so Datum's column order must match the
                    // constructor's parameter order, for example column 2 read as an int.
                    rows.add(new Datum(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4), cursor.getInt(5), cursor.getString(6)));
                }
                return rows;
            } finally {
                // Closing in finally frees the cursor even when a row fails to convert.
                cursor.close();
            }
        });
    }
}
