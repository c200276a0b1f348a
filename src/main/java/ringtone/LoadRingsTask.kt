/*
 * Fetches the full ring list with a form-encoded POST to the configured API. It publishes the
 * result through `ringsState` and saves it in the background with `StoreRingsCoroutine`. If the
 * response is not 200, or anything throws (including JSON parsing), it falls back to the cached
 * rings. The request blocks, so `loadRings` runs this on the IO dispatcher. If there is no cache,
 * the method returns without emitting, and the state flow keeps its earlier value.
 */
package ringtone

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.DatumRing
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.RingDataVo
import app.settings.Defaults
import app.json.JsonConverter
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LoadRingsTask(
    private val context: Context,
    private val viewModel: ReelsViewModel
) {
    suspend fun run() {
        try {

            val httpClient = OkHttpClient.Builder().build()
            val form = FormBody.Builder()
            form.add(Defaults.PAGE_NUMBER, Defaults.PAGE_NUMBER_VALUE)
            form.add(Defaults.PAGE_SIZE, "-1")
            val body = form.build()

            val request = Request.Builder()
            // The URL is server plus path, each trimmed, so stray whitespace in the settings
            // doesn't break it.
            request.url(
                Defaults.api_server.trim() + Defaults.java.trim()
            )
            request.method("POST", body)
            // The API key and security code headers take both their names and their values from
            // `Defaults`.
            request.addHeader(
                Defaults.api_key_name.trim(),
                Defaults.api_key.trim()
            )
            request.addHeader(
                Defaults.security_code_name.trim(),
                Defaults.security_code.trim()
            )
            request.addHeader(
                "Content-Type",
                "application/x-www-form-urlencoded"
            )


            val call = httpClient.newCall(
                request.build()
            )
            val response = call.execute()

            if (response.code == 200) {
                val ringDataVo: RingDataVo = JsonConverter(2)
                    .fromJson(RingDataVo::class.java, response.body!!.string())

                // A 202 status inside the body ends loading with a toast and emits nothing, so
                // `ringsState` keeps its previous value.
                if (ringDataVo.statuscode == 202) {
                    // A toast needs a looper thread; this task runs on an IO thread.
                    withContext(Dispatchers.Main) { Toast.makeText(context, "No more songs", Toast.LENGTH_SHORT).show() }
                    return
                }

                val rings = ringDataVo.data

                viewModel.ringsState.emit(ResponseState.Success(rings))

                // Saving is launched on `viewModelScope` and not awaited, so this task returns
                // right after emitting. The cast turns `StoreRingsCoroutine` into the block type
                // that `launch` expects.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO, block = StoreRingsCoroutine(
                        rings,
                        viewModel,
                        context, null
                    ) as suspend CoroutineScope.() -> Unit)
            } else {
                // With no cached list, the task returns silently. Otherwise the cached rings are
                // both emitted and appended to `viewModel.rings`.
                val rings: ArrayList<DatumRing> = viewModel.cache.getDatumRings() ?: return


                viewModel.ringsState.emit(ResponseState.Success(rings))

                viewModel.rings.addAll(rings)
            }

        } catch (e: Exception) {
            e.printStackTrace()


            // The exception path uses the same cache fallback as a non-200 response.
            val rings: ArrayList<DatumRing> = viewModel.cache.getDatumRings() ?: return

            viewModel.ringsState.emit(ResponseState.Success(rings))

            viewModel.rings.addAll(rings)
        }
    }
}
