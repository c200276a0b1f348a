/*
 * Gson model carrying iv, data and hmac strings, each defaulting to empty when unset.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.model

import com.google.gson.annotations.SerializedName as JsonName

data class EncryptedData(
    @JsonName("iv")
    val iv: String = "",
    @JsonName("data")
    val data: String = "",
    @JsonName("hmac")
    val hmac: String = ""
)
