/*
 * Shows one of three fixed kinds of list in a RecyclerView, chosen by the constructor used: a list
 * of Uris set as images, an array of file names played as videos from the app's FinalVideo folder,
 * or a list of Ints loaded as images through Glide. Each constructor fixes viewType and data
 * together. getItemCount, onCreateViewHolder and onBindViewHolder all branch on that same field
 * and cast data back to what its constructor stored. Modes 0 and 1 inflate from their activity's
 * layoutInflater, so they only work inside a VideoEditActivity or VideoListActivity.
 */
package app.ringtone.ui

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoListActivity
import app.wallpaper.WallpaperViewHolder
import com.bumptech.glide.Glide
import cache.ProgressBinding
import cardbinding.CardItemBinding
import listitem.ListItemBinding
import handlers.ViewClickDispatcher
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

class MediaAdapter : RecyclerView.Adapter<ViewHolder> {
    /**
     * Fixed at construction (0 Uri list, 1 file names, 2 Ints). Every override branches on it
     * rather than on RecyclerView's per-item view type, so all rows of one adapter share a layout.
     */
    val viewType: Int
    /**
     * Untyped, so each branch casts it back to its constructor's type, and viewType and data must
     * never be set apart.
     */
    val data: Any

    constructor(thumbnails: List<Uri>) {
        this.viewType = 0
        this.data = thumbnails
    }

    constructor(videoNames: Array<String>) {
        this.viewType = 1
        this.data = videoNames
    }

    constructor(data: ArrayList<Int>) {
        this.viewType = 2
        this.data = data
    }

    /**
     * Size of whichever collection viewType selects; an empty collection gives zero rows.
     */
    override fun getItemCount(): Int {
        return if (this.viewType != 0) {
            if (this.viewType != 1) {
                (this.data as ArrayList<Int>).size
            } else {
                (this.data as Array<String>).size
            }
        } else {
            (this.data as List<Uri>).size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> {
                val holder = holder as ListItemHolder
                val uri = (this.data as List<Uri>)[position]
                val binding: ListItemBinding = holder.binding
                try {
                    binding.thumbnail.setImageURI(uri)
                    // Taps go through ViewClickDispatcher mode 1 with this row's binding and
                    // holder.
                    binding.thumbnail.setOnClickListener(ViewClickDispatcher(binding, 1, holder))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                val holder = holder as PrivavanViewHolder
                val file = (this.data as Array<String>)[position]
                val binding: ProgressBinding = holder.binding
                val videoView: VideoView = binding.videoView
                try {
                    // Two columns with 24dp of total margin, 408x720 aspect ratio
                    val metrics = videoView.context.resources.displayMetrics
                    // With widthPixels 1080 and scaledDensity 3, 1080 - 72 = 1008, halved to 504,
                    // and the height is 504 * 720 / 408 = 889 after integer division.
                    val width = (metrics.widthPixels - (24 * metrics.scaledDensity)).toInt() / 2
                    videoView.layoutParams.width = width
                    videoView.layoutParams.height = (width * 720) / 408
                    // Builds filesDir/FinalVideo/<name>. The cast needs a VideoListActivity
                    // context; otherwise the exception is caught and this row's video is not set
                    // up.
                    val path = ((((videoView.context as VideoListActivity).filesDir.path + File.separator) + "FinalVideo") + File.separator) + file
                    videoView.setVideoURI(Uri.fromFile(File(path)))
                    videoView.setOnPreparedListener(PlaybackPreparedListener(holder, 1))
                    videoView.setOnInfoListener(PlaybackInfoListener(holder, 1))
                    // Playback starts as soon as the row is bound, so every visible row plays;
                    // both listeners get the holder with mode 1.
                    videoView.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Set outside the try, so the row stays clickable even when video setup failed.
                binding.root.setOnClickListener(ViewClickDispatcher(holder, 3, file))
            }

            else -> {
                val cardBinding: CardItemBinding = (holder as WallpaperViewHolder).binding
                try {
                    val context: Context = cardBinding.image.context
                    val resId = (this.data as ArrayList<Int>)[position]
                    // The Int is loaded as a resource id, and DiskCacheStrategy.NONE keeps it out
                    // of Glide's disk cache; failures are dropped without logging.
                    Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.NONE).into(cardBinding.image)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Ignores its viewType argument. Modes 0 and 1 inflate without the parent, while mode 2 passes
     * the parent with attach false so RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (this.viewType) {
            0 -> {
                ListItemHolder(ListItemBinding.inflate((parent.context as VideoEditActivity).layoutInflater))
            }

            1 -> {
                PrivavanViewHolder(ProgressBinding.inflate((parent.context as VideoListActivity).layoutInflater))
            }

            else -> {
                WallpaperViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }
}
