/*
 * Gson model for one reels item: four strings defaulting to empty, Serializable so Java
 * serialization can write it whole.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.model

import com.google.gson.annotations.SerializedName as JsonName

import java.io.Serializable

data class ReelsContent(
    @JsonName("zippath") val zippath: String = "",
    @JsonName("preview") val preview: String = "",
    @JsonName("videopath") val videopath: String = "",
    @JsonName("imgname") val imgname: String = ""
) : Serializable
