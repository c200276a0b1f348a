/*
 * Holds one snapshot of the reels player screen: playback progress, duration text, track name,
 * image URL, audio file and loader visibility.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.reels.model

import android.view.View
import java.io.File

/**
 * With every default, ReelsUiState() is an empty, paused state with the loader hidden; loading
 * takes a View visibility constant, and only isPlaying can change in place.
 */
data class  ReelsUiState(
    val playerProgress: Float = 0f,
    val maxProgress: Float = 0f,
    val totalDuration: String = "",
    val playedDuration: String = "",
    val name: String = "",
    val imgUrl: String = "",
    val audioFile: File?=null,
    val loading: Int = View.GONE,
    var isPlaying: Boolean = false
)
