/*
 * Coroutine body that persists a list of reels. It inserts them into the reels table in one
 * transaction when a database is available, replaces the view model's in-memory reel list with
 * them, and records the current day of month under the "reelsdate" preference. The list and the
 * date are updated even when no database or DAO is present.
 */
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

public final class SaveReelsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final List reels;
    public final RingtoneViewModel viewModel;

    public SaveReelsCoroutine(RingtoneViewModel viewModel, List reels, Context context, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.reels = reels;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveReelsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Rebinds the same view model, reels and context to a new continuation.
        return new SaveReelsCoroutine(this.viewModel, this.reels, this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CallbackRouter database = this.viewModel.database;
        List reels = this.reels;

        database.getClass();
        Intrinsics.checkNotNullParameter(reels, "rings");
        // target is read as the AppDatabase; when it is null the insert is skipped, but the list
        // and the date still update.
        AppDatabase appDatabaseInstance = (AppDatabase) database.target;
        if (appDatabaseInstance != null) {
            RingDao reelsDao = appDatabaseInstance.reelsContentDao();
            if (reelsDao != null) {
                // Inserts a copy, so changes to the caller's list during the insert do not affect
                // it.
                ArrayList copy = new ArrayList(reels);
                RoomDatabase db = (RoomDatabase) reelsDao.database;
                // Room throws IllegalStateException here if called on the main thread.
                db.assertNotMainThread();
                db.beginTransaction();
                try {
                    ((EntityInsertionAdapter) reelsDao.insertAdapter).insert(copy);
                    db.setTransactionSuccessful();
                } finally {
                    // Ending the transaction without setTransactionSuccessful rolls it back, so a
                    // failed insert writes nothing.
                    db.endTransaction();
                }

            }
        }
        // Clears first, so the list ends up holding exactly the given reels rather than having
        // them appended.
        this.viewModel.reels.clear();
        this.viewModel.reels.addAll(this.reels);
        PreferencesHelper helper = Preferences.helper;
        Context context = this.context;
        // Throws NullPointerException if the helper yields no instance for this context.
        Intrinsics.checkNotNull(helper.getInstance(context));
        // The day of month, stored under its own key, separate from the rings date.
        String day = "" + Calendar.getInstance().get(Calendar.DATE);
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
