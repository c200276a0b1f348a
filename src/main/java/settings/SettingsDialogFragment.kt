package settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.util.PrefsAccessor
import app.util.RingtoneData

/**
 * Lets the user pick how often the Darshan player repeats a track, from
 * RingtoneData.repeatOptions; the picked index goes to [listener].
 */
class SettingsDialogFragment : DialogFragment() {
    /**
     * With a null listener the pick is dropped, but the dialog still closes.
     */
    var listener: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // !! throws if PrefsAccessor is null. The stored mode is used as the index of the checked
        // row.
        val current = PrefsAccessor.getInstance(requireContext())!!.getRepeatMode(requireContext())
        return AlertDialog.Builder(requireContext())
            .setTitle("Repeat")
            .setSingleChoiceItems(RingtoneData.repeatOptions, current) { dialog, which ->
                listener?.invoke(which)
                // Closes on the first pick; there is no OK button.
                dialog.dismiss()
            }
            .create()
    }
}
