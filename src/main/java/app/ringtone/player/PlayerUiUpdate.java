/*
 * Runnable that applies one UI change to the player screen, chosen by an action code, and is
 * posted from the coroutines through runOnUiThread.
 */
package app.ringtone.player;

import android.view.View;
import android.widget.Toast;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;

import java.io.File;

public final class PlayerUiUpdate implements Runnable {
    public final PlayerActivity activity;
    /**
     * 0 and 1 set the favourite icon filled or outlined, 2 shows the download folder, 3 and 4
     * confirm a ringtone or notification tone, and any other value confirms an alarm tone.
     */
    public final int action;

    public PlayerUiUpdate(PlayerActivity playerActivity, int action) {
        this.action = action;
        this.activity = playerActivity;
    }

    @Override
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        switch (action) {
            case 0:
                playerActivity.getBinding().favouriteIcon.setImageResource(R.drawable.ic_favorite_fill);
                return;
            case 1:
                playerActivity.getBinding().favouriteIcon.setImageResource(R.drawable.ic_heart);
                return;
            case 2:
                // Rebuilds the same folder path that DownloadCoroutine writes to; a null external
                // files directory would print as "null".
                String downloadDir = playerActivity.getExternalFilesDir(null) + File.separator + "Download Music";
                Toast.makeText(playerActivity, "Download successfully at :" + downloadDir, Toast.LENGTH_LONG).show();
                return;
            case 3:
                Toast.makeText(playerActivity, "Ringtone set successfully", Toast.LENGTH_LONG).show();
                // After a tone is set, the options panel is hidden with GONE, so it also stops
                // taking layout space.
                playerActivity.getBinding().panelLayout.setVisibility(View.GONE);
                return;
            case 4:
                Toast.makeText(playerActivity, "Notification tone set successfully", Toast.LENGTH_LONG).show();
                playerActivity.getBinding().panelLayout.setVisibility(View.GONE);
                return;
            default:
                Toast.makeText(playerActivity, "Alarm tone set successfully", Toast.LENGTH_LONG).show();
                playerActivity.getBinding().panelLayout.setVisibility(View.GONE);
                return;
        }
    }
}
