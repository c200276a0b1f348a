/*
 * Looks up whether the current playlist item is stored as a favourite and sets the player's
 * favourite icon to match. The database comes from the view model's databaseHolder and the item
 * from playlist at currentIndex; create copies both captured references into a new instance and
 * invoke runs its body straight away. The icon change is posted to the UI thread as a
 * PlayerUiUpdate.
 */
package app.ringtone.player;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;

import cache.FavouriteDao;


import app.ui.support.CallbackRouter;

import kotlin.jvm.functions.Function2;

public final class FavouriteCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel state;
    public final PlayerActivity activity;

    public FavouriteCheckCoroutine(PlayerActivity playerActivity, Continuation continuation, PlayerViewModel playerViewModel) {
        super(2, continuation);
        this.state = playerViewModel;
        this.activity = playerActivity;
    }

    /**
     * Returns Unit whatever invokeSuspend produced.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        ((FavouriteCheckCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        PlayerViewModel playerViewModel = this.state;
        PlayerActivity playerActivity = this.activity;
        return new FavouriteCheckCoroutine(playerActivity, continuation, playerViewModel);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PlayerViewModel playerViewModel = this.state;
        CallbackRouter databaseHolder = playerViewModel.databaseHolder;
        Object item = playerViewModel.playlist.get(playerViewModel.currentIndex);
        Datum datum = (Datum) item;
        PlayerActivity playerActivity = this.activity;
        AppDatabase database = (AppDatabase) databaseHolder.target;
        // With no database or no DAO nothing is queried and the icon is left unchanged.
        if (database != null) {
            FavouriteDao favouriteDao = database.datumDao();
            if (favouriteDao != null) {
                String id = datum.getId();
                String existing = favouriteDao.findFavouriteId(id);
                // A null or empty id from findFavouriteId means not a favourite, so action 1 shows
                // the outline heart; otherwise action 0 shows the filled icon.
                if (existing == null || existing.length() == 0) {
                    // Any exception raised by the runOnUiThread call is swallowed, so the
                    // coroutine still completes.
                    try {
                        playerActivity.runOnUiThread(new PlayerUiUpdate(playerActivity, 1));
                    } catch (Exception unused) {
                    }
                } else {
                    try {
                        playerActivity.runOnUiThread(new PlayerUiUpdate(playerActivity, 0));
                    } catch (Exception unused2) {
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
