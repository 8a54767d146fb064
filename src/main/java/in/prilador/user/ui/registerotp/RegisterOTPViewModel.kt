/*
 * Keeps the state for code verification and resending, and makes the network calls through
 * APIClient's Retrofit service. Each call first checks for connectivity, then sets loading to true
 * and enqueues the request. The callbacks clear loading and publish a message to infoMessage. Only
 * a verify response with success == 1 sets isRegisterSuccess, which the fragment reads to choose
 * between navigating and showing an error.
 */
package `in`.prilador.user.ui.registerotp

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.network.response.BasicResponse
import `in`.prilador.user.network.response.Block
import `in`.prilador.user.network.response.District
import `in`.prilador.user.network.response.Village
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterOTPViewModel : ViewModel() {
    /**
     * Never reset to false once set, so after one verified code every later message is treated as
     * a success.
     */
    var isRegisterSuccess = false

    /**
     * Starts at false so the progress view is hidden before any request runs.
     */
    private val _loading = MutableLiveData<Boolean>().apply {
        value = false
    }
    val loading: LiveData<Boolean> = _loading

    private val _infoMessage = MutableLiveData<String>()
    val infoMessage: LiveData<String> = _infoMessage

    val districtList: MutableLiveData<ArrayList<District>> = MutableLiveData<ArrayList<District>>()
    var selectedDistrict = "Select"
    val blockList = MutableLiveData<ArrayList<Block>>()
    var selectedBlock: String = "Select"
    val villageList = MutableLiveData<ArrayList<Village>>()
    var selectedVillage: String = "Select"

    /**
     * A resend with success == 1, or with a null body, publishes nothing. The only visible effect
     * is that the progress view hides.
     */
    fun resendOTP(context: Context, mobile: String) {
        if (!APIClient.isNetworkAvailable(context)) {
            _infoMessage.value = "No Internet connection"
            return
        }
        _loading.value = true

        APIClient.getAPIService().resendOtp(mobile).enqueue(object : Callback<BasicResponse?>{
            override fun onResponse(
                call: Call<BasicResponse?>,
                response: Response<BasicResponse?>
            ) {
                _loading.value = false
                // Non-2xx replies publish the HTTP code with a generic text, for example "500 -
                // Server denied request, please try again".
                if (!response.isSuccessful) {
                    _infoMessage.value = "${response.code()} - Server denied request, please try again"
                    return
                }
                val responseObject = response.body()
                if (responseObject?.success == 0) {
                    _infoMessage.value = responseObject.responseMessage
                }
            }

            // Network or parsing failures still clear loading, so the progress view does not stay
            // up.
            override fun onFailure(call: Call<BasicResponse?>, t: Throwable) {
                _loading.value = false
                _infoMessage.value = APIClient.parseFailedResponse(t)
            }

        })
    }

    /**
     * Verifies the joined code for the mobile number. The success flag from the body decides the
     * outcome: 0 publishes the server's message as an error, 1 marks success and then publishes
     * the message, and any other value publishes nothing.
     */
    fun verifyOtp(context: Context, mobile: String, otp: String) {
        if (!APIClient.isNetworkAvailable(context)) {
            _infoMessage.value = "No Internet connection"
            return
        }
        _loading.value = true

        APIClient.getAPIService().verifyOtp(mobile, otp).enqueue(object : Callback<BasicResponse?>{
            override fun onResponse(
                call: Call<BasicResponse?>,
                response: Response<BasicResponse?>
            ) {
                _loading.value = false
                if (!response.isSuccessful) {
                    _infoMessage.value = "${response.code()} - Server denied request, please try again"
                    return
                }
                val responseObject = response.body()
                if (responseObject?.success == 0) {
                    _infoMessage.value = responseObject.responseMessage
                }else if(responseObject?.success == 1){
                    isRegisterSuccess = true
                    _infoMessage.value = responseObject.responseMessage
                }
            }

            override fun onFailure(call: Call<BasicResponse?>, t: Throwable) {
                _loading.value = false
                _infoMessage.value = APIClient.parseFailedResponse(t)
            }

        })
    }
}
