package app.media

import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only view of a state flow (what asStateFlow gives); the kind is not used.
 */
class StateCollector<T>(flow: StateFlow<T>, kind: Int) : StateFlow<T> by flow
