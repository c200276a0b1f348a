package prefs

import android.content.Context
import android.content.SharedPreferences
import app.util.PrefsSnapshot

/**
 * Java access to the app's shared preferences (see PrefsSnapshot).
 */
object Preferences {
    @JvmField
    val helper = PreferencesHelper()
}

class PreferencesHelper {
    /**
     * Both may return null, so callers must check.
     */
    fun getInstance(context: Context): PrefsSnapshot? = PrefsSnapshot.getInstance(context)

    fun getPreferences(context: Context): SharedPreferences? = PrefsSnapshot.getPreferences(context)
}
