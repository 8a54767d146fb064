/*
 * Builds one Retrofit APIService on first use against baseUrl, with a default Gson converter and
 * an OkHttp client that times out after 30 seconds when connecting or waiting on a read; later
 * calls reuse that service. Callers get the service through getAPIService, can ask
 * isNetworkAvailable whether a connected active network exists, and can pass a failure's Throwable
 * to parseFailedResponse for a message to show.
 */
package `in`.prilador.user.network

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object APIClient {
    private const val APP_URL = "https://grievance-portal.example/api/"

    /** The system property portal.url points the app at another portal (the stand-in); else APP_URL. */
    val baseUrl: String = System.getProperty("portal.url") ?: APP_URL

    private var apiService: APIService? = null

    // Lazily builds the service once, guarded by double-checked locking
    fun getAPIService(): APIService =
        apiService ?: synchronized(this) {
            // Checked again under the lock so that two threads which both saw null do not build
            // two services.
            apiService ?: buildAPIService().also { apiService = it }
        }

    private fun buildAPIService(): APIService {

        val gson: Gson = GsonBuilder()
            .create()

        val httpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return retrofit.create(APIService::class.java)
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * Picks the message by exception type and appends its simple class name, so a
     * SocketTimeoutException gives 'Connection Lost, please try again - SocketTimeoutException';
     * only timeouts skip printing the stack trace.
     */
    fun parseFailedResponse(t: Throwable): String {
        return when (t) {
            is SocketTimeoutException -> "Connection Lost, please try again - ${t.javaClass.simpleName}"
            is MalformedJsonException, is JsonSyntaxException -> {
                t.printStackTrace()
                "SERVER sent invalid response - ${t.javaClass.simpleName}"
            }

            else -> {
                t.printStackTrace()
                "Could not connect to SERVER - ${t.javaClass.simpleName}"
            }
        }
    }
}
