package ringtone;

import I4.s_2;

import android.content.Context;
import android.content.SharedPreferences;

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase;

import dao.ReelsDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import n5.m_2;

import prefs.Preferences;
import prefs.PreferencesHelper;

import x4.p_2;

/**
 * Inserts the given reels and makes them the whole selection, then records the day of the save.
 */
public final class SaveReelsCoroutine extends r4.f_2 implements p_2 {
    public final Context $activity;
    public final List $rings;
    public final RingtoneViewModel this$0;

    public SaveReelsCoroutine(RingtoneViewModel ringtoneViewModel, List list, Context context, p4.d_2 continuation) {
        super(2, continuation);
        this.this$0 = ringtoneViewModel;
        this.$rings = list;
        this.$activity = context;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((SaveReelsCoroutine) k((s_2) obj, (p4.d_2) obj2)).m(l4.j.a);
    }

    @Override
    public final p4.d_2 k(Object obj, p4.d_2 continuation) {
        return new SaveReelsCoroutine(this.this$0, this.$rings, this.$activity, continuation);
    }

    @Override
    public final Object m(Object obj) {
        m_2.u(obj);
        m.j database = this.this$0.database;
        List rings = this.$rings;

        database.getClass();
        // Fails fast on a null list before any database work.
        y4.h_2.f(rings, "rings");
        AppDatabase appDatabaseInstance = (AppDatabase) database.l;
        if (appDatabaseInstance != null) {
            ReelsDao reelsDao = appDatabaseInstance.reelsDao();
            if (reelsDao != null) {
                // The insert uses a copy, so the caller's list can change afterwards without
                // affecting the rows.
                ArrayList arrayList = new ArrayList(rings);
                y0.p_2 db = (y0.p_2) reelsDao.database;
                // Runs the insert in a transaction; it is committed only when the success mark
                // below is reached.
                db.b();
                db.c();
                try {
                    ((Y0.a_2) reelsDao.insertAdapter).r(arrayList);
                    db.m();
                } finally {
                    db.j();
                }

            }
        }
        // Unlike the rings path, the selection is replaced, not appended to, and this runs even
        // for an empty list.
        this.this$0.selectedRings.clear();
        this.this$0.selectedRings.addAll(this.$rings);
        PreferencesHelper helper = Preferences.helper;
        Context context = this.$activity;
        y4.h_2.c(helper.getInstance(context));
        // Field 5 is the day of month, stored under its own key, separate from the rings date.
        String day = "" + Calendar.getInstance().get(5);
        SharedPreferences preferences = helper.getPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString("reelsdate", day);
                if (putString != null) {
                    putString.apply();
                }
            }
        }
        return l4.j.a;
    }
}
