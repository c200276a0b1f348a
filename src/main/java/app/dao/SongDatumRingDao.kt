package app.dao

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.SongDatum

/**
 * DAO of the songs table (the devotional list).
 */
interface SongDatumRingDao {
    /**
     * Every stored song; no order is set here.
     */
    fun getRingTones(): List<SongDatum>
}
