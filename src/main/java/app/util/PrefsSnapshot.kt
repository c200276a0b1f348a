package app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's shared preferences: the days the lists were last fetched ("date", "reelsdate",
 * "privavan"), the devotional play count ("count") and repeat mode ("repeat").
 */
class PrefsSnapshot(private val context: Context) {
    companion object {
        /**
         * Every accessor reads this one file, so "count" and "repeat" are shared with
         * PrefsAccessor.
         */
        private const val NAME = "ringtone_prefs"

        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences? =
            context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

        @JvmStatic
        fun prefs(context: Context): SharedPreferences? = getPreferences(context)

        /**
         * A new object on every call; nothing is cached.
         */
        @JvmStatic
        fun getInstance(context: Context): PrefsSnapshot? = PrefsSnapshot(context)

        @JvmStatic
        fun load(context: Context): PrefsSnapshot? = getInstance(context)

        @JvmStatic
        fun saveCount(context: Context, count: Int) {
            getPreferences(context)?.edit()?.putInt("count", count)?.apply()
        }
    }
}
