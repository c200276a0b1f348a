package repository

import app.pelberia.bhandari.shiva.mahadev.ringtone.application.App
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.local.AppDatabase
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum

/**
 * The bundled ringtones' store: takes App.appDatabase as it is when built (null before the app
 * starts), like CallbackRouter(4).
 */
class RingtoneRepository(kind: Int) {
    /**
     * Read once, at construction. A database set later is not seen, and while it is null every
     * insert is skipped.
     */
    val database: AppDatabase? = App.appDatabase

    /** Writes the rings into the Datum table in one transaction; must not run on the main thread. */
    fun insertRings(rings: List<Datum>) {
        database?.favouriteDao()?.insertRings(rings)
    }
}
