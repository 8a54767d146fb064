/*
 * Sends a feedback submission for one grievance and reports the outcome to the feedback screen.
 * submitFeedback posts progress through loadingFullScreen and the server's reply through
 * infoMessage. It also sets submitFeedbackSuccess, which the screen reads when that message
 * arrives. clearState resets the flag and the message between views.
 */
package `in`.prilador.user.ui.feedback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.network.request.SubmitFeedbackRequest
import `in`.prilador.user.network.response.BasicResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackViewModel(application: Application) : AndroidViewModel(application) {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _loadingFullScreen = MutableLiveData<Boolean>()
    val loadingFullScreen: LiveData<Boolean> = _loadingFullScreen

    private val _infoMessage = MutableLiveData<String?>()
    val infoMessage: LiveData<String?> = _infoMessage

    /**
     * The view's infoMessage observer reads this flag, so it must hold the result before the
     * message is posted.
     */
    var submitFeedbackSuccess: Boolean = false
    var fileNamePhoto1: String? = null

    init {
        _loading.value = false
        _loadingFullScreen.value = false
    }

    /**
     * An empty string is used rather than null, and the view's observer skips the snack bar for
     * it.
     */
    fun clearState() {
        submitFeedbackSuccess = false
        _infoMessage.value = ""
    }

    fun submitFeedback(bearerToken: String, userId: String,
                       submitFeedbackRequest: SubmitFeedbackRequest) {
        if (!APIClient.isNetworkAvailable(getApplication())) {
            _infoMessage.value = "No Internet connection"
            return
        }

        _loadingFullScreen.value = true

        APIClient.getAPIService().submitGrievanceFeedbackByServerId(bearerToken, userId, submitFeedbackRequest)
            .enqueue(object : Callback<BasicResponse> {
                override fun onResponse(
                    call: Call<BasicResponse>,
                    response: Response<BasicResponse>
                ) {
                    _loadingFullScreen.value = false

                    if (!response.isSuccessful) {
                        _infoMessage.value = "${response.code()} - Server denied request, please try again"
                        return
                    }

                    val basicResponse = response.body()
                    // Only a non-null, non-zero success counts. A null body or a success of 0
                    // takes the else branch, and a null body turns the message into the text null.
                    if (basicResponse?.success != null && basicResponse.success != 0) {
                        // Set before the message, because setting the value on the main thread
                        // notifies the observer at once, and the observer checks this flag at that
                        // moment.
                        submitFeedbackSuccess = true
                        _infoMessage.value = "${basicResponse.responseMessage}"
                    } else {
                        _infoMessage.value = "${basicResponse?.responseMessage}"
                        submitFeedbackSuccess = false
                    }
                }

                override fun onFailure(call: Call<BasicResponse>, t: Throwable) {
                    _loadingFullScreen.value = false
                    _infoMessage.value = APIClient.parseFailedResponse(t)
                    submitFeedbackSuccess = false
                }
            })
    }
}
