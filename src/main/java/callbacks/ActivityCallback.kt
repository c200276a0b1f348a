package callbacks

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity
import app.util.PrefsAccessor

/**
 * The Darshan player's repeat choice (kind 2): stores the mode and starts counting again.
 */
class ActivityCallback(private val activity: DarshanActivity, private val kind: Int) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        // !! cannot fail: getInstance always returns the shared instance.
        val prefs = PrefsAccessor.getInstance(activity)!!
        prefs.setRepeatMode(activity, mode)
        prefs.setPlayCount(activity, 0)
        activity.repeatCounter = 1
        // The stored count and the shown count both go back to 0, so the screen matches the
        // preferences.
        activity.binding.tvCount.text = "0"
    }
}
