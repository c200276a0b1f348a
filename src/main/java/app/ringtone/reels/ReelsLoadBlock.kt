package app.ringtone.reels

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.ReelsContent
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.fragment.ReelsFragment
import kotlinx.coroutines.CoroutineScope
import ringtone.RingtoneViewModel
import kotlin.coroutines.Continuation

/**
 * Collects the server's reel templates and lists them after the local videos: pendingItems gets
 * the templates and the adapter one preview Uri for each.
 */
class ReelsLoadBlock(
    private val fragment: ReelsFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel.value as RingtoneViewModel
        viewModel.pager.collect { state ->
            val adapter = fragment.reelsAdapter
            // While loading, or before the adapter exists, the state is dropped and not kept for
            // later.
            if (state is ResponseState.Success && adapter != null) {
                // Items that are not ReelsContent are skipped, so pendingItems and the added
                // previews stay the same length.
                val reels = (state.data as List<*>).filterIsInstance<ReelsContent>()
                fragment.pendingItems.clear()
                fragment.pendingItems.addAll(reels)
                // A new list, so the adapter never grows the fragment's own videoUris.
                val rows = ArrayList<Any>(fragment.videoUris ?: emptyList<Any>())
                // Local videos come first, then one preview per template; with 3 videos, template
                // i sits at row 3 + i.
                reels.mapTo(rows) { Uri.parse(it.preview) }
                adapter.videos = rows
                adapter.notifyDataSetChanged()
                fragment.binding?.let { (it.second as ProgressBar).visibility = View.GONE }
            }
        }
    }
}
