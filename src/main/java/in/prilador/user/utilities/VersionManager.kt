/*
 * Decides whether the installed build is at least the newest version code the server reports, and
 * caches that code in a preferences file. requestValidAppVersion asks the server when online,
 * stores any new code, and on every path reports the outcome once through the listener; offline or
 * failed calls fall back to the cached code.
 */
package `in`.prilador.user.utilities

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import `in`.prilador.user.BuildConfig
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.network.response.CheckVersionResponse
import `in`.prilador.user.utilities.Utilities.showToast

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VersionManager(private val context: Context) {

    interface VersionManagerListener {
        fun versionStatus(isValid: Boolean)
    }

    var versionManagerListener: VersionManagerListener? = null

    private val versionFile = "version"
    private val keyValidVersionCode: String = "validVersionCode"


    /**
     * Defaults to 1 when nothing is stored, so before any successful check every build with
     * version code 1 or higher counts as current.
     */
    internal var latestVersionCode: Int = 1

    init {
        context.getSharedPreferences(versionFile, Context.MODE_PRIVATE).let {
            latestVersionCode = it.getInt(keyValidVersionCode, 1)
        }
    }

    fun save() {
        context.getSharedPreferences(versionFile, Context.MODE_PRIVATE).edit().let {
            it.putInt(keyValidVersionCode, latestVersionCode)
            it.commit()
        }
    }

    /**
     * The context parameter, not the constructor's, is used for the network check and the toasts;
     * _loading is set to true only once a request is actually sent.
     */
    fun requestValidAppVersion(context: Context, bearerToken: String, _loading: MutableLiveData<Boolean>) {
        if (!APIClient.isNetworkAvailable(context)) {
            triggerCallbackWithAvailableValue()
            return
        }
        _loading.value = true
        APIClient.getAPIService().checkAppVersion(
            bearerToken,
            BuildConfig.VERSION_CODE.toString()
        ).enqueue(object : Callback<CheckVersionResponse> {
            override fun onResponse(call: Call<CheckVersionResponse>, response: Response<CheckVersionResponse>) {

                _loading.value = false

                if (!response.isSuccessful) {
                    triggerCallbackWithAvailableValue()
                    showToast(context, "Server Unavailable", Toast.LENGTH_LONG)
                    return
                }

                val checkVersionResponse: CheckVersionResponse? = response.body()

                // A missing body or a success of 0 keeps the cached code and shows no toast.
                if (checkVersionResponse == null || checkVersionResponse.success == 0) {
                    triggerCallbackWithAvailableValue()
                    return
                }

                checkVersionResponse?.let {
                    latestVersionCode = it.latestVersionCode
                    save()
                    triggerCallbackWithAvailableValue()
                }

            }

            // Any failure still notifies the listener from the cached code before the toast;
            // timeouts get a retry message.
            override fun onFailure(call: Call<CheckVersionResponse>, t: Throwable) {
                _loading.value = false

                triggerCallbackWithAvailableValue()

                if (t is SocketTimeoutException) {
                    showToast(context, "Connection Lost, please try again", Toast.LENGTH_SHORT)
                } else {
                    showToast(context, "Could not connect to server", Toast.LENGTH_SHORT)
                }

            }


        })
    }

    fun triggerCallbackWithAvailableValue() {
        versionManagerListener?.versionStatus(isLatestVersionCode())
    }

    fun isLatestVersionCode(): Boolean {
        // For example, build 5 against a stored 7 gives false, while build 7 or 8 gives true.
        return BuildConfig.VERSION_CODE >= latestVersionCode
    }

}
