/*
 * Serves menu, search, waveform seek bar, swipe dismissal, profile-install, analytics and Room
 * callbacks from one object held in target. Each method casts target to the type it needs. Only
 * the first constructor, onQueryTextChange and onProgressChanged read kind; other methods rely on
 * the caller pairing the instance with a matching target. Both fields are final, so an instance
 * keeps one role for its lifetime. The database methods run on the calling thread inside Room
 * transactions, and the menu and swipe methods reach private library fields through the reflection
 * helpers at the end.
 */
package app.ui.support;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.pelberia.bhandari.shiva.mahadev.ringtone.application.App;
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.DatumRing;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.ReelsContent;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.favourite.FavouriteActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeFragment;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;
import app.ringtone.player.PlayerViewModel;
import home.SearchCoroutine;
import frame.FrameListener;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.dv;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.masoudss.lib.SeekBarOnProgressChanged;
import com.masoudss.lib.WaveformSeekBar;

import cache.MultiTypeHolder;
import cache.RingDao;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import statement.InsertAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Optional;
import java.util.TreeMap;

/**
 * One class serving many small callbacks; {@code kind} selects which one an instance plays.
 */
public class CallbackRouter
        implements
        ItemListener,
        SeekBarOnProgressChanged,
        SwipeListener,
        SearchView.OnQueryTextListener,
        FrameListener,
        wrapper.OptionalWrapper,
        mapper.ValueMapper,
        dv {

    /**
     * Read by onQueryTextChange and onProgressChanged, where 6 picks the favourites search and 5
     * the DarshanActivity seek bar; any other value takes their default branch. The constructor
     * also treats 9 and 15 specially.
     */
    public final int kind;
    /**
     * The object every callback delegates to. Its real type depends on the role, for example an
     * AppDatabase, a LinkedHashMap of migrations, a HomeFragment or a BaseMenuPresenter.
     */
    public final Object target;

    /**
     * Builds its own target: 9 gives a new ad test state with one test device id already added, 15
     * an empty map for addMigrations, and any other kind the shared App.appDatabase.
     */
    public CallbackRouter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                ads.AdTestState adTestState = new ads.AdTestState();
                this.target = adTestState;
                // saveAdTestState later removes an id by this same string, so the two literals
                // must stay identical.
                adTestState.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
                return;
            case 15:
                this.target = new LinkedHashMap();
                return;
            default:
                // The field is read once here, so a later change to App.appDatabase is not seen by
                // this instance.
                this.target = App.appDatabase;
                return;
        }
    }

    /**
     * Nothing here checks that target has the type the chosen callback will cast it to.
     */
    public CallbackRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A submenu closes its whole root menu with closeAllMenus false, then the original builder and
     * flag go to the presenter's callback if it has one; target must be a BaseMenuPresenter.
     */
    public void onMenuModeChanged(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        if (menuBuilder instanceof SubMenuBuilder) {
            menuBuilder.getRootMenu().close(false);
        }
        MenuPresenter.Callback menuPresenterCallback = ((BaseMenuPresenter) this.target).getCallback();
        if (menuPresenterCallback != null) {
            menuPresenterCallback.onCloseMenu(menuBuilder, allMenusAreClosing);
        }
    }

    /**
     * Records the time since startMillis, e.g. startMillis = 1000 and now = 1250 gives 250.
     */
    @Override
    public void j(int event, long startMillis, String label) {
        ((analytics.AnalyticsHolder) this.target).tracker.recordEvent(event, System.currentTimeMillis() - startMillis, null, null, label);
    }

    /**
     * Runs on every text change. Kind 6 filters favourites in place; every other kind hands the
     * text to a SearchCoroutine. Both return false so the SearchView still does its default
     * handling.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        switch (this.kind) {
            case 6:
                FavouriteActivity favouriteActivity = (FavouriteActivity) this.target;
                Intrinsics.checkNotNullParameter(newText, "newText");
                try {
                    // With no favourites, filtered keeps its old contents and nothing is shown.
                    // A favourite with no name never matches. Any exception stops the loop, leaves
                    // filtered partly rebuilt and is only printed.
                    if (favouriteActivity.getFavouriteViewModel().getFavourites().size() > 0) {
                        // Cleared before refilling so filtered holds only matches for the current
                        // text, never leftovers from an earlier query.
                        favouriteActivity.getFavouriteViewModel().getFiltered().clear();
                        // Empty text restores the full favourites list rather than matching
                        // nothing.
                        if (newText.length() == 0) {
                            favouriteActivity.getFavouriteViewModel().getFiltered().addAll(favouriteActivity.getFavouriteViewModel().getFavourites());
                        } else {
                            Iterator it = favouriteActivity.getFavouriteViewModel().getFavourites().iterator();
                            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                            while (it.hasNext()) {
                                Object next = it.next();
                                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                                Datum datum = (Datum) next;
                                String name = datum.getName();
                                if (name == null) {
                                    continue;
                                }
                                Intrinsics.checkNotNull(name);
                                Locale locale = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                                String lowerCase = name.toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                                // The name is lowered with the default locale and contains also
                                // ignores case, e.g. a favourite named "Om Namah" matches "NAMAH".
                                if (kotlin.text.StringsKt.contains(lowerCase, newText, true)) {
                                    favouriteActivity.getFavouriteViewModel().getFiltered().add(datum);
                                }
                            }
                        }
                        // Reached only when at least one favourite exists; the screen receives the
                        // filtered list object itself.
                        favouriteActivity.showFavourites(favouriteActivity.getFavouriteViewModel().getFiltered());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(newText, "newText");
                try {
                    // Each change launches its own coroutine on the fragment's lifecycle scope, so
                    // it ends when that lifecycle is destroyed; an exception thrown while
                    // launching is only printed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchCoroutine(homeFragment, newText, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
        }
    }

    /**
     * Every dismissal state is accepted and ignored.
     */
    public void onDismissed(int state) {
    }

    /**
     * Sends event with the elapsed milliseconds, e.g. startMillis 5000 and now 5400 send 400;
     * target must be an analytics.AnalyticsHolder.
     */
    @Override
    public void c(int event, long startMillis) {
        ((analytics.AnalyticsHolder) this.target).tracker.recordTiming(event, System.currentTimeMillis() - startMillis);
    }

    /**
     * value must be a keys.Key. A null result from the target becomes an empty Optional.
     */
    @Override
    public Object wrapOptional(Object value) {
        // target must itself implement mapper.ValueMapper; its result for the key is what gets
        // wrapped.
        keys.Key key = (keys.Key) value;
        return Optional.ofNullable(((mapper.ValueMapper) this.target).wrapOptional(key));
    }

    /**
     * Logs one fixed diagnostic message under the ProfileInstaller tag and changes no state.
     */
    @Override
    public void onStart() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Turns a profile-install result code into its name for the log, then stores the code on the
     * ProfileInstallReceiver in target. Code 9 and codes outside 1 to 11 log an empty message but
     * are still stored, e.g. code 9 logs "" at debug level.
     */
    public void onResultReceived(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Codes 6 to 8 are failures and carry the causing throwable
        if (code != 6 && code != 7 && code != 8) {
            // Success and skip codes log at debug level and data is not read.
            Log.d("ProfileInstaller", message);
        } else {
            // data must be a Throwable or null here, or the cast throws.
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    /**
     * Every index is ignored.
     */
    public void onItemSelected(int index) {
    }

    /**
     * Forwards the mode change to ActionMenuView's private mMenuBuilderCallback. field() returns
     * null for a missing field as well as an unset one, and either way nothing happens.
     */
    public void onMenuClosed(MenuBuilder menuBuilder) {
        MenuBuilder.Callback menuCloseListener = (MenuBuilder.Callback) field(this.target, ActionMenuView.class, "mMenuBuilderCallback");
        if (menuCloseListener != null) {
            menuCloseListener.onMenuModeChange(menuBuilder);
        }
    }

    /**
     * Both branches only reject a null query and return false, leaving submit handling to the
     * SearchView.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        switch (this.kind) {
            case 6:
                Intrinsics.checkNotNullParameter(query, "query");
                return false;
            default:
                Intrinsics.checkNotNullParameter(query, "query");
                return false;
        }
    }

    /**
     * Reports the item as handled only while the overflow menu of the ActionMenuView in target is
     * showing; a null target gives false. Neither argument is read.
     */
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        ActionMenuView actionMenuView = (ActionMenuView) this.target;
        if (actionMenuView != null) {
            return actionMenuView.isOverflowMenuShowing();
        }
        return false;
    }

    /**
     * When the behavior refuses the view, returns false and leaves the view untouched; otherwise
     * moves it off to one side, hides it and returns true.
     */
    public boolean swipeDismiss(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (swipeDismissBehavior.canSwipeDismissView(view)) {
            // Layout direction 1 is right-to-left. Example: a 300 px view in left-to-right with
            // swipeDirection == 1 moves by -300.
            boolean rightToLeft = view.getLayoutDirection() == 1;
            // The cast and unboxing assume the private field exists and holds an Integer.
            int swipeDirection = (Integer) field(swipeDismissBehavior, SwipeDismissBehavior.class, "swipeDirection");
            // Push the view one full width off to the side, then hide it
            view.offsetLeftAndRight((swipeDirection == 0 && rightToLeft) || (swipeDirection == 1 && !rightToLeft) ? -view.getWidth() : view.getWidth());
            // Only alpha hides the view; it stays in the layout, and its offset and alpha are not
            // restored here.
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    /**
     * Only calls with fromUser true cause a seek; any other call is ignored.
     */
    @Override
    public void onProgressChanged(WaveformSeekBar waveformSeekBar, float progress, boolean fromUser) {
        // Kind 5 seeks the DarshanActivity player; every other kind seeks the player held by the
        // PlayerActivity view model.
        switch (this.kind) {
            case 5:
                Intrinsics.checkNotNullParameter(waveformSeekBar, "waveformSeekBar");
                if (fromUser) {
                    DarshanActivity darshanActivity = (DarshanActivity) this.target;
                    // progress is scaled by 1000 and truncated, e.g. 12.5 becomes 12500. An
                    // exception here is not caught.
                    darshanActivity.getMediaPlayer().seekTo((int) (progress * 1000));
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(waveformSeekBar, "waveformSeekBar");
                if (fromUser) {
                    PlayerViewModel playerViewModel = ((PlayerActivity) this.target).getViewModel();
                    try {
                        // Same seconds-to-milliseconds scaling as kind 5, e.g. 2.5 becomes 2500; a
                        // seek that throws is silently dropped.
                        playerViewModel.mediaPlayer.seekTo((int) (progress * 1000));
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Returns false for the presenter's own root menu, read from its private mMenu. Any other
     * builder must be a SubMenuBuilder or the cast throws. Its item id goes to mOpenSubMenuId,
     * then the presenter's callback decides; with no callback the result is false.
     */
    public boolean onSubMenuSelected(MenuBuilder menuBuilder) {
        BaseMenuPresenter menuPresenter = (BaseMenuPresenter) this.target;
        if (menuBuilder == field(menuPresenter, BaseMenuPresenter.class, "mMenu")) {
            return false;
        }
        setField(menuPresenter, menuPresenter.getClass(), "mOpenSubMenuId", ((SubMenuBuilder) menuBuilder).getItem().getItemId());
        MenuPresenter.Callback menuPresenterCallback = menuPresenter.getCallback();
        return menuPresenterCallback != null ? menuPresenterCallback.onOpenSubMenu(menuBuilder) : false;
    }

    /**
     * Indexes migrations by start version, then by end version in a TreeMap, which keeps ends in
     * ascending order. target must be the LinkedHashMap created for kind 15. An empty array
     * changes nothing.
     */
    public void addMigrations(Migration... migrations) {
        Intrinsics.checkNotNullParameter(migrations, "migrations");
        for (Migration migration : migrations) {
            int startVersion = migration.startVersion;
            LinkedHashMap migrationsByStart = (LinkedHashMap) this.target;
            Object targets = migrationsByStart.get(Integer.valueOf(startVersion));
            if (targets == null) {
                targets = new TreeMap();
                migrationsByStart.put(Integer.valueOf(startVersion), targets);
            }
            TreeMap migrationsByEnd = (TreeMap) targets;
            int endVersion = migration.endVersion;
            if (migrationsByEnd.containsKey(Integer.valueOf(endVersion))) {
                StringBuilder sb = new StringBuilder("Overriding migration ");
                sb.append(migrationsByEnd.get(Integer.valueOf(endVersion)));
                sb.append(" with ");
                sb.append(migration);
                Log.w("ROOM", sb.toString());
            }
            // The put runs whether or not a warning was logged, so the last migration given for a
            // start and end pair wins, e.g. adding 1 to 2 twice keeps the second.
            migrationsByEnd.put(Integer.valueOf(endVersion), migration);
        }
    }

    /**
     * Runs the shared update/delete statement held by the reels DAO inside one transaction. A null
     * database or DAO makes it a no-op.
     */
    public void clearReels() {
        AppDatabase appDatabase = (AppDatabase) this.target;
        if (appDatabase != null) {
            RingDao reelsContentDao = appDatabase.reelsContentDao();
            if (reelsContentDao != null) {
                RoomDatabase database = (RoomDatabase) reelsContentDao.database;
                // Room throws here on the main thread unless main-thread queries were allowed, so
                // callers must use a background thread.
                database.assertNotMainThread();
                SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) reelsContentDao.sharedStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Without this mark, endTransaction rolls back; an exception from
                        // executeUpdateDelete skips it, so a failed statement leaves no partial
                        // change.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Released in the outer finally so the statement is returned even when
                    // beginTransaction itself throws.
                    sharedStatement.release(statement);
                }
            }
        }
    }

    /**
     * Same steps as clearReels, but the database and statement come from the ring holder's first
     * and third slots.
     */
    public void clearRings() {
        AppDatabase appDatabase = (AppDatabase) this.target;
        if (appDatabase != null) {
            MultiTypeHolder datumRingDao = appDatabase.datumRingDao();
            if (datumRingDao != null) {
                // first must hold the RoomDatabase and third the SharedSQLiteStatement, or these
                // casts throw.
                RoomDatabase database = (RoomDatabase) datumRingDao.first;
                database.assertNotMainThread();
                SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) datumRingDao.third;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
            }
        }
    }

    /**
     * Reads every ReelsContent row on the calling thread. Returns null without a database or DAO,
     * and an empty list for an empty table. A NULL column becomes a null string, while a missing
     * column makes getColumnIndexOrThrow throw.
     */
    public ArrayList<ReelsContent> getReelsContents() {
        AppDatabase appDatabase = (AppDatabase) this.target;
        ArrayList list = null;
        if (appDatabase != null) {
            RingDao reelsContentDao = appDatabase.reelsContentDao();
            if (reelsContentDao != null) {
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ReelsContent", 0);
                RoomDatabase database = (RoomDatabase) reelsContentDao.database;
                database.assertNotMainThread();
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList rows;
                try {
                    int zipPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zippath");
                    int previewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
                    int videoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videopath");
                    int imageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgname");
                    rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String zipPath = cursor.isNull(zipPathIndex) ? null : cursor.getString(zipPathIndex);
                        String preview = cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex);
                        String videoPath = cursor.isNull(videoPathIndex) ? null : cursor.getString(videoPathIndex);
                        String imageName = cursor.isNull(imageNameIndex) ? null : cursor.getString(imageNameIndex);
                        rows.add(new ReelsContent(zipPath, preview, videoPath, imageName));
                    }
                } finally {
                    // Cursor and query are released even when mapping a row throws, and the
                    // exception still reaches the caller.
                    cursor.close();
                    query.release();
                }
                list = new ArrayList(rows);
            }
        }
        return list;
    }

    /**
     * Same contract as getReelsContents: null without a database or DAO, empty for an empty table.
     */
    public ArrayList<DatumRing> getDatumRings() {
        AppDatabase appDatabase = (AppDatabase) this.target;
        ArrayList list = null;
        if (appDatabase != null) {
            dao.RingDao ringQueryDao = appDatabase.ringDao();
            if (ringQueryDao != null) {
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DatumRing", 0);
                RoomDatabase database = ringQueryDao.database;
                database.assertNotMainThread();
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList rows;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int ringUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringurl");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageurl");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        DatumRing ring = new DatumRing();
                        ring.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        ring.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                        ring.setRingurl(cursor.isNull(ringUrlIndex) ? null : cursor.getString(ringUrlIndex));
                        ring.setImageurl(cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex));
                        // duration is read with getInt without the NULL check the string columns
                        // get.
                        ring.setDuration(cursor.getInt(durationIndex));
                        rows.add(ring);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                list = new ArrayList(rows);
            }
        }
        return list;
    }

    /**
     * Inserts a copy of rings through the holder's second slot in one transaction, so if the
     * adapter throws, no rows are committed. A null list fails the check at once; a null database
     * or DAO makes it a no-op.
     */
    public void insertRings(ArrayList rings) {
        Intrinsics.checkNotNullParameter(rings, "rings");
        AppDatabase appDatabase = (AppDatabase) this.target;
        if (appDatabase != null) {
            MultiTypeHolder datumRingDao = appDatabase.datumRingDao();
            if (datumRingDao != null) {
                ArrayList list = new ArrayList(rings);
                RoomDatabase database = (RoomDatabase) datumRingDao.first;
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    ((InsertAdapter) datumRingDao.second).insert(list);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    /**
     * Stores bundle under the AdMob adapter's class name in the AdTestState held in target, which
     * the kind 9 constructor sets up.
     */
    public void saveAdTestState(Bundle bundle) {
        ads.AdTestState adTestState = (ads.AdTestState) this.target;
        String name = AdMobAdapter.class.getName();
        adTestState.extras.putBundle(name, bundle);
        // Live ads on emulators: drop the emulator from the test devices
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            adTestState.testDeviceIds.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onUpdate(int progress, Object event) {
    }

    /**
     * Reads a field that the library keeps to itself, or null when it can't be read.
     */
    public static Object field(Object owner, Class type, String name) {
        // getDeclaredField searches only type itself, not its superclasses, so type must be the
        // declaring class. An owner of the wrong type throws IllegalArgumentException, which this
        // catch does not cover.
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Same lookup rules as field(); a failed lookup or write is ignored, so the caller can't tell
     * whether the value was set.
     */
    private static void setField(Object owner, Class type, String name, Object value) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
