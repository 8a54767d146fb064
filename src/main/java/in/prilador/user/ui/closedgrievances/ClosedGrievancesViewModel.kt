/*
 * Loads the closed grievances of a user from the server and publishes the outcome through LiveData
 * for a view to observe. A caller starts a load with getClosedGrievanceListFromServer. The
 * Retrofit callback then hides the full-screen progress and either posts a message or refills
 * closedGrievancesList in place and sets dataRefreshed to true. The view reads the list directly,
 * so dataRefreshed is the signal that its contents changed.
 */
package `in`.prilador.user.ui.closedgrievances

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.prilador.user.db.entity.Grievances
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.network.response.GetClosedGrievanceListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClosedGrievancesViewModel(application: Application) : AndroidViewModel(application) {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _loadingFullScreen = MutableLiveData<Boolean>()
    val loadingFullScreen: LiveData<Boolean> = _loadingFullScreen

    private val _infoMessage = MutableLiveData<String?>()
    val infoMessage: LiveData<String?> = _infoMessage

    private val _dataRefreshed = MutableLiveData<Boolean>()
    val dataRefreshed: LiveData<Boolean> = _dataRefreshed

    /**
     * This one instance lives as long as the view model and is refilled in place, so any holder of
     * this reference sees each new load.
     */
    val closedGrievancesList: ArrayList<Grievances> = ArrayList()

    init {
        _loading.value = false
        _loadingFullScreen.value = false
        _dataRefreshed.value = false
    }

    fun getClosedGrievanceListFromServer(bearerToken: String, userId: String) {
        // Without a network only the message is set: no progress is shown and the list keeps its
        // previous contents.
        if (!APIClient.isNetworkAvailable(getApplication())) {
            _infoMessage.value = "No Internet connection"
            return
        }

        // An error of an earlier load would otherwise reach a rebuilt view again.
        _infoMessage.value = null
        _loadingFullScreen.value = true

        APIClient.getAPIService().getClosedGrievanceList(bearerToken, userId)
            .enqueue(object : Callback<GetClosedGrievanceListResponse> {
                override fun onResponse(
                    call: Call<GetClosedGrievanceListResponse>,
                    response: Response<GetClosedGrievanceListResponse>
                ) {
                    _loadingFullScreen.value = false

                    if (!response.isSuccessful) {
                        _infoMessage.value = "Server Error - Unable to get data!"
                        return
                    }

                    val responseBody = response.body()
                    // A null body makes this comparison false, so control goes to the else branch:
                    // the list is cleared and stays empty, and dataRefreshed is still set to true.
                    if (responseBody?.success == 0) {
                        _infoMessage.value = "${responseBody.responseMessage}"
                    } else {
                        _infoMessage.value = null // Clear info message on success

                        // The list is cleared first. If closedGrievances is null, the list stays
                        // empty, and dataRefreshed still shows that.
                        closedGrievancesList.clear()
                        responseBody?.closedGrievances?.let {
                            closedGrievancesList.addAll(it)
                        }
                        _dataRefreshed.value = true
                    }
                }

                // On a transport failure the list is left as it was and only the parsed error text
                // is posted.
                override fun onFailure(call: Call<GetClosedGrievanceListResponse>, t: Throwable) {
                    _loadingFullScreen.value = false
                    _infoMessage.value = APIClient.parseFailedResponse(t)
                }
            })
    }
}
