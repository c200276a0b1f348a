/*
 * Sends each home response state to HomeStateObserver, and collectLatest cancels unfinished
 * handling when a newer state arrives.
 */
package home

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeFragment
import kotlinx.coroutines.flow.collectLatest

class LoadHomeTask(private val fragment: HomeFragment) {
    suspend fun run() {
        val viewModel = fragment.getViewModel()
        viewModel.responseFlow.collectLatest(HomeStateObserver(fragment)) }
}
