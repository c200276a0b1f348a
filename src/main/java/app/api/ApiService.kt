package app.api

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.EncryptedData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/**
 * The content server's devotional list: the encrypted list at a full URL, with the given headers.
 */
interface ApiService {
    @GET
    suspend fun fetch(@HeaderMap headers: Map<String, String>, @Url url: String): Response<EncryptedData>
}
