package home

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the rings whose name contains the typed text, ignoring case; empty text shows them all.
 */
class SearchCoroutine(
    private val fragment: HomeFragment,
    private val text: String,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Trimmed and lowercased, so surrounding spaces and case do not matter. Rings with a null
        // name are compared as empty text.
        val query = text.trim().lowercase()
        fragment.showResults(fragment.getViewModel().rings.filter { it.name.orEmpty().lowercase().contains(query) })
    }
}
