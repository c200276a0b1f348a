/*
 * Coroutine body that replaces the stored rings. When the new list is non-empty, it runs the DAO's
 * clear statement in one transaction, inserts the new rings in a second, appends them to the view
 * model's ring list and saves the day of month under the "date" preference. An empty list changes
 * nothing. Each database step is skipped when the cache has no AppDatabase target or no DAO.
 */
package ringtone;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.SharedPreferences;

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase;

import dao.RingDao;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import prefs.Preferences;
import prefs.PreferencesHelper;

import kotlin.jvm.functions.Function2;
import statement.InsertAdapter;

public final class StoreRingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ArrayList newRings;
    public final ReelsViewModel viewModel;

    public StoreRingsCoroutine(ArrayList newRings, ReelsViewModel viewModel, Context context, Continuation continuation) {
        super(2, continuation);
        this.newRings = newRings;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StoreRingsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Rebinds the same rings, view model and context to a new continuation.
        return new StoreRingsCoroutine(this.newRings, this.viewModel, this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Guards the whole body, so an empty list keeps the old rows, the list contents and the
        // date.
        if (this.newRings.size() > 0) {
            ReelsViewModel ringsViewModel = this.viewModel;

            AppDatabase appDatabaseInstance = (AppDatabase) ringsViewModel.getCache().target;
            if (appDatabaseInstance != null) {
                RingDao ringDao = appDatabaseInstance.ringDao();
                if (ringDao != null) {
                    RoomDatabase db = ringDao.database;
                    // Room throws here on the main thread, so this must run on a background
                    // dispatcher.
                    db.assertNotMainThread();
                    SharedSQLiteStatement clearStatement = ringDao.clearStatement;
                    // The acquired statement is always handed back in the outer finally, even when
                    // the transaction throws.
                    SupportSQLiteStatement statement = clearStatement.acquire();
                    try {
                        db.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            db.setTransactionSuccessful();
                        } finally {
                            // A thrown update leaves the transaction unmarked, so ending it rolls
                            // the clear back.
                            db.endTransaction();
                        }
                    } finally {
                        clearStatement.release(statement);
                    }
                }
            }
            // The cache is looked up again for the insert, and the clear and the insert commit
            // separately.
            app.ui.support.CallbackRouter database = ringsViewModel.getCache();
            ArrayList rings = this.newRings;

            database.getClass();
            AppDatabase appDatabaseInstance2 = (AppDatabase) database.target;
            if (appDatabaseInstance2 != null) {
                RingDao ringDao2 = appDatabaseInstance2.ringDao();
                if (ringDao2 != null) {
                    // Inserting a copy isolates the write from later changes to newRings.
                    ArrayList list = new ArrayList(rings);
                    RoomDatabase db = ringDao2.database;
                    db.assertNotMainThread();
                    db.beginTransaction();
                    try {
                        ringDao2.insertAdapter.insert(list);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
            }
            // Appends to the existing list rather than replacing it, unlike SaveReelsCoroutine,
            // which clears first.
            this.viewModel.getRings().addAll(this.newRings);
            PreferencesHelper helper = Preferences.helper;
            Context context = this.context;
            kotlin.jvm.internal.Intrinsics.checkNotNull(helper.getInstance(context));
            // Calendar.DATE is the day of month, so on the 14th the stored value is "14";
            // only the day is kept, not month or year.
            String day = "" + Calendar.getInstance().get(Calendar.DATE);
            SharedPreferences preferences = helper.getPreferences(context);
            if (preferences != null) {
                SharedPreferences.Editor edit = preferences.edit();
                if (edit != null) {
                    // Written with apply, which saves asynchronously, so the value may not be on
                    // disk when this returns.
                    SharedPreferences.Editor putString = edit.putString("date", day);
                    if (putString != null) {
                        putString.apply();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
