// Stand-in for the video encoder library the editor used (not served here): runs an export as a
// coroutine.
package encoder

import kotlinx.coroutines.CoroutineScope

class ExportTask(private val exporter: Mp4Exporter, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        exporter.export()
    }
}
