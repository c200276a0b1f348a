package app.util

import android.content.Context

/**
 * Play count and repeat mode of the devotional player, kept in PrefsSnapshot's preferences.
 * The repeat mode is the index into RingtoneData.repeatOptions (0 = repeat always).
 */
class PrefsAccessor private constructor() {
    /**
     * 0 when nothing has been stored yet.
     */
    fun getPlayCount(context: Context): Int = PrefsSnapshot.getPreferences(context)?.getInt("count", 0) ?: 0

    fun setPlayCount(context: Context, count: Int) = PrefsSnapshot.saveCount(context, count)

    fun getRepeatMode(context: Context): Int = PrefsSnapshot.getPreferences(context)?.getInt("repeat", 0) ?: 0

    fun setRepeatMode(context: Context, mode: Int) {
        // apply writes in the background, but a read right after already sees the new value.
        PrefsSnapshot.getPreferences(context)?.edit()?.putInt("repeat", mode)?.apply()
    }

    companion object {
        private val instance = PrefsAccessor()

        @JvmStatic
        fun getInstance(context: Context): PrefsAccessor? = instance
    }
}
