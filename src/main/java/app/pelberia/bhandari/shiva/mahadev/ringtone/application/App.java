/*
 * Sets up process-wide state before any screen runs. It installs MultiDex first, then builds the
 * Room database once and publishes it through the static appDatabase field. It then initializes
 * the Audience Network ads SDK and registers itself for activity callbacks and process lifecycle
 * events. activityStack is kept in resume order: a resumed activity moves to the top and a paused
 * one is dropped, so the stack holds only activities between resume and pause.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.room.Room;

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase;

import com.facebook.ads.AudienceNetworkAds;

import java.util.Stack;

public final class App extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Raw Stack of activities with the most recently resumed one on top; onActivityResumed and
     * onActivityPaused are its only writers.
     */
    public final Stack activityStack = new Stack();

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, ahead of onCreate, so classes in secondary
        // dex files can load during the rest of startup.
        MultiDex.install(this);
    }

    public static AppDatabase appDatabase;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Initialize your database
        Context applicationContext = getApplicationContext();
        // Reuses an instance already stored in AppDatabase.instance; only when that is null is the
        // database built while holding AppDatabase.lock.
        AppDatabase database = AppDatabase.instance;
        if (database == null) {
            synchronized (AppDatabase.lock) {
                if (applicationContext != null) {
                    // The file is named "app_database". With fallbackToDestructiveMigration, a
                    // schema version change that has no migration drops and recreates the tables,
                    // so stored rows are lost.
                    database = Room.databaseBuilder(applicationContext, AppDatabase.class, "app_database")
                            .fallbackToDestructiveMigration()
                            .build();
                    AppDatabase.instance = database;
                } else {
                    // With no application context nothing is built, and appDatabase ends up null.
                    database = null;
                }
            }
        }
        // Other code reads the database through this static field, which is set only after
        // onCreate has run this far.
        appDatabase = database;

        AudienceNetworkAds.initialize(this);

        // Without this registration the resume and pause callbacks below never fire, and
        // activityStack stays empty.
        registerActivityLifecycleCallbacks(this);

        // Subscribes onMoveToForeground to the process-wide ON_START event.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            // Removes by equality; if the activity is not in the stack, nothing changes.
            activityStack.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            // Removing before pushing keeps each activity in the stack at most once. An activity
            // that resumes twice moves to the top instead of appearing twice.
            if (activityStack.contains(activity))
                activityStack.remove(activity);
            activityStack.push(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {

    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        // On Android, onTerminate is called only in emulated environments, so this unregistration
        // does not run on real devices.
        unregisterActivityLifecycleCallbacks(this);
    }
}
