/*
 * Reacts to each state emitted while the ring list for ChangeMusicActivity loads. A loading state
 * shows the progress bar. A success passes its data, cast to a list of DatumRing, to
 * showMusicList. Every other state hides the bar and shows a connection toast.
 */
package handlers

import android.view.View
import android.widget.Toast
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.DatumRing
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.ChangeMusicActivity
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseLoading
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState

class ChangeMusicCollector(
    private val activity: ChangeMusicActivity,
) : suspend (ResponseState) -> Unit {

    override suspend fun invoke(state: ResponseState) {
        if (state is ResponseLoading) {
            activity.binding.progressBar.visibility = View.VISIBLE
        }
        else if (state is ResponseState.Success) {
            val data = state.data as ArrayList<DatumRing>
            activity.showMusicList(data)
        }
        else {
            activity.binding.progressBar.visibility = View.GONE
            Toast.makeText(
               activity,
                "Please check your internet connection",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
