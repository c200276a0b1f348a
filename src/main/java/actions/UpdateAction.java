package actions;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.splash.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the splash screen does with the update info. Mode 1 (start): an available update that may
 * be installed at once starts the immediate update flow, with result code 12; otherwise home
 * opens. Mode 0 (resume): an update already running is brought back to the front.
 */
public final class UpdateAction implements Function1<AppUpdateInfo, Unit> {
    public final AppUpdateManager manager;
    public final SplashActivity activity;
    public final int mode;

    public UpdateAction(AppUpdateManager manager, SplashActivity activity, int mode) {
        this.manager = manager;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public Unit invoke(AppUpdateInfo info) {
        try {
            // Mode 0 never opens home: on resume, only an update already under way is shown again,
            // and anything else leaves the screen as it is.
            if (mode == 0) {
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    manager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, activity.UPDATE_REQUEST_CODE);
                }
            } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                manager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, activity.UPDATE_REQUEST_CODE);
            } else {
                activity.openHome();
            }
        } catch (Exception e) {
            // In mode 1 any failure still opens home, so the splash does not stay up after a
            // failed update check.
            e.printStackTrace();
            if (mode != 0) {
                activity.openHome();
            }
        }
        return Unit.INSTANCE;
    }
}
