package ringtone;

import I4.s_2;

import android.content.Context;
import android.content.SharedPreferences;

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase;

import dao.RingDao;

import java.util.ArrayList;
import java.util.Calendar;

import n5.m_2;

import prefs.Preferences;
import prefs.PreferencesHelper;

import x4.p_2;

/**
 * Replaces the stored rings with a new list in one coroutine step, then records the day of the
 * update.
 */
public final class StoreRingsCoroutine extends r4.f_2 implements p_2 {
    public final Context $activity;
    public final ArrayList $newRings;
    public final RingsViewModel this$0;

    public StoreRingsCoroutine(ArrayList arrayList, RingsViewModel ringsViewModel, Context context, p4.d_2 continuation) {
        super(2, continuation);
        this.$newRings = arrayList;
        this.this$0 = ringsViewModel;
        this.$activity = context;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((StoreRingsCoroutine) k((s_2) obj, (p4.d_2) obj2)).m(l4.j.a);
    }

    @Override
    public final p4.d_2 k(Object obj, p4.d_2 continuation) {
        return new StoreRingsCoroutine(this.$newRings, this.this$0, this.$activity, continuation);
    }

    @Override
    public final Object m(Object obj) {
        m_2.u(obj);
        // An empty list changes nothing: the table is not cleared, the selection is kept and the
        // date is not written.
        if (this.$newRings.size() > 0) {
            RingsViewModel ringsViewModel = this.this$0;

            // A missing database or dao skips that step silently; the in-memory list and date are
            // still updated.
            AppDatabase appDatabaseInstance = (AppDatabase) ringsViewModel.database.l;
            if (appDatabaseInstance != null) {
                RingDao ringDao = appDatabaseInstance.ringDao();
                if (ringDao != null) {
                    y0.p_2 db = (y0.p_2) ringDao.database;
                    // The clear statement is borrowed from the dao and must always be returned in
                    // the outer finally, even if the delete fails.
                    db.b();
                    s.k_2 clearStatement = (Y0.b_2) ringDao.clearStatement;
                    D0.k_2 statement = clearStatement.a();
                    try {
                        db.c();
                        try {
                            statement.e();
                            // Marks the transaction successful; without this the end call in
                            // finally rolls the delete back.
                            db.m();
                        } finally {
                            db.j();
                        }
                    } finally {
                        clearStatement.m(statement);
                    }
                }
            }
            m.j database = ringsViewModel.database;
            ArrayList rings = this.$newRings;

            database.getClass();
            AppDatabase appDatabaseInstance2 = (AppDatabase) database.l;
            if (appDatabaseInstance2 != null) {
                RingDao ringDao2 = appDatabaseInstance2.ringDao();
                if (ringDao2 != null) {
                    // The insert works on a copy, so later changes to the caller's list do not
                    // affect the rows written.
                    ArrayList list = new ArrayList(rings);
                    y0.p_2 db = (y0.p_2) ringDao2.database;
                    db.b();
                    db.c();
                    try {
                        ((Y0.a_2) ringDao2.insertAdapter).r(list);
                        db.m();
                    } finally {
                        db.j();
                    }
                }
            }
            // New rings are appended to the selection, not replacing it, unlike the reels path.
            this.this$0.selectedRings.addAll(this.$newRings);
            PreferencesHelper helper = Preferences.helper;
            Context context = this.$activity;
            y4.h_2.c(helper.getInstance(context));
            // Field 5 of Calendar is the day of month, so on the 14th the stored value is "14";
            // only the day is kept, not month or year.
            String day = "" + Calendar.getInstance().get(5);
            SharedPreferences preferences = helper.getPreferences(context);
            if (preferences != null) {
                SharedPreferences.Editor edit = preferences.edit();
                if (edit != null) {
                    SharedPreferences.Editor putString = edit.putString("date", day);
                    if (putString != null) {
                        putString.apply();
                    }
                }
            }
        }
        return l4.j.a;
    }
}
