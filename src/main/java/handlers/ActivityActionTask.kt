/*
 * Carries out one deferred action chosen by type, with owner and argument cast to what that action
 * needs. Type 0 shares a video file from PlayVideoActivity through a chooser. Type 1 opens
 * PlayVideoActivity for a named file in the FinalVideo folder under filesDir. Any other type
 * handles a button press in DarshanActivity: owner is the pressed view, and it is compared by
 * identity with the activity's binding buttons, so a view that matches none does nothing. Because
 * the class is a () -> Unit, an instance can be passed wherever a plain function is expected, and
 * call is just another name for invoke.
 */
package handlers

import app.ringtone.ui.PrivavanViewHolder
import anim.CustomInterpolator
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import app.pelberia.bhandari.shiva.mahadev.ringtone.R
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.PlayVideoActivity
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoListActivity
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.DarshanActivity
import callbacks.ActivityCallback
import settings.SettingsDialogFragment
import java.io.File

class ActivityActionTask(
    val owner: Any,
    val type: Int,
    val argument: Any
) : () -> Unit {
    fun call() = invoke()

    override fun invoke() {
        when (type) {
            0 -> {
                val activity = owner as PlayVideoActivity
                // argument must be a file path string. FileProvider throws if the file lies
                // outside the roots declared for the provider authority, and the catch at the end
                // of the branch handles that.
                val path = argument as String
                val file = File(path)
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.setType("video/*")
                    val uri = FileProvider.getUriForFile(
                        activity, activity.packageName + ".provider", file
                    )
                    // The read grant lets the app picked in the chooser open the content uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    // The text extra is the share message resource, filled with the app name and a
                    // store address built from this package name.
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        activity.resources.getString(
                            R.string.share_msg,
                            activity.getString(R.string.app_name),
                            "https://play.google.com/store/apps/details?id=" + activity.packageName
                        )
                    )
                    activity.startActivity(
                        Intent.createChooser(
                            intent,
                            activity.resources.getString(R.string.share_via_str)
                        )
                    )
                } catch (e: Exception) {
                    // Failures are only logged, and the user gets no message.
                    e.printStackTrace()
                }
            }

            1 -> {
                val holder = owner as PrivavanViewHolder
                val name = argument as String
                val itemBinding = holder.binding
                // Both context and listContext come from the same row root view, and that view
                // must sit inside a VideoListActivity or the cast below throws.
                val context = (itemBinding.root as LinearLayout).context
                val layout = itemBinding.root
                val intent = Intent(layout.context, PlayVideoActivity::class.java)
                val listContext = layout.context
                val path = (listContext as VideoListActivity).filesDir.path
                val separator = File.separator
                // Example: with a filesDir path of /d/files and a name of a.mp4, the extra is
                // /d/files/FinalVideo/a.mp4.
                val folder = path + separator + "FinalVideo" + separator
                context.startActivity(intent.putExtra("path", "$folder$name"))
            }

            else -> {

                val view = owner as View
                val activity = argument as DarshanActivity
                // The identity test (===) works because the binding holds the very view objects
                // that receive the clicks.
                if (view === activity.binding.playButton) {
                    // The main player toggles between pause and start, and the button icon shows
                    // the action the next tap will take.
                    if (activity.mediaPlayer.isPlaying) {
                        activity.mediaPlayer.pause()
                        activity.binding.playButton.setImageResource(R.drawable.ic_play)
                    } else {
                        activity.mediaPlayer.start()
                        activity.binding.playButton.setImageResource(R.drawable.ic_pause)
                    }
                } else if (view === activity.binding.settingButton) {
                    // The dialog reports back through an ActivityCallback of type 2 bound to this
                    // activity.
                    val settingsDialog = SettingsDialogFragment()
                    settingsDialog.listener = ActivityCallback(activity, 2)
                    settingsDialog.show(activity.supportFragmentManager, "setting_fragment")
                } else if (view === activity.binding.introButton) {
                    try {
                        // An intro that is already playing is stopped, released and replaced by a
                        // fresh player from a raw resource, so the start below plays it from the
                        // beginning. A player that is not playing is started as it is.
                        if (activity.introPlayer != null) {
                            if (activity.introPlayer!!.isPlaying) {
                                activity.introPlayer!!.stop()
                                activity.introPlayer!!.release()
                                activity.introPlayer = MediaPlayer.create(activity, R.raw.jay_pelberia_cha)
                            }
                        }

                        // If introPlayer is null here, the !! throws and the catch logs it, so
                        // only the blink below still runs.
                        activity.introPlayer!!.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The blink runs whether or not the sound started, because it sits outside the
                    // try.
                    val animBlink = AnimationUtils.loadAnimation(
                        activity, R.anim.blink_animation
                    )

                    activity.binding.introButton.startAnimation(animBlink)
                } else if (view === activity.binding.outroButton) {
                    try {
                        val scaleAnim = AnimationUtils.loadAnimation(
                            activity, R.anim.scale_up_down
                        )
                        scaleAnim.interpolator = CustomInterpolator(1)
                        activity.binding.outroImage.startAnimation(scaleAnim)
                        // The outro follows the same restart rule as the intro: a playing outro is
                        // swapped for a fresh player, so start begins it again.
                        if (activity.outroPlayer != null) {
                            if (activity.outroPlayer!!.isPlaying) {
                                activity.outroPlayer!!.stop()
                                activity.outroPlayer!!.release()
                                activity.outroPlayer = MediaPlayer.create(activity, R.raw.aarti_ganesh)
                            }
                        }

                        activity.outroPlayer!!.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (view === activity.binding.dropButton) {
                    try {
                        val scaleAnim = AnimationUtils.loadAnimation(
                            activity, R.anim.scale_up_down
                        )
                        scaleAnim.interpolator = CustomInterpolator(1)
                        activity.binding.dropButton.startAnimation(scaleAnim)
                        // xor true flips the flag: false becomes true on one tap, and true becomes
                        // false on the next.
                        activity.isDropping = activity.isDropping xor true
                        if (activity.isDropping) {
                            // i runs over 1 and 2, so dropTask is posted twice with zero
                            // delay. This happens only when drawables is set.
                            val delayMillis = 0
                            val repeat = 3
                            var i = 1
                            while (i < repeat) {
                                if (activity.binding.dropAnimationView.drawables != null) {
                                    activity.binding.dropAnimationView.paused = false
                                    activity.binding.dropAnimationView.visibility = View.VISIBLE
                                    activity.binding.dropAnimationView.postDelayed(
                                        activity.binding.dropAnimationView.dropTask,
                                        delayMillis.toLong()
                                    )
                                }
                                i++
                            }
                        } else {
                            // The next tap stops the animation whether or not any drops were ever
                            // posted.
                            activity.binding.dropAnimationView.stopAnimation()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (view === activity.binding.flowerButton) {
                    try {
                        // The flower overlay's visibility holds the on/off state, and the icon is
                        // set to match it.
                        if (activity.binding.flowerView.visibility == View.VISIBLE) {
                            activity.binding.flowerView.visibility = View.GONE
                            activity.binding.flowerButton.setImageResource(R.drawable.ic_flower_off)
                        } else {
                            activity.binding.flowerView.visibility = View.VISIBLE
                            activity.binding.flowerButton.setImageResource(R.drawable.ic_flower_on)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (view === activity.binding.toneButton) {
                    try {
                        // A playing tone is stopped and swapped for a fresh, unstarted player
                        // before the toggle. Turning the bell off therefore leaves it silent, and
                        // turning it on starts the tone from the beginning.
                        if (activity.tonePlayer != null) {
                            if (activity.tonePlayer!!.isPlaying) {
                                activity.tonePlayer!!.stop()
                                activity.tonePlayer!!.release()
                                activity.tonePlayer = MediaPlayer.create(activity, R.raw.ganesh_dhun)
                            }
                        }

                        // A visible toneView means the bell is on, so this branch turns it off.
                        if (activity.binding.toneView.visibility == View.VISIBLE) {
                            activity.binding.toneView.clearAnimation()
                            activity.binding.toneView.visibility = View.GONE
                            activity.binding.toneButton.setImageResource(R.drawable.ic_bell_off)
                        } else {
                            val shake = AnimationUtils.loadAnimation(
                                activity, R.anim.shake_bell_animation
                            )
                            // The bell shakes without end.
                            shake.repeatCount = Animation.INFINITE
                            activity.binding.toneImage.startAnimation(shake)
                            // Looping makes the tone repeat until a later tap stops it.
                            activity.tonePlayer!!.isLooping = true
                            activity.tonePlayer!!.start()
                            activity.binding.toneView.visibility = View.VISIBLE
                            activity.binding.toneButton.setImageResource(R.drawable.ic_bell_on)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
