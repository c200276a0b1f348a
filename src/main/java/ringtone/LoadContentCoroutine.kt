package ringtone

import android.content.Context
import app.json.JsonConverter
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.ReelsData
import app.settings.Defaults
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.coroutines.Continuation

/**
 * Fetches the reel templates (GET server + reels with the request header), stores them through
 * SaveReelsCoroutine and then publishes them in the view model's repository. A failed request
 * leaves the repository as it was.
 */
class LoadContentCoroutine(
    private val context: Context,
    private val viewModel: RingtoneViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val request = Request.Builder()
                .url(Defaults.api_server.trim() + Defaults.setting("reels").trim())
                .addHeader(AppConfig.requestKey.value.trim(), AppConfig.requestValue.value.trim())
                .build()
            // Any status other than 200 leaves invoke with nothing saved or emitted; use closes
            // the response either way.
            val body = OkHttpClient().newCall(request).execute().use { response ->
                if (response.code != 200) return
                // string() reads the whole body into memory.
                response.body!!.string()
            }
            val reels = JsonConverter(2).fromJson(ReelsData::class.java, body).data
            // Saved before it is emitted, so observers only get reels that are already stored.
            withContext(scope.coroutineContext, SaveReelsCoroutine(viewModel, reels, context, null) as suspend CoroutineScope.() -> Any?)
            viewModel.repository.emit(ResponseState.Success(reels))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
