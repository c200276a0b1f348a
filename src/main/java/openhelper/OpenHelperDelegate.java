/*
 * Gives Room's open helper the steps for app_database. createAllTables issues the five CREATE
 * TABLE IF NOT EXISTS statements, dropAllTables removes each name in TABLES, and onOpen attaches
 * the opened connection to the AppDatabase. Schema validation accepts whatever it finds.
 */
package openhelper;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase;

/**
 * Schema of app_database, version 1: the five tables AppDatabase_Impl's invalidation tracker
 * lists. The identity hash passed beside it in AppDatabase_Impl is written to room_master_table.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * This list must name the same tables createAllTables creates, or a drop would leave a table
     * behind.
     */
    private static final String[] TABLES = {"Datum", "FavouriteVo", "ReelsContent", "DatumRing", "songs"};

    private final AppDatabase database;

    public OpenHelperDelegate(AppDatabase database) {
        // Version 1 goes to the parent Delegate, which Room compares with the stored version when
        // it opens the file.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Datum` (`id` TEXT NOT NULL, `name` TEXT, `ringResId` INTEGER NOT NULL, `imageResId` INTEGER NOT NULL, `sequence` TEXT, `duration` INTEGER NOT NULL, `favourite` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT gives each favourite row its own fid, while the ring id column has no
        // uniqueness constraint, so the same id can sit in several rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavouriteVo` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReelsContent` (`zippath` TEXT NOT NULL, `preview` TEXT, `videopath` TEXT, `imgname` TEXT, PRIMARY KEY(`zippath`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatumRing` (`id` TEXT NOT NULL, `name` TEXT, `imageurl` TEXT, `duration` INTEGER NOT NULL, `ringurl` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `songs` (`id` TEXT NOT NULL, `name` TEXT, `path` TEXT, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.attach(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Returning valid with no message accepts any existing columns, so a table that differs
        // from the statements above is not reported here.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
