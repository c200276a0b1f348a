/*
 * Runs a full-screen player for one privavan taken from the song list in the launching intent.
 * onCreate reads the extras, fills savedFiles from disk and calls init, which rebuilds the players
 * and either plays the cached file at once or starts a download; a true value from downloadState
 * then reloads savedFiles and plays. savedFiles is shared state: loadSavedFiles must fill it
 * before playSong can find a file. When a track ends, onCompletion reads the repeat mode from
 * PrefsAccessor and either stops, replays up to a fixed count, or replays while storing a running
 * count.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan

import handlers.ActivityActionTask
import handlers.ViewClickDispatcher
import android.app.Dialog
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.pelberia.bhandari.shiva.mahadev.ringtone.R
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.SongDatum
import activity.BaseActivity
import app.ui.support.CallbackRouter
import clicks.OnClickAction
import databinding.DarshanBinding
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ringtone.ui.PlaybackPreparedListener
import app.util.PrefsAccessor
import tasks.DelayedAction
import app.privavan.PrivavanViewModel
import app.text.toFileName
import app.privavan.DialogDismissListener
import app.privavan.PathAnimationHelper
import app.privavan.BackgroundTask as ProgressUpdater
import app.ringtone.player.PlayerViewModel

/**
 * Full-screen player for one privavan: plays it from the "privavan" folder in filesDir, downloading
 * it first when absent, and counts repeats in prefs.
 */
