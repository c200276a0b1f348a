/*
 * Splash screen that asks Play Core for app update info before moving on. onCreate shows the
 * splash layout and calls checkForUpdate, which registers an UpdateAction with mode 1 wrapped in a
 * ListenerWrapper for success and an ActionCallback for failure, both run on the main-thread
 * executor. onResume creates a fresh AppUpdateManager and registers only a success listener with
 * mode 0. onActivityResult reacts only to request code 12: RESULT_OK opens HomeActivity and
 * RESULT_CANCELED finishes the splash.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeActivity;

import actions.ListenerWrapper;
import actions.UpdateAction;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import activity.BaseActivity;

import app.ui.textfield.ActionCallback;

import concurrent.MainThreadExecutor;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Task;

import tasks.TaskExecutors;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class SplashActivity extends BaseActivity {

    /**
     * Mode passed to both ListenerWrapper and UpdateAction from onResume; checkForUpdate passes 1
     * instead.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Request code matched in onActivityResult; results for any other code are ignored.
     */
    public final int UPDATE_REQUEST_CODE = 12;

    public SplashActivity() {
        super();
    }

    /**
     * finish after startActivity removes the splash from the back stack, so Back from the home
     * screen does not return here.
     */
    public final void openHome() {
        try {
            this.startActivity(new Intent(this, HomeActivity.class));
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkForUpdate() {
        AppUpdateManager appUpdateManager;
        Task task;
        try {
            // If creating the manager or requesting the info task throws, the method returns early
            // and no listeners are registered.
            appUpdateManager = AppUpdateManagerFactory.create(this);
            Intrinsics.checkNotNullExpressionValue(appUpdateManager, "create(...)");
            task = appUpdateManager.getAppUpdateInfo();
            Intrinsics.checkNotNullExpressionValue(task, "getAppUpdateInfo(...)");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            ListenerWrapper listenerWrapper = new ListenerWrapper(1, new UpdateAction(appUpdateManager, this, 1));
            MainThreadExecutor mainThread = TaskExecutors.MAIN_THREAD;
            // The success listener is added before the failure listener.
            task.addOnSuccessListener(mainThread, listenerWrapper);
            ActionCallback actionCallback = new ActionCallback(this, 10);
            task.addOnFailureListener(mainThread, actionCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
            Intrinsics.checkNotNullExpressionValue(appUpdateManager, "create(...)");
            Task task = appUpdateManager.getAppUpdateInfo();
            Intrinsics.checkNotNullExpressionValue(task, "getAppUpdateInfo(...)");

            // Each resume builds a new manager and task; only success is handled here, so a failed
            // lookup on resume has no effect.
            ListenerWrapper listenerWrapper = new ListenerWrapper(DEFAULT_CODE, new UpdateAction(appUpdateManager, this, DEFAULT_CODE));
            MainThreadExecutor mainThread = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(mainThread, listenerWrapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == UPDATE_REQUEST_CODE) {
                // -1 is Activity.RESULT_OK and opens home; 0 is RESULT_CANCELED and closes this
                // screen; any other result code does nothing and leaves the splash showing.
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        this.finish();
                    }
                } else {
                    this.openHome();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);

        try {
            this.checkForUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
