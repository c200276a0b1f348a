package app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote

/**
 * State of a list load: loading until a Success carries the data.
 */
sealed class ResponseState {
    data class Success(val data: Any?) : ResponseState()
}

/**
 * The single loading state, so checks against it compare one instance.
 */
object ResponseLoading : ResponseState()