class DarshanActivity : BaseActivity(), MediaPlayer.OnCompletionListener,
    View.OnClickListener {
    var isReady: Boolean = false
    lateinit var binding: DarshanBinding
    var tonePlayer: MediaPlayer? = null
    var song: SongDatum? = null
    var position: Int = 0
    var songIndex: Int = 0
    var introPlayer: MediaPlayer? = null
    var outroPlayer: MediaPlayer? = null
    /**
     * Carries the music audio attributes, but init replaces it with a plain MediaPlayer that only
     * gets the completion listener back.
     */
    var mediaPlayer: MediaPlayer = MediaPlayer().apply {
        setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        setOnCompletionListener(this@DarshanActivity)
    }
    var animationDrawable: AnimationDrawable? = null
    @JvmField
    val handler = Handler()
    lateinit var songsList: ArrayList<SongDatum>
    val viewModel: PrivavanViewModel by viewModels()

    /** Whether drops are falling (the drops control toggles it). */
    var isDropping = false

    /** Formats the playback times shown under the seek bar. */
    @JvmField
    val timeFormatter = PlayerViewModel::formatDuration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding = DarshanBinding.inflate(layoutInflater, null, false).also { setContentView(it.root) }
        try {
            // Defaults to 0 when the extra is missing; the value is copied to songIndex below.
            position = intent.getIntExtra("POSITION", 0)
            val list = intent.getSerializableExtra("songArray")

            // SAFE cast
            songArray = if (list is ArrayList<*>) {
                // Only the container type is checked here; element types are erased, so a list
                // holding other objects passes and fails later when an element is read as
                // SongDatum.
                list as ArrayList<SongDatum>
            } else {
                null
            }

            song = intent.getSerializableExtra("songName") as SongDatum?
            songIndex = position

            // This must run before init, because init may call playSong straight away and playSong
            // only searches savedFiles.
            loadSavedFiles()

            binding.frame.setBackgroundResource(R.drawable.privavan_frame)

            // The cast needs privavan_frame to be an animation list; onWindowFocusChanged relies on
            // this field being set here.
            animationDrawable = binding.frame.background as AnimationDrawable

            setListeners()
            init()

            // The modulo wraps songIndex to 0..6, so songIndex 9 shows the image at index 2.
            binding.godImage.setImageResource(PathAnimationHelper.darshanImages[songIndex % 7])

            binding.dropAnimationView.setDrawables(
                R.drawable.music_graph,
                R.drawable.music_graph_1,
                R.drawable.music_graph_2,
                R.drawable.music_graph_3,
                R.drawable.music_graph_4,
                R.drawable.music_graph_5
            )
            binding.waveformSeekBar.onProgressChanged = CallbackRouter(this, 5)
            binding.topIcon.setOnClickListener(OnClickAction(this, 8))

            try {
                // Collection lasts for the lifecycleScope, so each true emission hides the
                // progress bar and plays again; the surrounding try covers only the launch call,
                // not errors thrown during collection.
                lifecycleScope.launch {
                    viewModel.downloadState.collect { isDownloaded ->
                        if (isDownloaded) {
                            binding.llProgress.visibility = View.GONE
                            // Reloading first lets the newly downloaded file appear in savedFiles
                            // before playSong searches it.
                            loadSavedFiles()
                            playSong()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setListeners() {
        binding.playButton.setOnClickListener(this)
        binding.flowerButton.setOnClickListener(this)
        binding.toneButton.setOnClickListener(this)
        binding.introButton.setOnClickListener(this)
        binding.outroButton.setOnClickListener(this)
        binding.settingButton.setOnClickListener(this)
        binding.dropButton.setOnClickListener(this)
    }

    fun init() {
        try {
            // Each player is released before it is recreated, so calling init again leaks none of
            // the old instances.
            releasePlayer(introPlayer)
            introPlayer = MediaPlayer.create(this, R.raw.hotomso)
            releasePlayer(outroPlayer)
            outroPlayer = MediaPlayer.create(this, R.raw.oitrishital)
            releasePlayer(tonePlayer)
            tonePlayer = MediaPlayer.create(this, R.raw.jogomoyo)
            releasePlayer(mediaPlayer)
            mediaPlayer = MediaPlayer()
            mediaPlayer.setOnCompletionListener(this)
            // If songArray is null, the !! throws, and the catch below skips the rest of init,
            // including the download and the orbit animation.
            songsList = songArray!!
            val isExisting = PrivavanViewModel.isSongCached(this, songArray?.get(songIndex))
            if (isExisting) {
                playSong()
            } else {
                binding.llProgress.visibility = View.VISIBLE
                val privavanViewModel = viewModel
                val selectedSong = songArray?.get(songIndex)
                try {
                    // The download runs on the IO dispatcher in the ViewModel's scope rather than
                    // the activity's; the activity learns it has finished only through
                    // downloadState.
                    privavanViewModel.viewModelScope.launch(Dispatchers.IO) {
                        privavanViewModel.downloadSong(this@DarshanActivity, selectedSong)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val path = Path().apply {
                // A clockwise circle of radius 240 centred at (0, 130) serves as the orbit path.
                addCircle(0f, 130f, 240f, Path.Direction.CW)
            }

            PathAnimationHelper.animatePath(binding.orbitLayout, path)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * The file is matched by the "songName" extra as saved (toFileName) plus ".mp3", not by songIndex; a null song
     * compares as "null.mp3", and with no match nothing plays.
     */
    fun playSong() {
        val savedFiles = savedFiles
        try {
            if (!savedFiles.isEmpty()) {
                val size = savedFiles.size
                for (i in 0 until size) {
                    if ("" + song?.name?.toFileName() + ".mp3" == savedFiles[i].name) {
                        val file = savedFiles[i]
                        try {
                            mediaPlayer.apply {
                                // reset returns the player to the idle state, which setDataSource
                                // requires; prepare then loads the file synchronously on the
                                // calling thread.
                                reset()
                                setDataSource(file.path)
                                prepare()
                                setOnPreparedListener(PlaybackPreparedListener(this@DarshanActivity, 3))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Only the first file whose name matches is used.
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun repeatUntil(requiredCount: Int) {
        try {
            // A null count makes the method do nothing, not even pause; a null instance throws at
            // the !!, and the catch absorbs it.
            val count = PrefsAccessor.getInstance(this)!!.getPlayCount(this)
            if (count != null) {
                // With requiredCount 11, a stored count of 10 becomes 11 and the track plays
                // again; on the next completion 11 is not below 11, so playback pauses.
                if (count < requiredCount) {
                    val newCount = count + 1
                    binding.tvCount.text = newCount.toString()
                    PrefsAccessor.getInstance(this)!!.setPlayCount(this, newCount)
                    playSong()
                } else {
                    mediaPlayer.pause()
                    binding.playButton.setImageResource(R.drawable.ic_reward_ad)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Collects the files already stored in the "privavan" folder of the app's files directory
    fun loadSavedFiles() {
        val files = try {
            val directory = File(filesDir.path + File.separator + "privavan")
            // Returning here leaves savedFiles with whatever it held before.
            if (!directory.exists() || !directory.isDirectory) {
                println("Directory does not exist or is not a directory")
                return
            }
            directory.listFiles()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            if (files != null) {
                // Clearing first makes the list mirror the folder's current contents; the order is
                // whatever listFiles returns.
                savedFiles.clear()
                for (file in files) {
                    savedFiles.add(file)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            animationDrawable!!.start()
        } else {
            animationDrawable!!.stop()
        }
    }

    override fun onBackPressed() {
        // super is not called, so Back never closes the activity directly; only the dialog can
        // lead out.
        showExitConfirmationDialog()

    }

    fun showExitConfirmationDialog() {
        try {
            val confirmationDialog = Dialog(this)
            confirmationDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            confirmationDialog.setContentView(R.layout.confirmation_exi_dialog)
            // With cancelable off, Back and outside touches do not dismiss the dialog; only its
            // two buttons can.
            confirmationDialog.setCancelable(false)
            val btnOKConfirmation = confirmationDialog.findViewById<View>(R.id.btnOKConfirmation)
            val btnNoConfirmation = confirmationDialog.findViewById<View>(R.id.btnNoConfirmation)

            btnNoConfirmation.setOnClickListener(DialogDismissListener(confirmationDialog, 0))

            btnOKConfirmation.setOnClickListener(ViewClickDispatcher(confirmationDialog, 4, this))

            confirmationDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCompletion(mediaPlayer: MediaPlayer) {
        // The seek bar is disabled as soon as a track ends, before the repeat mode is applied.
        binding.waveformSeekBar.isEnabled = false
        try {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(DelayedAction(this, 13), 1500L)

            // A null instance gives a null mode, which falls through to the else branch, where
            // getInstance!! throws and the catch absorbs it.
            val repeatMode = PrefsAccessor.getInstance(this)?.getRepeatMode(this)

            // Modes 2 to 5 repeat the privavan until 11, 21, 51 or 108 plays are counted
            when {
                repeatMode == 1 -> {
                    this.mediaPlayer.pause()
                    binding.playButton.setImageResource(R.drawable.ic_reward_ad)
                    binding.tvCount.text = "1"
                    // Mode 1 stops after a single play and shows a count of 1.
                    songIndex = 0
                }
                repeatMode == 2 -> repeatUntil(11)
                repeatMode == 3 -> repeatUntil(21)
                repeatMode == 4 -> repeatUntil(51)
                repeatMode == 5 -> repeatUntil(108)
                else -> {
                    val currentIndex = songIndex
                    // Postfix increment stores the current value and then raises it, so the first
                    // completion stores 1 and the next stores 2.
                    PrefsAccessor.getInstance(this)!!.setPlayCount(this, repeatCounter++)
                    binding.tvCount.text = PrefsAccessor.getInstance(this)!!.getPlayCount(this).toString()

                    // An empty songsList gives -1 here, which sends control to the else branch.
                    val lastIndex = songsList.size - 1
                    if (currentIndex < lastIndex) {
                        songIndex = currentIndex
                        // playSong matches by song rather than songIndex, so both branches replay
                        // the same file; the last-index branch also resets songIndex to 0
                        // afterwards.
                        playSong()
                    } else {
                        playSong()
                        songIndex = 0
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(progressUpdater)
        // The main player is never null, so it is released without a check; the other three are
        // nullable and checked.
        mediaPlayer.release()
        introPlayer?.release()
        outroPlayer?.release()
        tonePlayer?.release()
    }
    companion object {
        /**
         * A player that is currently playing is stopped first; every player is released.
         */
        fun releasePlayer(player: MediaPlayer?) {
            try {
                if (player != null && player.isPlaying) {
                    player.stop()
                }
                if (player != null) {
                    player.release()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Created together with the activity instance, it receives the activity itself.
     */
    @JvmField
    val progressUpdater = ProgressUpdater(this, 0)

    /**
     * Filled by loadSavedFiles and only read by playSong.
     */
    val savedFiles = ArrayList<File>()
    /**
     * Starts empty; onCreate replaces it with the intent list, or with null when the extra is not
     * a list.
     */
    var songArray: ArrayList<SongDatum>? = ArrayList()
    /**
     * Used only by the default branch of onCompletion, and starts at 1.
     */
    var repeatCounter = 1
    override fun onClick(view: View) {
        try {
            // Every control registered in setListeners routes through this single call, which gets
            // the clicked view and code 2.
            ActivityActionTask(view, 2, this).invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
