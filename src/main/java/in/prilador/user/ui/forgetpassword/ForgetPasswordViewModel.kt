/*
 * Drives a three-step password reset over the network: request an OTP for a mobile number, verify
 * it, then submit a new password. Each step checks connectivity, shows the full-screen loader and
 * enqueues a call. Its callback then clears the loader and posts a message to infoMessage. A
 * successful requestOTP stores registeredMobile and a successful verifyOTP stores enteredOTP, and
 * resetPassword sends both, so the steps must succeed in that order. The outcome of each step is
 * kept in a plain Boolean flag that the caller reads, not in LiveData.
 */
package `in`.prilador.user.ui.forgetpassword

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.network.response.BasicResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgetPasswordViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each flag is set true by its step's accepted reply and false by a rejected or failed one,
     * while a non-2xx HTTP reply leaves it unchanged. On success the flag is assigned before
     * infoMessage is posted, so an infoMessage observer already sees it.
     */
    var otpRequested: Boolean = false
    var otpVerified: Boolean = false
    var changePasswordSuccess: Boolean = false

    private val _loading = MutableLiveData<Boolean>().apply {
        value = false
    }
    val loading: LiveData<Boolean> = _loading
    private val _loadingFullScreen = MutableLiveData<Boolean>().apply {
        value = false
    }
    val loadingFullScreen: LiveData<Boolean> = _loadingFullScreen
    private val _infoMessage = MutableLiveData<String>()
    val infoMessage: LiveData<String> = _infoMessage
    private val _newPasswordErrorMessage = MutableLiveData<String>()
    val newPasswordErrorMessage: LiveData<String> = _newPasswordErrorMessage
    /**
     * Only requestOTP writes this, on success; verifyOTP and resetPassword send whatever it holds,
     * which is empty until then.
     */
    var registeredMobile = ""
        set(value) {
            field = value
        }
    /**
     * Holds the OTP that verifyOTP accepted, for resetPassword to send with the new password.
     */
    var enteredOTP = ""
        set(value) {
            field = value
        }

    /**
     * LiveData hands its latest value to new observers, so one attached after this gets the empty
     * text instead of the previous message. registeredMobile and enteredOTP keep their values.
     */
    fun clearState() {
        otpRequested = false
        otpVerified = false
        changePasswordSuccess = false
        _infoMessage.value = ""
    }

    fun requestOTP(mobile: String) {
        // With no connection the step ends here: no loader is shown, no call is made and the flag
        // keeps its value.
        if (!APIClient.isNetworkAvailable(getApplication())) {
            _infoMessage.value = "No Internet connection"
            return
        }
        // Cleared again in both the response and the failure callback.
        _loadingFullScreen.value = true
        val apiService = APIClient.getAPIService()
        apiService.forgetPasswordOTP(mobile)
            .enqueue(object : Callback<BasicResponse?> {
                override fun onResponse(
                    call: Call<BasicResponse?>,
                    response: Response<BasicResponse?>) {
                    _loadingFullScreen.value = false
                    if (response.isSuccessful) {
                        val basicResponse: BasicResponse? = response.body()
                        // A reply counts as accepted only with a body whose success is non-null
                        // and non-zero: success 1 takes this branch, while 0 or null goes to the
                        // else branch.
                        if (basicResponse != null && basicResponse.success != null && basicResponse.success != 0) {
                            otpRequested = true
                            registeredMobile = mobile
                            _infoMessage.value = basicResponse.responseMessage.toString()

                        } else {
                            // post response message
                            _infoMessage.value = basicResponse?.responseMessage.toString()
                            otpRequested = false
                        }
                    } else {
                        // The body is not read for a non-2xx status; for example, a 500 posts "500
                        // - Server denied request, please try again".
                        _infoMessage.value = "${response.code()} - Server denied request, please try again"
                    }
                }

                override fun onFailure(call: Call<BasicResponse?>, t: Throwable) {
                    _loadingFullScreen.value = false
                    // The throwable is turned into display text by APIClient.parseFailedResponse.
                    _infoMessage.value = APIClient.parseFailedResponse(t)
                    otpRequested = false
                }
            })
    }

    fun verifyOTP(otp: String) {
        if (!APIClient.isNetworkAvailable(getApplication())) {
            _infoMessage.value = "No Internet connection"
            return
        }
        _loadingFullScreen.value = true
        val apiService = APIClient.getAPIService()
        // Sends the number saved by requestOTP, not one passed in, so requestOTP must have
        // succeeded first.
        apiService.forgetPasswordVerifyOTP(registeredMobile, otp)
            .enqueue(object : Callback<BasicResponse?> {
                override fun onResponse(
                    call: Call<BasicResponse?>,
                    response: Response<BasicResponse?>) {
                    _loadingFullScreen.value = false
                    if (response.isSuccessful) {
                        val basicResponse: BasicResponse? = response.body()
                        if (basicResponse != null && basicResponse.success != null && basicResponse.success != 0) {
                            otpVerified = true
                            // Saved only once the server accepts it.
                            enteredOTP = otp
                            _infoMessage.value = basicResponse.responseMessage.toString()
                        } else {
                            // post response message
                            _infoMessage.value = basicResponse?.responseMessage.toString()
                            otpVerified = false
                        }
                    } else {
                        _infoMessage.value = "${response.code()} - Server denied request, please try again"
                    }
                }

                override fun onFailure(call: Call<BasicResponse?>, t: Throwable) {
                    _loadingFullScreen.value = false
                    _infoMessage.value = APIClient.parseFailedResponse(t)
                    otpVerified = false
                }
            })
    }

    fun resetPassword(newPassword: String) {
        if (!APIClient.isNetworkAvailable(getApplication())) {
            _infoMessage.value = "No Internet connection"
            return
        }
        _loadingFullScreen.value = true
        val apiService = APIClient.getAPIService()
        // Both values come from the earlier steps; the new password itself is not stored.
        apiService.forgetPasswordReset(registeredMobile, enteredOTP, newPassword)
            .enqueue(object : Callback<BasicResponse?> {
                override fun onResponse(
                    call: Call<BasicResponse?>,
                    response: Response<BasicResponse?>) {
                    _loadingFullScreen.value = false
                    if (response.isSuccessful) {
                        val basicResponse: BasicResponse? = response.body()
                        if (basicResponse != null && basicResponse.success != null && basicResponse.success != 0) {
                            changePasswordSuccess = true
                            _infoMessage.value = basicResponse.responseMessage.toString()
                        } else {
                            // post response message
                            _infoMessage.value = basicResponse?.responseMessage.toString()
                            // A rejection's text goes to newPasswordErrorMessage as well as
                            // infoMessage; only this step posts there.
                            _newPasswordErrorMessage.value = basicResponse?.responseMessage.toString()
                            changePasswordSuccess = false
                        }
                    } else {
                        _infoMessage.value = "${response.code()} - Server denied request, please try again"
                    }
                }

                override fun onFailure(call: Call<BasicResponse?>, t: Throwable) {
                    _loadingFullScreen.value = false
                    _infoMessage.value = APIClient.parseFailedResponse(t)
                    changePasswordSuccess = false
                }
            })
    }
}
