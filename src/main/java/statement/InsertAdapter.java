/*
 * Gives Room the INSERT OR REPLACE statement and the column binding for one of five entity tables,
 * picked by the kind fixed at construction. createQuery supplies the SQL, and bind fills its
 * placeholders for each entity. The positions bind uses must match the column order of the
 * matching query. Any kind other than 1, 3, 5 or 7 falls to the songs table, so each entity passed
 * in must be of the type its kind expects.
 */
package statement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.DatumRing;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.FavouriteVo;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.ReelsContent;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.SongDatum;

/**
 * Insert adapter of one table, chosen by kind: 1 Datum, 3 FavouriteVo, 5 DatumRing,
 * 7 ReelsContent, 11 songs. A row with the same primary key is replaced.
 */
public class InsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Drives both switches, so createQuery and bind must keep the same cases in step.
     */
    public final int kind;

    public InsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 1:
                return "INSERT OR REPLACE INTO `Datum` (`id`,`name`,`ringResId`,`imageResId`,`sequence`,`duration`,`favourite`) VALUES (?,?,?,?,?,?,?)";
            case 3:
                // nullif binds an fid of 0 as NULL, which lets SQLite assign the key when fid is
                // an integer primary key.
                return "INSERT OR REPLACE INTO `FavouriteVo` (`fid`,`id`) VALUES (nullif(?, 0),?)";
            case 5:
                return "INSERT OR REPLACE INTO `DatumRing` (`id`,`name`,`imageurl`,`duration`,`ringurl`) VALUES (?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `ReelsContent` (`zippath`,`preview`,`videopath`,`imgname`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `songs` (`id`,`name`,`path`,`duration`) VALUES (?,?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Placeholder indexes are 1-based and follow the column list of the query. For example,
        // with kind 5, index 4 is duration, bound as a long.
        switch (kind) {
            case 1:
                Datum datum = (Datum) entity;
                bindText(statement, 1, datum.getId());
                bindText(statement, 2, datum.getName());
                statement.bindLong(3, datum.getRingResId());
                statement.bindLong(4, datum.getImageResId());
                bindText(statement, 5, datum.getSequence());
                statement.bindLong(6, datum.getDuration());
                bindText(statement, 7, datum.getFavourite());
                return;
            case 3:
                FavouriteVo favourite = (FavouriteVo) entity;
                // fid is bound as a long even when it is 0; the query's nullif then turns that 0
                // into NULL.
                statement.bindLong(1, favourite.getFid());
                bindText(statement, 2, favourite.getId());
                return;
            case 5:
                DatumRing ring = (DatumRing) entity;
                bindText(statement, 1, ring.getId());
                bindText(statement, 2, ring.getName());
                bindText(statement, 3, ring.getImageurl());
                statement.bindLong(4, ring.getDuration());
                bindText(statement, 5, ring.getRingurl());
                return;
            case 7:
                ReelsContent reel = (ReelsContent) entity;
                bindText(statement, 1, reel.getZippath());
                bindText(statement, 2, reel.getPreview());
                bindText(statement, 3, reel.getVideopath());
                bindText(statement, 4, reel.getImgname());
                return;
            default:
                // Any unlisted kind casts to SongDatum, so an entity of another type throws
                // ClassCastException here.
                SongDatum song = (SongDatum) entity;
                bindText(statement, 1, song.getId());
                bindText(statement, 2, song.getName());
                bindText(statement, 3, song.getPath());
                statement.bindLong(4, song.getDuration());
        }
    }

    /**
     * Null strings are bound as SQL NULL, because the platform statement's bindString rejects
     * null.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
