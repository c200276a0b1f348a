package flow

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A MutableStateFlow that starts at the given value.
 */
class PlayerStateFlow(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial) {
    /**
     * Same as assigning value. As with any StateFlow, collectors are not told when newValue equals
     * the current value.
     */
    fun update(newValue: Any?) {
        value = newValue
    }
}
