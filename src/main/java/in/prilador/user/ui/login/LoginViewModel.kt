/*
 * Holds the login screen's state and runs the login request. requestLogin stores the entered
 * values in the m-fields and checks them with isValid, which posts the first failing message to
 * loginErrorMessage. Only if every check passes does it call doLoginAPICall, which turns loading
 * on, enqueues a Retrofit call and ends by setting loginUser or loginErrorMessage. The callback
 * reads the m-fields when it runs, not when the call was made. initSavedLoginData and
 * checkValidVersion stand apart from this flow.
 */
package `in`.prilador.user.ui.login

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import `in`.prilador.user.model.LoginUser
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.network.response.LoginUserResponse
import `in`.prilador.user.utilities.LoginManager
import `in`.prilador.user.utilities.VersionManager

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts false so observers see no spinner before any request; checkValidVersion hands this
     * mutable state to VersionManager as well.
     */
    private val _loading = MutableLiveData<Boolean>().apply { value = false }
    val loading: LiveData<Boolean> = _loading

    /**
     * loginUser is set only after a successful, non-failure response; loginErrorMessage carries
     * validation, HTTP and transport messages alike.
     */
    val loginUser = MutableLiveData<LoginUser>()
    val loginErrorMessage = MutableLiveData<String?>()
    val savedLoginUser = MutableLiveData<LoginUser>()

    /**
     * Written by requestLogin and read again inside the Retrofit callback, so they hold the most
     * recently submitted values.
     */
    private var mRememberMe = false
    private var mLoginId = ""
    private var mLoginPassword = ""

    fun initSavedLoginData(context: Context) {
        // Runs in viewModelScope, so the assignment happens on the main thread and is dropped if
        // the ViewModel is cleared first.
        viewModelScope.launch { savedLoginUser.value = LoginManager(context).getLoginUser() }
    }

    fun requestLogin(
        context: Context,
        loginId: String,
        loginPassword: String,
        rememberMe: Boolean
    ) {
        mLoginId = loginId
        mLoginPassword = loginPassword
        mRememberMe = rememberMe
        // A failed check has already posted its message, so nothing more is done.
        if (isValid(context)) {
            doLoginAPICall()
        }
    }

    fun checkValidVersion(
        context: Context,
        bearerToken: String,
        versionManagerListener: VersionManager.VersionManagerListener
    ) {
        VersionManager(context).run {
            this.versionManagerListener = versionManagerListener
            // Passes the private mutable loading state, so this request can change what loading
            // observers see.
            requestValidAppVersion(context, bearerToken, _loading)
        }
    }

    private fun isValid(context: Context): Boolean {
        // Checks run in order: network, id, password. Only the first failure is reported, so no
        // network plus an empty id yields just "No Internet Connection.". A value of only spaces
        // passes, because nothing is trimmed here.
        return if (!APIClient.isNetworkAvailable(context)) {
            loginErrorMessage.value = "No Internet Connection."
            false
        } else if (mLoginId == "") {
            loginErrorMessage.value = "Please enter your mobile."
            false
        } else if (mLoginPassword == "") {
            loginErrorMessage.value = "Please enter your password."
            false
        } else {
            true
        }
    }

    private fun doLoginAPICall() {
        _loading.value = true
        // The id is trimmed only for the request; the untrimmed mLoginId is what gets copied onto
        // the result.
        val call = APIClient.getAPIService().getUserDetails(mLoginId.trim(), mLoginPassword)
        call.enqueue(object : Callback<LoginUserResponse> {
            override fun onResponse(
                call: Call<LoginUserResponse>,
                response: Response<LoginUserResponse>
            ) {
                // Cleared before branching, so every response, including HTTP errors, hides the
                // spinner.
                _loading.value = false
                if (response.isSuccessful) {
                    val loginUserResponse = response.body()
                    // True only when a body exists and success is 0. A null body makes it false,
                    // and the safe calls below then skip everything, so neither LiveData changes.
                    val isFailure = loginUserResponse?.success == 0
                    if (isFailure) {
                        loginErrorMessage.value = loginUserResponse!!.responseMessage
                    } else {
                        // Copies the entered credentials and token onto the returned user before
                        // publishing it. For example, tokenType "Bearer" and accessToken "abc"
                        // give bearerToken "Bearer abc".
                        loginUserResponse?.loginUser?.run {
                            loginId = mLoginId
                            loginPassword = mLoginPassword
                            accessToken = "${loginUserResponse.accessToken}"
                            bearerToken =
                                "${loginUserResponse.tokenType} ${loginUserResponse.accessToken}"

                            loginUser.value = this
                        }
                    }
                } else {
                    // Non-2xx status, e.g. 401 gives "401 - Server denied request, please try
                    // again".
                    loginErrorMessage.value =
                        "${response.code()} - Server denied request, please try again"
                }
            }

            override fun onFailure(call: Call<LoginUserResponse>, t: Throwable) {
                _loading.value = false
                // No HTTP response arrived at all; APIClient.parseFailedResponse turns the
                // throwable into the message.
                loginErrorMessage.value = APIClient.parseFailedResponse(t)
            }
        })
    }
}
