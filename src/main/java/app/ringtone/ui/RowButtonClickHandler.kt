/*
 * One click listener serves two kinds of row, chosen by mode. Mode 0 passes the stored position to
 * a DownloadStateHolder row's button callback, and any other mode passes a Datum and position to a
 * FavouriteAdapter's onFavouriteClick. owner and target must match the mode or the casts fail on
 * click.
 */
package app.ringtone.ui

import android.app.Activity
import android.content.Context
import android.view.View
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum
import downloads.FavouriteAdapter

class RowButtonClickHandler(val owner: Any?, val target: Any?, val position: Int, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                val holder = this.owner as DownloadStateHolder?
                val onButtonClick = this.target as Function1<Int, Unit>?
                val context: Context = holder!!.binding.button.context
                val activity = context as Activity
                onButtonClick!!.invoke(this.position)
            }

            else -> {
                val adapter = this.owner as FavouriteAdapter?
                val datum = this.target as Datum?
                val onFavouriteClick: Function2<Datum?, Int, Unit?> = adapter!!.onFavouriteClick
                // The datum is passed through even when null.
                onFavouriteClick.invoke(datum, this.position)
            }
        }
    }

}
