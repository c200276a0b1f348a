/*
 * Flips the favourite state of one item: if its id has no favourite row, one is inserted;
 * otherwise the row is deleted, and the player's icon is then set to the new state. The item is
 * the Datum passed in, not one read from the playlist. The FavouriteDao exposes the Room database
 * as first, an insertion adapter as second and a prepared delete statement as third. Both branches
 * use them in the same order: assert off the main thread, open a transaction, mark it successful,
 * and end it.
 */
package app.ringtone.player;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.FavouriteVo;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;

import cache.FavouriteDao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


import app.ui.support.CallbackRouter;

import kotlin.jvm.functions.Function2;

public final class FavouriteToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel state;
    public final Datum datum;
    public final PlayerActivity activity;

    public FavouriteToggleCoroutine(PlayerViewModel playerViewModel, PlayerActivity playerActivity, Datum datum, Continuation continuation) {
        super(2, continuation);
        this.state = playerViewModel;
        this.activity = playerActivity;
        this.datum = datum;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((FavouriteToggleCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        PlayerViewModel playerViewModel = this.state;
        PlayerActivity playerActivity = this.activity;
        Datum datum = this.datum;
        return new FavouriteToggleCoroutine(playerViewModel, playerActivity, datum, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CallbackRouter databaseHolder = this.state.databaseHolder;
        PlayerActivity playerActivity = this.activity;
        Datum datum = this.datum;
        AppDatabase database = (AppDatabase) databaseHolder.target;
        // A missing database or DAO makes the toggle do nothing, including no icon change.
        if (database != null) {
            FavouriteDao favouriteDao = database.datumDao();
            if (favouriteDao != null) {
                String id = datum.getId();
                String existing = favouriteDao.findFavouriteId(id);
                // findFavouriteId returning null or an empty string counts as absent, so this
                // branch adds the favourite.
                if (existing == null || existing.length() == 0) {
                    FavouriteVo favourite = new FavouriteVo(datum.getId());
                    RoomDatabase roomDatabase = (RoomDatabase) favouriteDao.first;
                    // Room's assertNotMainThread throws when called on the main thread unless the
                    // database allows main-thread queries, so this body has to run on a background
                    // thread.
                    roomDatabase.assertNotMainThread();
                    roomDatabase.beginTransaction();
                    try {
                        ((EntityInsertionAdapter) favouriteDao.second).insert(favourite);
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        // endTransaction sits in finally so it follows beginTransaction even if the
                        // insert throws; setTransactionSuccessful is reached only on success.
                        roomDatabase.endTransaction();
                    }
                    // Reached only when the insert did not throw; action 0 shows the filled icon.
                    try {
                        playerActivity.runOnUiThread(new PlayerUiUpdate(playerActivity, 0));
                    } catch (Exception unused) {
                    }
                } else {
                    // The delete binds the item's own id, not the value returned by
                    // findFavouriteId.
                    String favouriteId = datum.getId();
                    RoomDatabase roomDatabase = (RoomDatabase) favouriteDao.first;
                    roomDatabase.assertNotMainThread();
                    SharedSQLiteStatement deleteStatement = (SharedSQLiteStatement) favouriteDao.third;
                    // acquire hands out the shared prepared statement; release in the outer
                    // finally returns it even if the delete throws.
                    SupportSQLiteStatement statement = deleteStatement.acquire();
                    // A null id is bound with bindNull rather than passed to bindString.
                    if (favouriteId == null) {
                        // Index 1 is the first placeholder, because SQLite parameter indexes start
                        // at 1.
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, favouriteId);
                    }
                    try {
                        roomDatabase.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        deleteStatement.release(statement);
                    }
                    // Action 1 restores the outline heart once the row is gone.
                    try {
                        playerActivity.runOnUiThread(new PlayerUiUpdate(playerActivity, 1));
                    } catch (Exception unused2) {
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
