/*
 * Collects the reels view model's ring state flow into a ChangeMusicCollector. With collectLatest,
 * a collector call still running is cancelled when a newer state arrives.
 */
package handlers

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.ChangeMusicActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ChangeMusicLoadCoroutine(
    private val activity: ChangeMusicActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.reelsViewModel()
        val collector = ChangeMusicCollector(activity)
        viewModel.ringsStateFlow.collectLatest(collector)
    }
}
