// Stand-in for the video encoder library the editor used (not served here): runs an export as a
// coroutine.
package encoder

import export.WallpaperBinding
import kotlinx.coroutines.CoroutineScope

class ExportTask(private val transformer: WallpaperBinding, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        transformer.export()
    }
}
