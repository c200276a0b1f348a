package tasks

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.SongDatum
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.PrivavanFragment
import app.privavan.PrivavanViewModel
import app.ringtone.player.PlayerUiState
import app.ringtone.player.PlayerViewModel
import app.ringtone.reels.ReelDownloadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import privavan.PrivavanSelector

/**
 * Two UI-thread jobs. Kind 12 sets up the devotional list of a PrivavanFragment: the list shows
 * the stored songs, fetched from the server first when none are stored, and a tapped row opens
 * the Darshan player. Kind 14 is the ringtone player's progress ticker: it stores the position
 * and duration in the player state and runs again after 500 ms while the tone plays.
 */
class PlayerCallback(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 12 is the ticker, and owner must then be a PlayerViewModel.
        if (kind == 12) {
            setUpList(owner as PrivavanFragment)
            return
        }
        val viewModel = owner as PlayerViewModel
        // Querying a released MediaPlayer throws IllegalStateException; the ticker then ends
        // without posting itself again.
        try {
            val player = viewModel.mediaPlayer
            // MediaPlayer gives milliseconds; the state takes seconds, so 1500 ms becomes 1.5.
            val position = player.currentPosition.toFloat()
            val duration = player.duration.toFloat()
            val playing = player.isPlaying
            // If another writer changed the state between the read and the write, retry on the new
            // value so that writer's update is kept.
            while (true) {
                val old = viewModel.uiStateFlow.value
                val next = PlayerUiState.copy(
                    old as PlayerUiState, position / 1000f, duration / 1000f,
                    PlayerViewModel.formatDuration(duration.toLong()), PlayerViewModel.formatDuration(position.toLong()),
                    null, 0, 0, playing, 176
                )
                if (viewModel.uiStateFlow.compareAndSet(old, next)) break
            }
            // Once the tone is paused or ended the ticker stops, and restarting playback must post
            // it again.
            if (playing) viewModel.mainHandler.postDelayed(this, 500L)
        } catch (released: IllegalStateException) {
            // The player was released.
        }
    }

    private fun setUpList(fragment: PrivavanFragment) {
        val viewModel = fragment.viewModel.value as PrivavanViewModel
        val binding = fragment.binding
        val adapter = PrivavanSelector()
        binding.recyclerView.adapter = adapter
        // Tied to the view's lifecycle, so collection stops when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.songs.collect { state ->
                if (state is ResponseState.Success) {
                    val songs = state.data as ArrayList<SongDatum>
                    binding.progressBar.visibility = View.GONE
                    // Each Success gets a new listener over its own list, so a tapped index refers
                    // to the list on screen.
                    adapter.listener = ReelDownloadCallback(fragment, 2, songs)
                    adapter.setSongs(songs)
                }
            }
        }
        // The application context lets the load run past the fragment without holding on to it.
        val context = fragment.requireContext().applicationContext
        // The IO dispatcher keeps the load off the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadSongs(true, context) }
    }
}
