package app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.DatumRing

/** A ring of the served list. */
typealias Ring = DatumRing

/** Row tap of the music list. */
interface OnItemClickListener : (Int) -> Unit {
    fun onClick(position: Int)

    /**
     * The listener can be passed wherever an (Int) -> Unit is wanted.
     */
    override fun invoke(position: Int) = onClick(position)
}

/** The "use" button of a music row. */
interface OnItemClickDownloadCallBack : (Int) -> Unit {
    fun onDownload(position: Int)

    /**
     * Invoking it is the same as calling onDownload.
     */
    override fun invoke(position: Int) = onDownload(position)
}
