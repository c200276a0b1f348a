package ringtone

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseState
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.DatumRing
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.RingDataVo
import app.settings.Defaults
import C2.o_2
import d5.w_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches the ring list and publishes it through ringsState; any value other than 200 below, or
 * any exception, falls back to the cached rings instead.
 */
class LoadRingsTask(
    private val context: Context,
    private val viewModel: ReelsViewModel
) {
    suspend fun run() {
        try {

            val httpClient = d5.u_2().a()
            val restApiService = d5.u_2(httpClient)
            val ringsFilter = g1.a_2()
            ringsFilter.c(Defaults.PAGE_NUMBER, Defaults.PAGE_NUMBER_VALUE)
            // The page size is sent as the string "-1".
            ringsFilter.c(Defaults.PAGE_SIZE, "-1")
            val body = d5.k_2(ringsFilter.l, ringsFilter.m)

            val request: E1.a_2 = E1.a_2()
            request.r(
                Defaults.api_server.trim() + Defaults.java.trim()
            )
            request.l("POST", body)
            request.c(
                Defaults.api_key_name.trim(),
                Defaults.api_key.trim()
            )
            request.c(
                Defaults.security_code_name.trim(),
                Defaults.security_code.trim()
            )
            request.c(
                "Content-Type",
                "application/x-www-form-urlencoded"
            )


            val call = h5.n_2(
                restApiService, w_2(request), false
            )
            val response = call.f()

            if (response.n == 200) {
                val ringDataVo: RingDataVo = o_2(2)
                    .e(RingDataVo::class.java, response.q?.n())

                // A statuscode of 202 returns without emitting, so ringsState keeps whatever it
                // held before.
                if (ringDataVo.statuscode == 202) {
                    Toast.makeText(context, "No more songs", Toast.LENGTH_SHORT).show()
                    return
                }

                val rois = ringDataVo.data

                // Emitted before storing, so observers get the list without waiting for the store,
                // which runs in its own coroutine on the IO dispatcher.
                viewModel.ringsState.emit(ResponseState.Success(rois))

                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    StoreRingsCoroutine(
                        rois,
                        viewModel,
                        context
                    ).run()
                }
            } else {
                // With no cached rings this returns and ringsState is left unchanged.
                val rois: ArrayList<DatumRing> = viewModel.cache.getDatumRings() ?: return


                viewModel.ringsState.emit(ResponseState.Success(rois))

                viewModel.rings.addAll(rois)
            }

        } catch (e: Exception) {
            // Parsing failures land here too and take the same cache path as a value other than
            // 200.
            e.printStackTrace()


            val rois: ArrayList<DatumRing> = viewModel.cache.getDatumRings() ?: return

            viewModel.ringsState.emit(ResponseState.Success(rois))

            viewModel.rings.addAll(rois)
        }
    }
}
