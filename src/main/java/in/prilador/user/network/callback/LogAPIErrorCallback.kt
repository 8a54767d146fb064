/*
 * Singleton Retrofit callback for LogAPIResponse calls; both onFailure and onResponse have empty
 * bodies, so every result and error is dropped.
 */
package `in`.prilador.user.network.callback

import `in`.prilador.user.network.response.LogAPIResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object LogAPIErrorCallback : Callback<LogAPIResponse> {
    override fun onFailure(call: Call<LogAPIResponse>, t: Throwable) {

    }

    override fun onResponse(call: Call<LogAPIResponse>, response: Response<LogAPIResponse>) {

    }

}
