package handlers

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.DatumRing
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.ChangeMusicActivity
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseLoading
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState.Success as ResponseSuccess

/**
 * Turns each state from the music flow into screen changes. Loading shows the indicator, success
 * hands over the list, and any other state hides the indicator and shows a toast.
 */
class ChangeMusicCollector(
    private val activity: ChangeMusicActivity,
) : suspend (ResponseState) -> Unit {

    override suspend fun invoke(it: ResponseState) {
        if (it is ResponseLoading) {
            (activity.binding.indicatorView as ProgressBar).visibility = View.VISIBLE
        }
        else if (it is ResponseSuccess) {
            // The success data must be an ArrayList. Its element type is not checked here.
            val data = it.data as ArrayList<DatumRing>
            activity.showMusicList(data)
        }
        else {
            (activity.binding.indicatorView as ProgressBar).visibility = View.GONE
            Toast.makeText(
               activity,
                "Please check your internet connection",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
