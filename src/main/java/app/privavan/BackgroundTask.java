/*
 * Runs one of six unrelated jobs, picked by taskType, each casting target to the type it needs:
 * refreshing playback position for DarshanActivity, spawning a falling drop in DropAnimationView,
 * stepping a bottom sheet's settle, fading out a FadeAnimatingHolder, recomputing
 * StaggeredGridLayoutManager spans, and, for any other type, an invalidation pass over an
 * InvalidationTrackerHolder. Callers must pair each taskType with a target of the matching class,
 * or run() throws ClassCastException. Cases 0 and 1 repeat themselves by posting again on each
 * pass.
 */
package app.privavan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.fall.DropAnimationView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.masoudss.lib.WaveformSeekBar;

import animation.DropAnimationListener;
import builders.IntList;
import kotlin.collections.EmptySet;
import databinding.DarshanBinding;
import androidx.customview.widget.ViewDragHelper;
import invalidation.InvalidationTrackerHolder;
import invalidation.TableObserver;
import iterators.EntryIterator;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.db.SimpleSQLiteQuery;
import recycler.FadeAnimatingHolder;
import kotlin.io.CloseableKt;
import sheet.BottomSheetHolder;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import tasks.ViewUpdater;

import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.locks.Lock;

public final class BackgroundTask implements Runnable {
    /**
     * Values 0 to 4 select the matching branches of run(); every other value, negative ones
     * included, falls through to the invalidation branch.
     */
    public final int taskType;
    public final Object target;

