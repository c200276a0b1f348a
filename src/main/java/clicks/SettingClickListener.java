/*
 * One listener per row of the settings screen, told apart by index. A click opens another screen,
 * shows the feedback dialog, hands a share or store link to other apps, or closes the screen. No
 * state is kept between clicks; each click builds its intents afresh.
 */
package clicks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;
import app.pelberia.bhandari.shiva.mahadev.ringtone.download.DownloadListActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.favourite.FavouriteActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.setting.SettingActivity;
import app.privavan.DialogDismissListener;

/**
 * The settings screen's rows by index: 0 favourites, 1 downloaded tones, 2 feedback, 3 share the
 * app, 4 rate the app, 5 more apps from the store, 6 back.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int index;

    public SettingClickListener(SettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Built from the installed package name, so the link points at whichever build is running;
        // cases 3 and 4 use it.
        String storePage = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        switch (index) {
            case 0:
                activity.startActivity(new Intent(activity, FavouriteActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity, DownloadListActivity.class));
                return;
            case 2:
                Dialog feedbackDialog = new Dialog(activity);
                feedbackDialog.setContentView(R.layout.dialog_feedback);
                // The close button's listener is tied to this dialog alone.
                feedbackDialog.findViewById(R.id.closeButton).setOnClickListener(new DialogDismissListener(feedbackDialog, 1));
                feedbackDialog.findViewById(R.id.okDialog).setOnClickListener(v -> {
                    // ACTION_SENDTO with a bare mailto: Uri offers only mail apps; no recipient is
                    // set, only a subject made of the app name followed by " feedback".
                    activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback"));
                    feedbackDialog.dismiss();
                });
                feedbackDialog.show();
                return;
            case 3:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_msg, activity.getString(R.string.app_name), storePage));
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_via_str)));
                return;
            case 4:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)));
                return;
            case 5:
                // Uri.encode escapes spaces and other characters of the app name, so it stays a
                // single query value.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(activity.getString(R.string.app_name)) + "&c=apps")));
                return;
            // Every index outside 0 to 5, index 6 included, closes the settings screen.
            default:
                activity.finish();
        }
    }
}
