/*
 * Turns each home response state into screen changes. Loading shows the progress bar, and success
 * hands the data to the fragment. Any other state hides the bar and shows a connectivity toast.
 */
package home

import android.view.View
import android.widget.Toast
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseLoading
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeFragment

class HomeStateObserver(private val fragment: HomeFragment) : suspend (ResponseState) -> Unit {
    override suspend fun invoke(value: ResponseState) {
        // binding!! throws if the fragment's view binding is null, so this must only run while the
        // view exists.
        if (value is ResponseLoading) {
            fragment.binding!!.progressBar.visibility = View.VISIBLE
        } else if (value is ResponseState.Success) {
            // The cast requires the success payload to be an ArrayList, and any other list type
            // throws ClassCastException.
            fragment.showResults(value.data as ArrayList<Datum>)
        } else {
            fragment.binding!!.progressBar.visibility = View.GONE
            Toast.makeText(
                fragment.requireContext(),
                "Please check your internet connection",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
