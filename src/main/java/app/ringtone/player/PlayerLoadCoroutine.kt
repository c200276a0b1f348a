package app.ringtone.player

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Draws the player state on the screen for as long as the activity's scope lives: the tone's
 * name and image, the played and total time, and the seek bar's position.
 */
class PlayerLoadCoroutine(private val activity: PlayerActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect does not return, so this ends only when the scope is cancelled.
        activity.getViewModel().uiState.collect { value ->
            val state = value as PlayerUiState
            val binding = activity.getBinding()
            binding.titleText.text = state.name
            // 0 means no image, so the previous image stays.
            if (state.imgResId != 0) {
                binding.imageView.setImageResource(state.imgResId)
            }
            binding.playedText.text = state.playedDuration
            binding.totalText.text = state.totalDuration
            binding.seekBar.maxProgress = state.maxProgress
            binding.seekBar.progress = state.playerProgress
        }
    }
}
