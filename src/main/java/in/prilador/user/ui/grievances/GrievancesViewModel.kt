/*
 * Loads a user's open grievances from the server and reports the outcome to the UI through
 * LiveData. A call checks connectivity, shows a full-screen loader and enqueues an asynchronous
 * Retrofit request. Its callback hides the loader, then either posts text to infoMessage or
 * refills openGrievancesList and sets dataRefreshed. The list itself is not LiveData, so observers
 * learn of its changes only through dataRefreshed.
 */
package `in`.prilador.user.ui.grievances

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.prilador.user.db.entity.Grievances
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.network.response.GetOpenGrievanceListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GrievancesViewModel(application: Application) : AndroidViewModel(application) {
    private val _loading = MutableLiveData<Boolean>().apply { value = false }
    val loading: LiveData<Boolean> = _loading

    private val _loadingFullScreen = MutableLiveData<Boolean>().apply { value = false }
    val loadingFullScreen: LiveData<Boolean> = _loadingFullScreen

    private val _infoMessage = MutableLiveData<String>()
    val infoMessage: LiveData<String> = _infoMessage

    private val _dataRefreshed = MutableLiveData<Boolean>().apply { value = false }
    val dataRefreshed: LiveData<Boolean> = _dataRefreshed

    /**
     * Filled in place on each successful load, so any holder of this reference sees the new
     * contents.
     */
    val openGrievancesList: ArrayList<Grievances> = ArrayList()

    fun getGrievanceListFromServer(bearerToken: String, userId: String) {
        val context = getApplication<Application>()
        // When offline, no request is sent and the loader flags stay as they were.
        if (!APIClient.isNetworkAvailable(context)) {
            _infoMessage.value = "No Internet connection"
            return
        } else {
            // An error of an earlier load would otherwise reach a rebuilt view again.
            _infoMessage.value = null
            _loadingFullScreen.value = true
            APIClient.getAPIService().getOpenGrievanceList(bearerToken, userId).enqueue(object : Callback<GetOpenGrievanceListResponse> {
                override fun onResponse(call: Call<GetOpenGrievanceListResponse>, response: Response<GetOpenGrievanceListResponse>) {
                    // Cleared before any branch, so every answer from the server ends the
                    // full-screen loader.
                    _loadingFullScreen.value = false
                    if (!response.isSuccessful) {
                        _infoMessage.value = "Server Error - Unable to get data!"
                        return
                    }
                    val openGrievanceListResponse = response.body()
                    // True only for a body whose success equals 0. A null body gives false and
                    // falls through to an emptied list.
                    val hasError = openGrievanceListResponse?.success == 0

                    if (hasError) {
                        _infoMessage.value = openGrievanceListResponse?.responseMessage.toString()
                        return
                    }

                    // The list is cleared before the null check. A response without openGrievances
                    // therefore leaves it empty, and dataRefreshed still shows that.
                    openGrievancesList.clear()
                    openGrievanceListResponse?.openGrievances?.let {
                        openGrievancesList.addAll(it)
                    }
                    // Set to true on every success and never reset here.
                    _dataRefreshed.value = true
                }

                override fun onFailure(call: Call<GetOpenGrievanceListResponse>, t: Throwable) {
                    _loadingFullScreen.value = false
                    // Transport failures, such as a request that gets no reply, end here rather
                    // than in onResponse.
                    _infoMessage.value = APIClient.parseFailedResponse(t)
                }
            })
        }
    }
}
