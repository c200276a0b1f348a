package handlers

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.ChangeMusicActivity
import kotlinx.coroutines.CoroutineScope

class ChangeMusicDelayCoroutine(
    private val activity: ChangeMusicActivity,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used; this only calls changeMusic for position in the launching coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.changeMusic(position)
    }
}
