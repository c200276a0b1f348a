/*
 * Moves the copying of a picked uri off the main thread by running a CopyUriToFileTask on the IO
 * dispatcher.
 */
package handlers

import kotlinx.coroutines.Dispatchers
import android.net.Uri
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class VideoEditLoadCoroutine(
    private val activity: VideoEditActivity,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The continuation argument is ignored, so the result is the same as an object built with the
     * primary constructor.
     */
    constructor(activity: VideoEditActivity, uri: Uri, continuation: Continuation<*>?) : this(activity, uri)

    /**
     * Runs CopyUriToFileTask for uri on Dispatchers.IO, suspending the caller until the
     * task returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(
            Dispatchers.IO, CopyUriToFileTask
                (activity, uri, null) as suspend CoroutineScope.() -> Any?
        )
    }
}
