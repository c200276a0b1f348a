// Stand-in for the video encoder library the editor used (not served here): its completion
// listener, which hands the encoded file back to the editor (handlers.BackgroundTask, action 0).
package encoder

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity
import handlers.BackgroundTask

class ExportListener(private val activity: VideoEditActivity, private val kind: Int) {
    fun onCompleted(path: String) {
        activity.isReady = true
        activity.runOnUiThread(BackgroundTask(activity, path, 0))
    }
}
