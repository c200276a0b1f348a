/*
 * Backs two kinds of list, chosen by constructor. In mode 1 it shows video Uris that autoplay in a
 * two-column grid. In mode 0 it shows rings with a title, image and button, and each row follows
 * download state from the ChangeMusicActivity's view model. The fields function and extra mean
 * different things per mode, and onBindViewHolder casts them to match. videos is a public lateinit
 * list that only the mode 0 constructor fills. In mode 1 the caller must assign it before
 * RecyclerView asks for the count.
 */
package app.ringtone.ui

import android.net.Uri
import android.view.LayoutInflater
import android.widget.VideoView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.DatumRing
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.ChangeMusicActivity
import app.ringtone.reels.PageSelectionHandler
import cache.ProgressBinding
import playvideo.ChangeMusicBinding
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import handlers.ViewClickDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class RingAdapter : RecyclerView.Adapter<ViewHolder> {
    /**
     * Holds DatumRing items in mode 0 and Uri items in mode 1. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videos: MutableList<Any>
    val viewType: Int
    /**
     * In mode 1 this is the PageSelectionHandler; in mode 0 it is the image-tap callback.
     */
    val function: Function1<Int, Unit?>
    /**
     * In mode 0 this is the button-tap callback, cast back when each row is bound.
     */
    val extra: Any

    constructor(activity: FragmentActivity, onReelClick: PageSelectionHandler) {
        this.viewType = 1
        // In this mode, extra is the inflater source used in onCreateViewHolder.
        this.extra = activity
        // Fails with ClassCastException here unless the handler is a one-argument function.
        this.function = onReelClick as Function1<Int, Unit?>
    }

    constructor(function: Function1<Int, Unit?>, addFunction: Function1<Int, Unit?>) {
        this.viewType = 0
        this.function = function
        this.extra = addFunction
        // Mode 0 starts empty, so it shows zero rows until setListRings is called.
        this.videos = ArrayList()
    }

    /** The rings a music list shows (viewType 0). */
    val listRings: ArrayList<DatumRing>?
        get() = videos as ArrayList<DatumRing>

    /**
     * Only swaps the list reference; the caller must notify the adapter for rows to refresh.
     */
    fun setListRings(rings: ArrayList<DatumRing>) {
        videos = rings as MutableList<Any>
    }

    override fun getItemCount(): Int {
        // Both branches give the list's size; mode 1 reads the lateinit field directly.
        return if (this.viewType == 0) {
            (this.videos as ArrayList<DatumRing>).size
        } else {
            this.videos.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> {
                val holder = holder as DownloadStateHolder
                val musicModel = (this.videos as ArrayList<DatumRing>)[position]
                val binding: ChangeMusicBinding = holder.binding
                val onImageClick: Function1<Int, Unit?> = this.function
                val onButtonClick: Function1<Int, Unit?> = this.extra as Function1<Int, Unit?>
                try {
                    val activity = binding.root.context as ChangeMusicActivity
                    // The collector runs in the activity's lifecycle scope, not the row's. It
                    // is cancelled when the holder is rebound, so only the bound ring updates it.
                    holder.collector?.cancel()
                    activity.lifecycleScope.launch {
                        // Keep this row in step with the ring's download state
                        activity.reelsViewModel().uiStateFlow.collectLatest { state ->
                            RingtoneStateUpdater(musicModel, holder, null).invoke(state, null)
                        }
                    }.also { holder.collector = it }
                    val title = binding.title
                    try {
                        title.isSelected = true
                        title.text = musicModel.name
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The image tap reports the bound position to function. The button tap goes
                    // through RowButtonClickHandler mode 0 to extra.
                    binding.imageView.setOnClickListener(ClickHandler(position, 0, onImageClick))
                    binding.button.setOnClickListener(RowButtonClickHandler(holder, onButtonClick, position, 0))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val holder = holder as RingtoneViewHolder
                val uri = this.videos[position] as Uri
                val onItemClick: Function1<Int, Unit?> = this.function
                val itemBinding: ProgressBinding = holder.binding
                val videoView: VideoView = itemBinding.videoView
                try {
                    val metrics = videoView.context.resources.displayMetrics
                    // With widthPixels 720 and scaledDensity 2, 720 - 48 = 672, halved to 336, and
                    // the height is 336 * 720 / 408 = 592 after integer division.
                    val width = (metrics.widthPixels - (24 * metrics.scaledDensity)).toInt() / 2
                    videoView.layoutParams.width = width
                    videoView.layoutParams.height = (width * 720) / 408
                    // The stored Uri is used as is, with no path building as in MediaAdapter.
                    videoView.setVideoURI(uri)
                    // Both listeners get the holder with mode 0.
                    videoView.setOnPreparedListener(PlaybackPreparedListener(holder, 0))
                    videoView.setOnInfoListener(PlaybackInfoListener(holder, 0))
                    videoView.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Set outside the try, so taps still reach function through ViewClickDispatcher
                // mode 2 even if playback setup failed.
                itemBinding.root.setOnClickListener(ViewClickDispatcher(onItemClick, 2, holder))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (this.viewType == 0) {
            // Inflates with the parent and attach false, so RecyclerView attaches the row.
            return DownloadStateHolder(ChangeMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        // Mode 1 inflates from the activity kept in extra, without the parent.
        return RingtoneViewHolder(ProgressBinding.inflate((this.extra as FragmentActivity).layoutInflater))
    }
}
