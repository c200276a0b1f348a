package app.ringtone.ui

import android.app.Activity
import android.content.Context
import android.view.View
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum
import app.util.AdState
import downloads.FavouriteAdapter

/**
 * One listener covers two modes. Mode 0 needs owner to be a DownloadStateHolder and target an
 * (Int) -> Unit. Any other mode needs a FavouriteAdapter and a Datum. A mismatched pair fails its
 * cast.
 */
class ClickHandler2(val owner: Any?, val target: Any?, val position: Int, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                val viewStateHolder = this.owner as DownloadStateHolder?
                val increaseOnClick = this.target as Function1<Int, Unit>?
                val adCounter: Int = AdState.counter
                // A null owner throws here through !!.
                val context: Context = viewStateHolder!!.binding.button.context
                val activity = context as Activity
                // The callback receives the position captured at bind time, not the holder's
                // current one.
                increaseOnClick!!.invoke(this.position)
            }

            else -> {
                val ringFavViewHolder = this.owner as FavouriteAdapter?
                val songsData = this.target as Datum?
                val i: Int = this.position
                val mFav: Function2<Datum?, Int, Unit?> = ringFavViewHolder!!.onFavouriteClick
                mFav.invoke(songsData, Integer.valueOf(i))
            }
        }
    }

}
