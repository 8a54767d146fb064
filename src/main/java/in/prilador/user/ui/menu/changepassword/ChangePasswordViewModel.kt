/*
 * Sends the change-password request and exposes its outcome. loadingFullScreen spans the request,
 * infoMessage carries the text to show, and the plain changePasswordSuccess flag tells the
 * observer whether that text reports success. On success the flag is set before the message, so an
 * observer reacting to the message already sees true.
 */
package `in`.prilador.user.ui.menu.changepassword

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.network.response.ChangePasswordResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordViewModel(application: Application) : AndroidViewModel(application) {

    private val _loading = MutableLiveData<Boolean>()
    private val _loadingFullScreen = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean> = _loading
    val loadingFullScreen: LiveData<Boolean> = _loadingFullScreen

    /**
     * Starts with no value, unlike the loading fields, so observers are not called until
     * clearState or a request sets it.
     */
    private val _infoMessage = MutableLiveData<String?>()
    val infoMessage: LiveData<String?> = _infoMessage

    var changePasswordSuccess: Boolean = false

    init {
        _loading.value = false
        _loadingFullScreen.value = false
    }

    fun clearState() {
        changePasswordSuccess = false
        _infoMessage.value = ""
    }

    fun changePassword(
        bearerToken: String,
        userId: String,
        currentPassword: String,
        newPassword: String
    ) {
        // A missing connection yields only a message; changePasswordSuccess and the loading fields
        // are left as they are.
        if (!APIClient.isNetworkAvailable(getApplication())) {
            _infoMessage.value = "No Internet connection"
            return
        }
        _loadingFullScreen.value = true
        APIClient.getAPIService().changePassword(
            bearerToken,
            userId,
            currentPassword,
            newPassword
        ).enqueue(object : Callback<ChangePasswordResponse?> {
            override fun onResponse(
                call: Call<ChangePasswordResponse?>,
                response: Response<ChangePasswordResponse?>
            ) {
                _loadingFullScreen.value = false
                if (!response.isSuccessful) {
                    _infoMessage.value =
                        response.code().toString() + " - Server denied request, please try again"
                    return
                }
                val changePasswordResponse: ChangePasswordResponse? = response.body()
                // Success needs a body whose success field is nonzero. Any other outcome,
                // including a null body or a success of 0, shows the server's responseMessage and
                // clears the flag.
                changePasswordResponse?.success?.let {
                    if (it != 0) {
                        changePasswordSuccess = true
                        _infoMessage.value = changePasswordResponse.responseMessage.toString()
                        return
                    }
                }
                _infoMessage.value = changePasswordResponse?.responseMessage.toString()
                changePasswordSuccess = false
            }

            override fun onFailure(call: Call<ChangePasswordResponse?>, t: Throwable) {
                _loadingFullScreen.value = false
                _infoMessage.value = APIClient.parseFailedResponse(t)
                changePasswordSuccess = false
            }
        })
    }

}
