package ringtone;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.SharedPreferences;

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase;

import cache.RingDao;
import app.ui.support.CallbackRouter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;


import prefs.Preferences;
import prefs.PreferencesHelper;

import kotlin.jvm.functions.Function2;

/**
 * Inserts the given reels and makes them the whole selection, then records the day of the save.
 */
public final class SaveReelsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $activity;
    public final List $rings;
    public final RingtoneViewModel this$0;

    public SaveReelsCoroutine(RingtoneViewModel ringtoneViewModel, List list, Context context, Continuation continuation) {
        super(2, continuation);
        this.this$0 = ringtoneViewModel;
        this.$rings = list;
        this.$activity = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveReelsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveReelsCoroutine(this.this$0, this.$rings, this.$activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CallbackRouter database = this.this$0.database;
        List rings = this.$rings;

        database.getClass();
        // Fails fast on a null list before any database work.
        Intrinsics.checkNotNullParameter(rings, "rings");
        AppDatabase appDatabaseInstance = (AppDatabase) database.target;
        if (appDatabaseInstance != null) {
            RingDao reelsDao = appDatabaseInstance.reelsContentDao();
            if (reelsDao != null) {
                // The insert uses a copy, so the caller's list can change afterwards without
                // affecting the rows.
                ArrayList arrayList = new ArrayList(rings);
                RoomDatabase db = (RoomDatabase) reelsDao.database;
                // Runs the insert in a transaction; it is committed only when the success mark
                // below is reached.
                db.assertNotMainThread();
                db.beginTransaction();
                try {
                    ((EntityInsertionAdapter) reelsDao.insertAdapter).insert(arrayList);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

            }
        }
        // Unlike the rings path, the selection is replaced, not appended to, and this runs even
        // for an empty list.
        this.this$0.selectedRings.clear();
        this.this$0.selectedRings.addAll(this.$rings);
        PreferencesHelper helper = Preferences.helper;
        Context context = this.$activity;
        Intrinsics.checkNotNull(helper.getInstance(context));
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
        return Unit.INSTANCE;
    }
}
