/*
 * Shows a searchable list of rings that the user can play, pause or download and set as the
 * ringtone. The shared ReelsViewModel holds the full ring list, the player and the playback and
 * download calls, and the RingAdapter shows the rows. onCreate builds the adapter before it wires
 * the search listeners and starts the initial load, because every list update goes through the
 * adapter. New lists reach the adapter through updateRings, which runs its work on the UI thread.
 * The player is paused in onPause and released in onDestroy, except during a configuration change.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity

import playvideo.ChangeMusicBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.appcompat.app.AppCompatActivity
import handlers.ChangeMusicLoadCoroutine
import ringtone.DailyRefreshTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ringtone.ui.RingAdapter
import ringtone.ReelsViewModel

class ChangeMusicActivity  : AppCompatActivity() {
    private val viewModel: ReelsViewModel by viewModels()
    private var adapter: RingAdapter? = null
    lateinit var binding: ChangeMusicBinding

    companion object{
        // Suspending download handler
        private suspend fun downloadRing(activity: ChangeMusicActivity, position: Int) {
            try { // Handle potential errors gracefully
                withContext(Dispatchers.IO) {
                    activity.reelsViewModel().downloadAndSetAsRingtone(activity, activity.adapter!!.listRings!![position])
                    // Only the downloaded row is redrawn, and only after downloadAndSetAsRingtone
                    // returns without throwing.
                    withContext(Dispatchers.Main) { activity.adapter!!.notifyItemChanged(position) } // Update item on main thread
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity, "The music could not be used", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * The work is posted with runOnUiThread, so background loaders can call this. Each call
     * replaces the adapter's whole list and hides the progress bar.
     */
    fun updateRings(rings: ArrayList<Ring>) {
        try {
            runOnUiThread {
                adapter!!.setListRings(
                    rings
                )
                adapter!!.notifyDataSetChanged()
                binding.progressBar.visibility =
                    View.GONE
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /** Plays (or pauses) the ring at [position]. */
    fun changeMusic(position: Int) = reelsViewModel().togglePlayback(this, position)

    /** Shows the rings of a finished load. */
    fun showMusicList(rings: ArrayList<Ring>) = updateRings(rings)

    /**
     * The same view model instance is returned across configuration changes, so the ring list and
     * the player survive a rotation.
     */
    fun reelsViewModel(): ReelsViewModel {
        return viewModel
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangeMusicBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.backButton.setOnClickListener {
            finish()
        }

        adapter = RingAdapter(object : OnItemClickListener{
            override fun onClick(position: Int) {
                // A second tap on the playing ring pauses it; another ring plays, downloading it
                // first when it is not on disk.
                adapter!!.notifyDataSetChanged()
                // The adapter may hold a filtered search result, so its position is mapped back to
                // the index in the full rings list. indexOf gives -1 if that ring is not in the
                // full list.
                reelsViewModel().togglePlayback(this@ChangeMusicActivity, reelsViewModel().rings.indexOf(adapter!!.listRings!![position]))
            }
        },object : OnItemClickDownloadCallBack{
            override fun onDownload(position: Int) {
                lifecycleScope.launch {
                    downloadRing(this@ChangeMusicActivity, position)
                }
                // This runs right after the launch and before the download ends. downloadRing
                // redraws the row again when it finishes.
                adapter!!.notifyDataSetChanged()
            }
        })
        binding.recyclerView.adapter = adapter


        //Searchview
        try {
            binding.searchView.onActionViewCollapsed()
            binding.searchView.clearFocus()
            binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    try {
                        if (newText.isEmpty()) {
                            binding.progressBar.visibility = View.GONE
                            // An empty query still goes through getRingListAfter. The progress bar
                            // is hidden at once because there is no search to wait for.
                            updateRings(reelsViewModel().getRingListAfter(newText))
                        } else {
                            binding.progressBar.visibility = View.VISIBLE
                            updateRings(reelsViewModel().getRingListAfter(newText))
                        }
                    }catch (e: Exception){ e.printStackTrace() }
                    // Returning false leaves the SearchView's own handling of the change in place.
                    return false
                }
            })
            binding.searchView.setOnCloseListener {
                binding.progressBar.visibility = View.VISIBLE
                // Closing the search restores the full list that is already loaded. Returning
                // false lets the SearchView clear and collapse as it normally does.
                updateRings(reelsViewModel().getLoadedRings())
                return@setOnCloseListener false
            }
        }catch (_: Exception){
        }

        // Use Coroutine Scope to call suspend functions
        try {
             lifecycleScope.launch {
                 ChangeMusicLoadCoroutine(this@ChangeMusicActivity).invoke(this)
             }
        }catch (e:Exception){
            e.printStackTrace()
        }


    }



    override fun onDestroy() {
        super.onDestroy()
        // The view model and its player outlive a configuration change; the new activity plays on it.
        if (isChangingConfigurations) return
        try {
            // The player is stopped before release so playback ends before its resources are
            // freed.
            reelsViewModel().player.run {
                try {
                    stop()
                    release()
                }catch (e: Exception){ e.printStackTrace() }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            binding.progressBar.visibility = View.VISIBLE
            // The search field is expanded but unfocused, so it is visible without opening the
            // keyboard.
            binding.searchView.onActionViewExpanded()
            binding.searchView.clearFocus()
            // Reset List on Resume
            val model = reelsViewModel()
            try {
                // The refresh runs in viewModelScope on the IO dispatcher, so it is not cancelled
                // when the activity stops.
                model.viewModelScope.launch(Dispatchers.IO) {
                    DailyRefreshTask(this@ChangeMusicActivity, model).run()
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        } catch (_: Exception){}
    }

    override fun onPause() {
        super.onPause()
        try {
            // Playback is paused, not stopped, so the ring can resume from the same point when the
            // screen returns.
            reelsViewModel().pausePlayback()
        }catch (e: Exception){e.printStackTrace()}
    }

}
