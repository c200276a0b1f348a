package app.privavan

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Waits for the Darshan player's track download: each download state goes to
 * ProgressHideCoroutine, which plays the track once it is on disk.
 */
class LoadCoroutine(private val activity: DarshanActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest drops the handling of a state once a newer one arrives; this runs as long
        // as the flow does.
        activity.viewModel.downloadState.collectLatest(ProgressHideCoroutine(activity, null) as suspend (Boolean) -> Unit)
    }
}