    public BackgroundTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /** Collects the ids of tables marked as invalidated and, if there are any, runs the cleanup statement. */
    public IntList queryInvalidatedTables() {
        // Reads column 0 of each flagged row into the list; on a read failure the cursor is closed
        // with the error attached and the error is rethrown, otherwise it is closed after the
        // loop.
        InvalidationTrackerHolder holder = (InvalidationTrackerHolder) this.target;
        IntList tableIds = new IntList();
        Cursor cursor = holder.database.query(new SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null);
        try {
            while (cursor.moveToNext()) {
                tableIds.add(cursor.getInt(0));
            }
        } catch (Throwable e) {
            CloseableKt.closeFinally(cursor, e);
            throw e;
        }
        CloseableKt.closeFinally(cursor, null);
        IntList invalidated = tableIds.build();
        // Cleanup runs only when at least one table was flagged, so an idle pass writes nothing;
        // run() opens the transaction that covers both the read and this statement.
        if (!invalidated.backing.isEmpty()) {
            if (holder.cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.");
            }
            SupportSQLiteStatement cleanupStatement = holder.cleanupStatement;
            if (cleanupStatement == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            cleanupStatement.execute();
        }
        return invalidated;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Refreshes the playback position and reschedules itself every 100 ms
                final DarshanActivity darshanActivity = (DarshanActivity) this.target;
                DarshanBinding darshanBinding = null;
                long duration = 0;
                long currentPosition = 0;
                try {
                    // If the player throws here, the catch returns before postDelayed, which ends
                    // the 100 ms loop.
                    duration = darshanActivity.getMediaPlayer().getDuration();
                    currentPosition = darshanActivity.getMediaPlayer().getCurrentPosition();
                    // Rescheduling happens before the binding check, so a missing binding is
                    // caught and logged but the next tick is already queued.
                    darshanActivity.handler.postDelayed(this, 100L);
                    DarshanBinding currentBinding = darshanActivity.binding;
                    if (currentBinding != null) {
                        darshanBinding = currentBinding;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                final WaveformSeekBar waveformSeekBar = darshanBinding.waveformSeekBar;
                // The seek bar works in whole seconds, truncated: 125400 ms gives 125, while the
                // text labels are formatted from the raw milliseconds.
                long positionSeconds = (currentPosition / 1000);
                long durationSeconds = (duration / 1000);
                try {
                    waveformSeekBar.setProgress(positionSeconds);
                    Intrinsics.checkNotNull(darshanActivity.timeFormatter);
                    darshanBinding.tvCurrentTime.setText("" + app.ringtone.player.PlayerViewModel.formatDuration(currentPosition));
                    Intrinsics.checkNotNull(darshanActivity.timeFormatter);
                    darshanBinding.tvTotalTime.setText("" + app.ringtone.player.PlayerViewModel.formatDuration(duration));
                    // Only resets the maximum when the track length in seconds changes, not on
                    // every tick.
                    if (waveformSeekBar.getMaxProgress() != durationSeconds) {
                        waveformSeekBar.setMaxProgress(durationSeconds);
                    }
                    // runOnUiThread runs the ViewUpdater at once when already on the main thread
                    // and queues it otherwise.
                    darshanActivity.runOnUiThread(new ViewUpdater(darshanActivity, 4, darshanBinding));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1: {
                // Spawns one falling drop and schedules the next one
                DropAnimationView dropView = (DropAnimationView) this.target;
                // When paused, or when both sizes are zero, nothing is spawned and no next drop is
                // posted, so the chain stops until dropTask is posted again.
                if (!dropView.paused && (dropView.minSize != 0 || dropView.maxSize != 0)) {
                    int width = dropView.getWidth();
                    int height = dropView.getHeight();
                    Random random = dropView.random;
                    // Before layout the view is zero-sized; no drop is made, but the next attempt
                    // is still scheduled.
                    if (width != 0 && height != 0) {
                        int minSize = dropView.minSize;
                        // Size is uniform over minSize..maxSize inclusive: min 20 and max 40 give
                        // nextInt(21) = 0..20, so 20..40. A maxSize below minSize makes nextInt
                        // throw.
                        int size = random.nextInt(dropView.maxSize - minSize + 1) + minSize;
                        boolean isLarge = size > dropView.largeSize;
                        // The left edge falls in 0..width-size-1 so the drop fits horizontally;
                        // width must exceed size or nextInt throws.
                        int left = random.nextInt(width - size);
                        ImageView dropImage = new ImageView(dropView.getContext());
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                        params.leftMargin = left;
                        dropImage.setLayoutParams(params);
                        Drawable[] drawables = dropView.drawables;
                        dropImage.setImageDrawable(drawables[random.nextInt(drawables.length)]);
                        int[] colors = dropView.colors;
                        if (colors != null) {
                            dropImage.setColorFilter(colors[random.nextInt(colors.length)]);
                        }
                        AnimatorSet animatorSet = new AnimatorSet();
                        if (dropView.animateTranslationX) {
                            int halfWidth = width / 2;
                            // A drop starting in the right half drifts left by half the width,
                            // otherwise right: width 1000 and left 700 give -500. With a single
                            // value, the animator runs from the current translation.
                            float offsetX = left > halfWidth ? -halfWidth : halfWidth;
                            animatorSet.playTogether(ObjectAnimator.ofFloat(dropImage, "translationX", new float[]{offsetX}));
                        }
                        if (dropView.animateTranslationY) {
                            // Travels from just above the top edge (-size) to the bottom edge.
                            animatorSet.playTogether(ObjectAnimator.ofFloat(dropImage, "translationY", new float[]{-size, height}));
                        }
                        if (dropView.animateRotation) {
                            int startAngle = random.nextInt(361);
                            // nextInt(3) - 1 is -1, 0 or 1, so each end angle is negated, zeroed
                            // or kept.
                            float startRotation = (random.nextInt(3) - 1) * startAngle;
                            int endAngle = random.nextInt(361);
                            animatorSet.playTogether(ObjectAnimator.ofFloat(dropImage, "rotation",
                                    new float[]{startRotation, (random.nextInt(3) - 1) * endAngle}));
                        }
                        // Integer seconds to cross the view: height 1800 and speed 300 give 6, so
                        // large drops last 4 or 5 s and others 6 to 15 s. speed must be non-zero,
                        // and a large drop needs baseSeconds of at least 2 so the duration is not
                        // negative.
                        int baseSeconds = height / dropView.speed;
                        animatorSet.setDuration(isLarge ? (long) ((baseSeconds - random.nextInt(2) - 1) * 1000)
                                : (random.nextInt(10) + baseSeconds) * 1000);
                        animatorSet.setInterpolator(dropView.interpolator);
                        animatorSet.addListener(new DropAnimationListener(this, 3, dropImage));
                        dropView.addView(dropImage);
                        animatorSet.start();
                        dropView.animators.add(animatorSet);
                    }
                    // The next drop comes after 0 to 3 whole seconds; it posts the view's dropTask
                    // rather than this object.
                    long delay = random.nextInt(4) * 1000;
                    dropView.postDelayed(dropView.dropTask, delay);
                }
                return;
            }
            case 2:
                final BottomSheetHolder bottomSheetHolder = (BottomSheetHolder) this.target;
                // Marks the pending settle step as consumed before deciding whether to continue.
                bottomSheetHolder.settlingPosted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) bottomSheetHolder.behavior;
                ViewDragHelper dragHelper = (ViewDragHelper) app.ui.support.CallbackRouter.field(bottomSheetBehavior, BottomSheetBehavior.class, "viewDragHelper");
                // continueSettling(true) returns true while the drag helper is still moving the
                // view, and then the holder is asked to continue toward targetState; once it
                // stops, a sheet still in STATE_SETTLING is set to targetState.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    bottomSheetHolder.continueSettling(bottomSheetHolder.targetState);
                } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    bottomSheetBehavior.setState(bottomSheetHolder.targetState);
                }
                return;
            case 3:
                FadeAnimatingHolder fadeAnimatingHolder = (FadeAnimatingHolder) this.target;
                int state = fadeAnimatingHolder.animationState;
                ValueAnimator valueAnimator = fadeAnimatingHolder.hideAnimator;
                // State 1 has a running animator that is cancelled first; state 2 fades straight
                // away; any other state is left alone.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                fadeAnimatingHolder.animationState = 3;
                // Fades from whatever value the animator holds now down to 0 over 500 ms, so an
                // interrupted animation continues from where it stopped.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 4:
                ((StaggeredGridLayoutManager) this.target).invalidateSpanAssignments();
                return;
            default: {
                // The read lock stays held through the whole check and is released in finally on
                // every path, including the early return.
                Lock readLock = ((InvalidationTrackerHolder) this.target).database.readWriteLock.readLock();
                Intrinsics.checkNotNullExpressionValue(readLock, "readWriteLock.readLock()");
                readLock.lock();
                Set invalidatedTables;
                try {
                    // Evaluated left to right: pendingRefresh is swapped from true to false only
                    // after initialization succeeds, so at most one run consumes each request. If
                    // the writable database is already inside a transaction, the method returns
                    // without reading.
                    if (((InvalidationTrackerHolder) this.target).ensureInitialization() && ((InvalidationTrackerHolder) this.target).pendingRefresh.compareAndSet(true, false) && !((InvalidationTrackerHolder) this.target).database.getOpenHelper().getWritableDatabase().inTransaction()) {
                        SupportSQLiteDatabase writableDatabase = ((InvalidationTrackerHolder) this.target).database.getOpenHelper().getWritableDatabase();
                        // Reading and clearing the flags share one transaction; endTransaction in
                        // finally rolls back if setTransactionSuccessful was not reached.
                        writableDatabase.beginTransaction();
                        try {
                            invalidatedTables = queryInvalidatedTables();
                            writableDatabase.setTransactionSuccessful();
                        } finally {
                            writableDatabase.endTransaction();
                        }
                    } else {
                        return;
                    }
                } catch (IllegalStateException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    invalidatedTables = EmptySet.INSTANCE;
                } catch (SQLiteException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    invalidatedTables = EmptySet.INSTANCE;
                } finally {
                    readLock.unlock();
                    ((InvalidationTrackerHolder) this.target).getClass();
                }
                // Observers are notified after the read lock is released but while observerMap is
                // locked; each gets the same set, and the loop returns when the iterator runs out.
                if (!invalidatedTables.isEmpty()) {
                    InvalidationTrackerHolder invalidationTrackerHolder = (InvalidationTrackerHolder) this.target;
                    synchronized (invalidationTrackerHolder.observerMap) {
                        Iterator it = invalidationTrackerHolder.observerMap.iterator();
                        while (true) {
                            EntryIterator entryIterator = (EntryIterator) it;
                            if (!entryIterator.hasNext()) {
                                return;
                            }
                            ((TableObserver) entryIterator.next().getValue()).notifyInvalidated(invalidatedTables);
                        }
                    }
                }
                return;
            }
        }
    }
}
