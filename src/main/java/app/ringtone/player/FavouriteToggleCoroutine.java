package app.ringtone.player;

import I4.s_2;

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.FavouriteVo;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;

import cache.FavouriteDao;

import n5.m_2;

import app.ui.support.CallbackRouter;

import x4.p_2;

/**
 * Flips the favourite state of one item. It stores the id when absent, deletes it when present,
 * then updates the icon.
 */
public final class FavouriteToggleCoroutine extends r4.f_2 implements p_2 {
    public final PlayerViewModel state;
    public final Datum datum;
    public final PlayerActivity activity;

    public FavouriteToggleCoroutine(PlayerViewModel playerViewModel, PlayerActivity playerActivity, Datum datum2, p4.d_2 continuation) {
        super(2, continuation);
        this.state = playerViewModel;
        this.activity = playerActivity;
        this.datum = datum2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        ((FavouriteToggleCoroutine) k((s_2) obj, (p4.d_2) obj2)).m(l4.j.a);
        return l4.j.a;
    }

    @Override
    public final p4.d_2 k(Object obj, p4.d_2 continuation) {
        PlayerViewModel playerViewModel = this.state;
        PlayerActivity playerActivity = this.activity;
        Datum datum2 = this.datum;
        return new FavouriteToggleCoroutine(playerViewModel, playerActivity, datum2, continuation);
    }

    @Override
    public final Object m(Object obj) {
        m_2.u(obj);
        CallbackRouter sparseList = this.state.sparseList;
        PlayerActivity playerActivity = this.activity;
        Datum datum2 = this.datum;
        AppDatabase database = (AppDatabase) sparseList.target;
        // Without a database or DAO nothing is written and the icon is left as it was.
        if (database != null) {
            FavouriteDao favouriteDao = database.datumDao();
            if (favouriteDao != null) {
                String id = datum2.getId();
                String existing = favouriteDao.findFavouriteId(id);
                // A null or an empty stored id both count as not yet a favourite.
                if ((existing == null || existing.length() == 0) == true) {
                    FavouriteVo favourite = new FavouriteVo(datum2.getId());
                    y0.p_2 roomDatabase = (y0.p_2) favouriteDao.primary;
                    roomDatabase.b();
                    roomDatabase.c();
                    try {
                        ((Y0.a_2) favouriteDao.secondary).q(favourite);
                        roomDatabase.m();
                    } finally {
                        // j() sits in finally so it follows c() even if the insert throws; m() is
                        // reached only on success.
                        roomDatabase.j();
                    }
                    try {
                        // Action 0 shows the filled icon. Failures when posting it are ignored.
                        playerActivity.runOnUiThread(new PlayerUiUpdate(playerActivity, 0));
                    } catch (Exception unused) {
                    }
                } else {
                    String id2 = datum2.getId();
                    y0.p_2 roomDatabase2 = (y0.p_2) favouriteDao.primary;
                    roomDatabase2.b();
                    Y0.b_2 deleteStatement = (Y0.b_2) favouriteDao.tertiary;
                    D0.k_2 statement = deleteStatement.a();
                    // A null id is bound with m(1) rather than passed to h.
                    if (id2 == null) {
                        statement.m(1);
                    } else {
                        statement.h(1, id2);
                    }
                    try {
                        roomDatabase2.c();
                        try {
                            statement.e();
                            roomDatabase2.m();
                        } finally {
                            roomDatabase2.j();
                        }
                    } finally {
                        // The statement is handed back to deleteStatement even when the delete
                        // fails.
                        deleteStatement.m(statement);
                    }
                    try {
                        // Action 1 shows the outline heart.
                        playerActivity.runOnUiThread(new PlayerUiUpdate(playerActivity, 1));
                    } catch (Exception unused2) {
                    }
                }
            }
        }
        return l4.j.a;
    }
}
