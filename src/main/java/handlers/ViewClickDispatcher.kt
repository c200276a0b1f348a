/*
 * Routes a click to one of several actions chosen by type, with target and extra cast to the
 * objects that action needs. The actions are: toggling video playback, opening the image picker
 * for a preview row, passing a ringtone row position to a callback, opening a video through
 * ActivityActionTask, closing DarshanActivity and freeing its players, and dismissing a dialog
 * before a completion callback. The clicked view itself is never read; all state comes from the
 * two constructor values.
 */
package handlers

import app.ringtone.ui.ListItemHolder
import app.ringtone.ui.RingtoneViewHolder
import app.ringtone.ui.PrivavanViewHolder
import android.app.Dialog
import android.view.View
import android.widget.VideoView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.PlayVideoActivity
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity
import listitem.ListItemBinding
import util.CompletionCallback
import app.util.PrefsSnapshot

class ViewClickDispatcher(
    val target: Any,
    val type: Int,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val videoView = target as VideoView
                val activity = extra as PlayVideoActivity
                // The play icon is shown only while the video is paused.
                if (videoView.isPlaying) {
                    videoView.pause()
                    (activity.binding.playIcon as AppCompatImageView).visibility = View.VISIBLE
                } else {
                    videoView.start()
                    (activity.binding.playIcon as AppCompatImageView).visibility = View.GONE
                }
            }

            1 -> {

                val itemBinding = target as ListItemBinding
                val holder = extra as ListItemHolder
                val context = itemBinding.thumbnail.context as VideoEditActivity
                // absoluteAdapterPosition is read at click time, so it reflects any moves since
                // the holder was bound. It can be NO_POSITION (-1) during a layout change.
                val position = holder.absoluteAdapterPosition
                try {
                    // The row and the first visible row are stored on the activity before the picker
                    // opens, because the pick result arrives later.
                    context.currentIndex = position
                    context.pendingCount =
                        (context.binding.previewImageList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    context.pickImageLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            2 -> {
                val onRowClick = target as (Int) -> Unit
                val holder = extra as RingtoneViewHolder
                val position = holder.absoluteAdapterPosition
                onRowClick(position)
            }

            3 -> {

                val holder = target as PrivavanViewHolder
                val name = extra as String
                try {
                    // This runs the open-video action of ActivityActionTask type 1 at once. Its
                    // exceptions, such as a failed cast of the row context, are logged here.
                    ActivityActionTask(
                        holder,
                        1,
                        name
                    ).invoke()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            4 -> {
                val dialog = target as Dialog
                val activity = extra as DarshanActivity
                // finish only schedules the activity to close, so the cleanup below still runs
                // within this call.
                dialog.dismiss()
                activity.finish()

                PrefsSnapshot.getInstance(activity)!!
                // The saved count is reset to 0 as the screen is left.
                PrefsSnapshot.saveCount(activity, 0)
                // Pending progressUpdater runs are removed from the handler before the players are
                // released.
                activity.handler.removeCallbacks(activity.progressUpdater)
                activity.mediaPlayer.release()
                // Each optional player is released and then set to null. The main mediaPlayer is
                // released but keeps its reference.
                activity.introPlayer?.let {
                    it.release()
                    activity.introPlayer = null
                }
                activity.outroPlayer?.let {
                    it.release()
                    activity.outroPlayer = null
                }
                activity.tonePlayer?.let {
                    it.release()
                    activity.tonePlayer = null
                }
            }

            else -> {
                // For any other type, target is a Dialog and extra a CompletionCallback. The callback
                // runs after the dialog is dismissed.
                val dialog = target as Dialog
                val callback = extra as CompletionCallback
                dialog.dismiss()
                callback.onComplete()
            }
        }
    }
}
