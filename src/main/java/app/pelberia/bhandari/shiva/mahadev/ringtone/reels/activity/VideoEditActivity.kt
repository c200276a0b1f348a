/*
 * Drives an editor screen that previews a Lottie animation with looping audio and then exports it
 * as an MP4. onCreate picks the template images from one of two intent shapes, then calls
 * setupPreview to load the composition and start the audio, then setupViews to read the duration
 * and wire the controls. startExport pauses the preview, shows a progress dialog and runs
 * Mp4Exporter on a background coroutine over a fresh drawable from loadComposition, writing to the
 * file from createOutputFile. processOutput then moves that file to the cache and starts the
 * FFmpeg step; discardVideo deletes the outputs and closes the screen.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import handlers.FfmpegCommandTask

import app.ui.textfield.AnimatedValueListener
import app.ui.textfield.TouchListener

import utils.AudioPathUtils

import app.ringtone.ui.MediaAdapter

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import app.pelberia.bhandari.shiva.mahadev.ringtone.R
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.ReelsContent

import encoder.ExportListener

import encoder.FrameRenderer

import databinding.ActivityEditBinding

import encoder.ExportConfig
import encoder.ExportTask

import encoder.Mp4Exporter

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import listeners.ActivityClickListener
import listeners.DialogCancelListener
import handlers.EditControlsListener
import listeners.ExitDialogListener
import handlers.MediaPickerCallback
import handlers.ProgressCallback
import handlers.SeekBarListener

import tasks.ViewUpdater

class VideoEditActivity : AppCompatActivity() {
    @JvmField
    var currentIndex = 0
    lateinit var binding: ActivityEditBinding
    @JvmField
    var durationSeconds = 0f

    /**
     * The launchers are created in field initializers, so they are registered during construction,
     * before the activity is started, as the AndroidX result API requires. The integer passed to
     * each MediaPickerCallback selects its role; PickVisualMedia yields a nullable Uri, while the
     * other two receive an ActivityResult.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), MediaPickerCallback(this, 1) as ActivityResultCallback<Uri?>)
    @JvmField
    val cropPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MediaPickerCallback(this, 2) as ActivityResultCallback<ActivityResult>)
    val pickFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MediaPickerCallback(this, 3) as ActivityResultCallback<ActivityResult>)

    /** ChangeMusicActivity returns RESULT_OK once the chosen ring is copied to the editor audio. */
    @JvmField
    val changeMusicLauncher = pickFileLauncher

    var videoName = ""
    @JvmField
    var imageUris = ArrayList<Uri>()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The dialog is built fresh on each back press; the default back behaviour never runs, so
        // leaving goes only through the listeners attached here.
        AlertDialog.Builder(this).apply {
            // Positive and negative buttons plus the text
            setPositiveButton(R.string.saveAndExit, ExitDialogListener(this@VideoEditActivity, 1))
            setNegativeButton(R.string.CapitalClose, DialogCancelListener(1))
            setMessage(R.string.exitConfirm)
            show()
        }
    }

    @JvmField
    var mediaPlayer: MediaPlayer = MediaPlayer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        try {
            // Two launch shapes: a "uri" extra means the template is unpacked by AudioPathUtils
            // and its images read from disk; otherwise a serialized ReelsContent and a "path"
            // extra supply them.
            if (intent.extras?.getString("uri") != null) {
                videoName = intent.extras?.getString("uri").toString()
                AudioPathUtils.prepareContent(this, videoName)
                // listFiles returns null when the images folder is missing, which gives an empty
                // list; its order is not guaranteed, so the adapter shows the jpg files in
                // whatever order the file system returns.
                val files = File(AudioPathUtils.getImagesPath(this)).listFiles()
                imageUris = if (files != null) {
                    files.filter { it.extension == "jpg" }
                        .map { Uri.fromFile(it) }
                        .toMutableList() as ArrayList<Uri>
                } else {
                    ArrayList()
                }
            } else {
                val content = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.extras?.getSerializable("content", ReelsContent::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.extras?.getSerializable("content") as ReelsContent
                }
                val path = intent.extras?.getString("path").toString()
                // Keeps the file name up to its first dot, so ".../song.v2.mp4" gives "song"; a
                // name without a dot is used whole.
                videoName = File(path).let { file ->
                    val name = file.name
                    val index = name.indexOf(".")
                    if (index != -1) {
                        name.substring(0, index)
                    } else name
                }
                content?.let {
                    // Each comma-separated name maps to filesDir/content/temp/<name>.jpg, so "a,b"
                    // gives temp/a.jpg and temp/b.jpg; these files are not checked for existence
                    // here.
                    val images = content.imgname.split(",")
                    imageUris = images.map {
                        var image = "${filesDir.path}/content/temp"
                        image += "" + File.separator + it + ".jpg"
                        Uri.fromFile(File(image))
                    }.toMutableList() as ArrayList<Uri>
                }
            }
            setupPreview(true)
            setupViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupPreview(play: Boolean) {
        binding.lvAnimationView.repeatCount = LottieDrawable.INFINITE
        binding.lvAnimationView.repeatMode = LottieDrawable.RESTART
        try {
            // The second argument is Lottie's cache key; here it is the video name, while the
            // export path uses the key "Hh".
            val composition = LottieCompositionFactory.fromJsonInputStreamSync(
                FileInputStream(AudioPathUtils.getJsonPath(this)),
                videoName
            ).value

            // Images are read from the absolute images path; the delegate set below can also
            // supply bitmaps for the animation.
            binding.lvAnimationView.setImageAssetsFolder(AudioPathUtils.getImagesPath(this))
            composition?.let {
                binding.lvAnimationView.setComposition(it)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        val delegate = MediaPickerCallback(this, 4)
        binding.lvAnimationView.setImageAssetDelegate(delegate)

        val listener = AnimatedValueListener(this, 1)
        binding.lvAnimationView.addAnimatorUpdateListener(listener)
        // With play false only the composition and listeners are set up; with true the audio file,
        // when present, is loaded into the shared mediaPlayer and looped along with the animation.
        if (play) {
            try {
                if (File(AudioPathUtils.getAudioPath(this)).exists()) {
                    val input = FileInputStream(AudioPathUtils.getAudioPath(this))
                    mediaPlayer.setDataSource(input.fd)
                    mediaPlayer.prepare()
                    input.close()
                    mediaPlayer.isLooping = true
                }
                mediaPlayer.start()
                binding.lvAnimationView.playAnimation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setupViews() {
        binding.apply {
            // The view reports milliseconds and the Long division truncates: 12500 ms gives 12,
            // shown as "00:12" below. The GMT zone stops the local offset from shifting the
            // formatted minutes.
            durationSeconds = (lvAnimationView.duration / 1000).toFloat()
            val sdf = SimpleDateFormat("mm:ss", Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            videoDuration.text = sdf.format(Date((durationSeconds.toLong() * 1000)))
            backButton.setOnClickListener(EditControlsListener(binding, this@VideoEditActivity, 3))
            nextButton.setOnClickListener(ActivityClickListener(this@VideoEditActivity, 0))
            readMore.setOnClickListener(EditControlsListener(binding, this@VideoEditActivity, 0))
            previewImageList.adapter = MediaAdapter(imageUris)

            audioMusic.setOnClickListener(EditControlsListener(binding, this@VideoEditActivity, 1))
            audioTextMusic.setOnClickListener(EditControlsListener(binding, this@VideoEditActivity, 2))
            lvAnimationView.setOnTouchListener(TouchListener(this@VideoEditActivity, 1))

            seekBar.setOnSeekBarChangeListener(SeekBarListener(this@VideoEditActivity,binding))
        }
    }

    /**
     * The preview is paused before the dialog appears, so audio and animation stop while frames
     * are rendered off a separate LottieDrawable.
     */
    fun startExport() {
        val alertDialog = Dialog(this, R.style.AlertDialogTheme)
        val dialogView = layoutInflater.inflate(R.layout.ab_loading, null)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCancelable(false)
        progressBar = dialogView.findViewById<View>(R.id.progressBarFinish) as ProgressBar?
        progressText = dialogView.findViewById<View>(R.id.text_view_finish) as TextView?
        alertDialog.setContentView(dialogView)
        (alertDialog.findViewById<View>(R.id.closeButton) as ImageView).setOnClickListener(
            ActivityClickListener(this, 1)
        )
        setPlaying(true)
        alertDialog.show()
        try {
            // A fresh one-element array, so holders of it can update the shared progress count in
            // place; each export starts it at zero.
            progressCounter = intArrayOf(0)
            progressBar?.visibility = View.VISIBLE
            progressText?.visibility = View.VISIBLE
            progressBar?.progress = 0
            progressText?.text = "0%"

            val composition = LottieCompositionFactory.fromJsonInputStreamSync(
                FileInputStream(AudioPathUtils.getJsonPath(this)),
                "Hh"
            ).value
            val lottieDrawable = loadComposition()
            val duration = lottieDrawable.composition.duration
            val width: Int
            val height: Int
            // Wider-than-tall templates export at 640x420; any other shape, square included,
            // exports at 720x1280.
            if (lottieDrawable.intrinsicWidth > lottieDrawable.intrinsicHeight) {
                width = 640
                height = 420
            } else {
                width = 720
                height = 1280
            }

            // The composition's frame rate is truncated to an Int, so 29.97 gives 29, and 0 is
            // used when no composition was parsed.
            val config = ExportConfig(
                composition?.frameRate?.toInt() ?: 0,
                width,
                height,
                createOutputFile()
            )
            renderer = FrameRenderer(lottieDrawable)
            val exporter = Mp4Exporter(
                config,
                renderer!!,
                exportListener,
                ProgressCallback(this, duration)
            )
            // Runs the export in the background
            GlobalScope.launch(
                Dispatchers.IO,
                CoroutineStart.DEFAULT,
                ExportTask(exporter, null)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmField
    var isProcessing = false
    @JvmField
    var isReady = false
    @JvmField
    var progressBar: ProgressBar? = null
    @JvmField
    var progressText: TextView? = null
    @JvmField
    var progressCounter = intArrayOf(0)
    val exportListener = ExportListener(this, 1)
    var renderer: FrameRenderer? = null

    /**
     * Deletes both the given output path and the current videoFile, then closes the screen;
     * exceptions are only printed, so finish is skipped if one is thrown.
     */
    fun discardVideo(outputFile: String?) {
        try {
            if (outputFile != null && File(outputFile).exists()) {
                File(outputFile).delete()
            }
            if (videoFile.exists()) {
                videoFile.delete()
            }
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a separate drawable for rendering so the on-screen view is not driven by the
     * exporter. If the current thread has a Looper, ViewUpdater code 3 is posted 100 ms later with
     * this drawable; without one that step is skipped. On failure an empty drawable is still
     * returned.
     */
    fun loadComposition(): LottieDrawable {
        val lottieDrawable = LottieDrawable()
        try {
            val composition = LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(AudioPathUtils.getJsonPath(this)), "Hh").value
            lottieDrawable.setComposition(composition)
            val imageAssetsFolder = AudioPathUtils.getImagesPath(this)
            lottieDrawable.setImagesAssetsFolder(imageAssetsFolder)
            val delegate = MediaPickerCallback(this, 0)
            lottieDrawable.setImageAssetDelegate(delegate)

            val looper = Looper.myLooper()
            if (looper != null) {
                Handler(looper).postDelayed(ViewUpdater(this, 3, lottieDrawable), 100L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return lottieDrawable
    }

    @JvmField
    var pendingCount = 0
    var isSaved = false

    /** Whether the preview is paused; a tap on the animation flips it. */
    @JvmField
    var playing = false

    fun updatePlayback(playing: Boolean) = setPlaying(playing)

    /**
     * true pauses both the media player and the animation; false starts the player and resumes the
     * animation. The player is paused only when playing, since it may not be in a state that
     * allows pause.
     */
    fun setPlaying(playing: Boolean) {
        try {
            if (playing) {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                }
                binding.lvAnimationView.pauseAnimation()
            } else {
                mediaPlayer.start()
                binding.lvAnimationView.resumeAnimation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createOutputFile(): File {
        try {
            // Outputs go to filesDir/FinalVideo; mkdir creates only that last folder.
            val filePath = "${filesDir.path}${File.separator}FinalVideo${File.separator}"
            val saveFile = File(filePath)
            if (!saveFile.exists() || !saveFile.isDirectory) {
                saveFile.mkdir()
            }
            // The timestamp has one-second resolution, so two exports within the same second share
            // a name; the older file is then deleted and an empty one created.
            val timeStamp: String = SimpleDateFormat("dd-MMM-yyyy-HHmmss", Locale.getDefault()).format(Calendar.getInstance().time)
            videoFile = File(saveFile.absolutePath,"Vid_$timeStamp.mp4")
            if (videoFile.exists()) {
                videoFile.delete()
            }
            videoFile.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videoFile
    }

    lateinit var videoFile : File
    /**
     * Pausing here and resuming in onResume keeps audio and animation silent while the screen is
     * hidden.
     */
    override fun onPause() {
        super.onPause()
        try {
            setPlaying(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the same mediaPlayer object cannot be used again; the field is never
        // replaced.
        mediaPlayer.release()
    }

    override fun onResume() {
        super.onResume()
        try {
            setPlaying(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Turns the editor's controls on or off while an export or a music change runs. */
    fun setControlsEnabled(enabled: Boolean) {
        // Only these four views are switched; the back, next, seek bar and text-music controls
        // keep their state.
        binding.readMore.isEnabled = enabled
        binding.audioMusic.isEnabled = enabled
        binding.previewImageList.isEnabled = enabled
        binding.lvAnimationView.isEnabled = enabled
    }

    /**
     * Second export step: muxes the encoded video with the template's audio into [path] with
     * FFmpeg. The encoded video moves to the cache first, so the result can take its name.
     */
    fun processOutput(path: String) {
        // For a target "/out/Vid_a.mp4" the encoded file becomes cacheDir/encoded_Vid_a.mp4.
        val encoded = File(cacheDir, "encoded_" + File(path).name)
        videoFile.renameTo(encoded)
        // videoFile now names the cache copy, so a later discardVideo deletes that copy rather
        // than the old path.
        videoFile = encoded
        // Like the export, the FFmpeg task runs on GlobalScope with the IO dispatcher and is not
        // cancelled with the activity.
        GlobalScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, FfmpegCommandTask(this, path, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
