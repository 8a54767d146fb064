/*
 * Holds the registration screen's state: it loads the location master lists and submits a
 * registration form, both as asynchronous Retrofit calls. getRegisterMaster checks connectivity,
 * picks a language, raises loading, and on a good reply replaces all five lists before setting
 * grievanceAreaMasterRetrieved to true. doRegisterAPICall posts the caller's map and records the
 * outcome in isRegisterSuccess and registeredMobile. Both calls report to the user through
 * infoMessage and clear loading in every callback branch.
 */
package `in`.prilador.user.ui.register

import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import `in`.prilador.user.network.APIClient
import `in`.prilador.user.network.response.Block
import `in`.prilador.user.network.response.District
import `in`.prilador.user.network.response.GramPanchayat
import `in`.prilador.user.network.response.Habitation
import `in`.prilador.user.network.response.RegisterResponse
import `in`.prilador.user.network.response.UserRegisterMasterResponse
import `in`.prilador.user.network.response.Village
import `in`.prilador.user.ui.bottomsheet.OptionItem
import `in`.prilador.user.utilities.LANGUAGE_CODE_ENGLISH

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterViewModel : ViewModel() {
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _infoMessage = MutableLiveData<String?>()
    val infoMessage: LiveData<String?> = _infoMessage

    /**
     * These plain vars are not observable; each callback sets them before infoMessage, so an
     * infoMessage observer sees the outcome already stored.
     */
    var isRegisterSuccess: Boolean = false
    var registeredMobile: String? = null

    /**
     * Public lists are refilled in place, so references held elsewhere see new content; they hold
     * data only after grievanceAreaMasterRetrieved turns true.
     */
    val districtList = ArrayList<District>()
    val blockList = ArrayList<Block>()
    val gramPanchayatList = ArrayList<GramPanchayat>()
    val villageList = ArrayList<Village>()
    val habitationList = ArrayList<Habitation>()
    /**
     * Nothing here resets this to false, so a second successful load sets true again and observers
     * are notified again.
     */
    private val _grievanceAreaMasterRetrieved = MutableLiveData(false)
    val grievanceAreaMasterRetrieved: LiveData<Boolean> = _grievanceAreaMasterRetrieved


    /**
     * Selections are only held here; no code in this class reads or writes them.
     */
    var district: OptionItem? = null
    var block: OptionItem? = null
    var gramPanchayat: OptionItem? = null
    var village: OptionItem? = null
    var habitation: OptionItem? = null

    fun getRegisterMaster(context: Context) {
        // When offline, a message is posted, no request is sent, and loading is left unchanged.
        if (!APIClient.isNetworkAvailable(context)) {
            _infoMessage.value = "No Internet connection"
            return
        }
        // getApplicationLocales() can be empty; then [0] yields null, language is null, and
        // LANGUAGE_CODE_ENGLISH is sent.
        val locale = AppCompatDelegate.getApplicationLocales()[0]
        val language: String? = locale?.language
        _loading.value = true
        APIClient.getAPIService().getRegisterMaster(if (language == null) LANGUAGE_CODE_ENGLISH else language)
            .enqueue(object : Callback<UserRegisterMasterResponse?> {
                // Retrofit on Android runs callbacks on the main thread, which is why .value can
                // be set directly here.
                override fun onResponse(
                    call: Call<UserRegisterMasterResponse?>,
                    response: Response<UserRegisterMasterResponse?>
                ) {
                    _loading.value = (false)
                    // A non-2xx reply such as 404 yields "404 - Server denied request, please try
                    // again" and leaves the lists untouched.
                    if (!response.isSuccessful) {
                        _infoMessage.value =
                            response.code().toString() + " - Server denied request, please try again"
                        return
                    }
                    val apiResponse = response.body()
                    if (apiResponse == null || apiResponse.success == null) {
                        _infoMessage.value = "SERVER missing success status"
                        return
                    }
                    // Only success == 0 counts as a server-side refusal; any other value, such as
                    // 1, continues to load the lists.
                    if (apiResponse.success != null && apiResponse.success == 0) {
                        _infoMessage.value = apiResponse.responseMessage
                        return
                    }
                    // Each list is cleared before addAll so a reload replaces old entries instead
                    // of appending; a null list from the server leaves it empty.
                    districtList.clear();
                    districtList.addAll(apiResponse.districtList ?: ArrayList<District>())
                    blockList.clear()
                    blockList.addAll(apiResponse.blockList ?: ArrayList<Block>())
                    gramPanchayatList.clear()
                    gramPanchayatList.addAll(
                        apiResponse.gramPanchayatList ?:  ArrayList<GramPanchayat>()
                    )
                    villageList.clear()
                    villageList.addAll(apiResponse.villageList ?: ArrayList<Village>())
                    habitationList.clear()
                    habitationList.addAll(apiResponse.habitationList ?:  ArrayList<Habitation>())
                    // Set only after all five lists are filled, so observers reacting to it see
                    // complete data.
                    _grievanceAreaMasterRetrieved.value = true
                }

                override fun onFailure(call: Call<UserRegisterMasterResponse?>, t: Throwable) {
                    _loading.value = false
                    _infoMessage.value = APIClient.parseFailedResponse(t)
                }

            })
    }

    /**
     * The map is sent unchanged; its "mobile_number" entry is read back on success, and
     * registeredMobile becomes null if that key is absent.
     */
    fun doRegisterAPICall(context: Context, hashMap: HashMap<String, String>) {
        if (!APIClient.isNetworkAvailable(context)) {
            _infoMessage.value = "No Internet connection"
            return
        }
        _loading.value = true
        APIClient.getAPIService().addUser(hashMap).enqueue(object : Callback<RegisterResponse?> {
            override fun onResponse(
                call: Call<RegisterResponse?>,
                response: Response<RegisterResponse?>
            ) {
                _loading.value = (false)
                if (!response.isSuccessful) {
                    // Every failure path stores false, so a success from an earlier call does not
                    // linger.
                    this@RegisterViewModel.isRegisterSuccess = false
                    _infoMessage.value =
                        response.code().toString() + " - Server denied request, please try again"
                    return
                }
                val apiResponse = response.body()
                if (apiResponse == null || apiResponse.success == null) {
                    this@RegisterViewModel.isRegisterSuccess = false
                    _infoMessage.value = "SERVER missing success status"
                    return
                }
                if (apiResponse.success != null && apiResponse.success == 0) {
                    this@RegisterViewModel.isRegisterSuccess = false
                    _infoMessage.value = apiResponse.responseMessage
                    return
                }
                this@RegisterViewModel.isRegisterSuccess = true
                // The mobile number comes from the submitted map, not from the server reply.
                this@RegisterViewModel.registeredMobile = hashMap["mobile_number"]
                _infoMessage.value = apiResponse.responseMessage
            }

            // Reached when no HTTP response was received; parseFailedResponse turns the Throwable
            // into the text shown.
            override fun onFailure(call: Call<RegisterResponse?>, t: Throwable) {
                _loading.value = false
                this@RegisterViewModel.isRegisterSuccess = false
                _infoMessage.value = APIClient.parseFailedResponse(t)
            }
        })
    }
}
