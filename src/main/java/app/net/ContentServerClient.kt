package app.net

import app.api.ApiService
import app.settings.Defaults
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Network access to the content server: a Retrofit ApiService and plain file downloads.
 */
class ContentServerClient private constructor() {
    /**
     * One client serves both the service and downloads, so both share its connection pool.
     */
    private val client = OkHttpClient()

    /**
     * Each call builds a new Retrofit; baseUrl throws if the server setting is not a valid http(s)
     * URL.
     */
    fun service(): Any = Retrofit.Builder()
        .baseUrl(Defaults.urlStart.value)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    companion object {
        private val instance = ContentServerClient()

        @JvmStatic
        fun instance(): ContentServerClient? = instance

        /** Saves the body of a GET of url into target; throws on a failed request. */
        @JvmStatic
        fun download(url: String, target: File) {
            // This blocks until the whole body is read, so keep it off the main thread.
            instance.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code)
                // The body is streamed, not held in memory; a failed copy can leave target partly
                // written.
                target.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
            }
        }
    }
}
