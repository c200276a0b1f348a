package app.ringtone.player;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;

/**
 * After a tone was saved for "set as contact ringtone": lets the user pick the contact; the
 * activity assigns the tone when the pick returns.
 */
public final class ContactRingtoneStep implements Runnable {
    public final Uri toneUri;
    public final PlayerActivity activity;

    public ContactRingtoneStep(Uri toneUri, PlayerActivity activity) {
        this.toneUri = toneUri;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The tone is stored before the picker opens, because the pick result carries only the
        // contact.
        activity.pendingContactTone = toneUri;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PlayerActivity.CONTACT_REQUEST);
    }
}
