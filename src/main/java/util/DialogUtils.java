package util;

import android.content.Context;

import app.util.RingtoneData;

/**
 * Asks for a confirmation with the app's dialog; OK runs the callback.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showDialog(Context context, String title, String message, CompletionCallback callback) {
        // All the work, dialog and callback, happens in RingtoneData.showDialog.
        RingtoneData.showDialog(context, title, message, callback);
    }
}
