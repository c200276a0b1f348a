/*
 * Gson response envelope: a ReelsContent list plus a message and a status code, defaulting to
 * empty and zero.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.model

import com.google.gson.annotations.SerializedName as JsonName

data class ReelsData(
    @JsonName("data")
    val data: List<ReelsContent> = emptyList(),

    @JsonName("message")
    val message: String = "",

    @JsonName("statuscode")
    val statuscode: Int = 0
)
