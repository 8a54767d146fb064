/*
 * Backs a grievance details screen: it loads the area and grievance-type master lists in the
 * device language, fetches one grievance by its server id, and sends a withdraw request, all as
 * asynchronous Retrofit calls. Each call sets loadingFullScreen to true before it is enqueued and
 * back to false in both callbacks, and reports errors or server messages through infoMessage. The
 * master lists are plain public ArrayLists refilled in place, and grievanceAreaMasterRetrieved
 * turns true once they hold data. getOptionItemForSelectedIdMaster then finds one entry in such a
 * list by id. The fetch and withdraw results arrive in grievances and withdrawGrievancesStatus,
 * which clearSavedProperty resets.
 */
package `in`.prilador.user.ui.grievancesdetails

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.prilador.user.db.entity.Grievances
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.network.response.BasicResponse
import `in`.prilador.user.network.response.Block
import `in`.prilador.user.network.response.District
import `in`.prilador.user.network.response.GetGrievanceByIdResponse
import `in`.prilador.user.network.response.GramPanchayat
import `in`.prilador.user.network.response.GrievanceType
import `in`.prilador.user.network.response.Habitation
import `in`.prilador.user.network.response.SubGrievanceType
import `in`.prilador.user.network.response.UserRegisterMasterResponse
import `in`.prilador.user.network.response.Village
import `in`.prilador.user.ui.bottomsheet.OptionItem
import `in`.prilador.user.utilities.LANGUAGE_CODE_ENGLISH
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GrievancesDetailsViewModel(application: Application) : AndroidViewModel(application) {

    private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading
    private val _loadingFullScreen: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingFullScreen: LiveData<Boolean> = _loadingFullScreen
    private val _infoMessage: MutableLiveData<String> = MutableLiveData()
    val infoMessage: LiveData<String> = _infoMessage

    /**
     * The seven master lists are changed in place, never replaced, so a caller holding one sees
     * the new contents. They are not observable themselves, so readers should wait for
     * grievanceAreaMasterRetrieved before using them.
     */
    val districtList = ArrayList<District>()
    val blockList = ArrayList<Block>()
    val gramPanchayatList = ArrayList<GramPanchayat>()
    val villageList = ArrayList<Village>()
    val habitationList = ArrayList<Habitation>()
    val grievanceTypeList = ArrayList<GrievanceType>()
    val subGrievanceTypeList = ArrayList<SubGrievanceType>()

    private val _grievanceAreaMasterRetrieved: MutableLiveData<Boolean> = MutableLiveData(false)
    val grievanceAreaMasterRetrieved: LiveData<Boolean> = _grievanceAreaMasterRetrieved

    private var _grievances: MutableLiveData<Grievances> = MutableLiveData()
    var grievances: LiveData<Grievances> = _grievances
    private var _withdrawGrievancesStatus: MutableLiveData<Boolean?> = MutableLiveData(false)
    var withdrawGrievancesStatus: LiveData<Boolean?> = _withdrawGrievancesStatus

    /**
     * LiveData hands its last value to any observer that attaches again, so these three are nulled
     * to keep a stale grievance, withdraw result or message from being shown twice. After this
     * call withdrawGrievancesStatus holds null, not its starting false.
     */
    fun clearSavedProperty() {
        _grievances.value = null
        _withdrawGrievancesStatus.value = null
        _infoMessage.value = null
    }

    fun getGrievanceAreaMasterFromServer() {
        // Uses the language of the first application locale. When the app has no locale set,
        // get(0) gives null and LANGUAGE_CODE_ENGLISH is used, so the master names come back in
        // that language.
        val languageCode: String = AppCompatDelegate.getApplicationLocales().get(0)?.language ?: LANGUAGE_CODE_ENGLISH
        _loadingFullScreen.value = true
        APIClient.getAPIService().getRegisterMaster(languageCode)
            .enqueue(object : Callback<UserRegisterMasterResponse> {
                override fun onResponse(
                    call: Call<UserRegisterMasterResponse>,
                    response: Response<UserRegisterMasterResponse>
                ) {
                    _loadingFullScreen.value = false
                    // An HTTP error status stops here with a fixed message. The lists keep their
                    // earlier contents and the retrieved flag is not changed.
                    if (!response.isSuccessful) {
                        _infoMessage.value = "Server Error - Unable to get data!"
                        return
                    }

                    val userRegisterMasterResponse = response.body()
                    // Only an explicit success of 0 counts as a server-side failure and shows the
                    // server's message. A null body makes this comparison false, so execution
                    // falls through to the refill below.
                    if (userRegisterMasterResponse?.success == 0) {
                        _infoMessage.value = userRegisterMasterResponse.responseMessage.toString()
                        return
                    }
                    // Clears any earlier error message once the response is accepted.
                    _infoMessage.value = null

                    // Each list is cleared before it is refilled, so a repeated call replaces the
                    // old data instead of appending to it. A list missing from the response leaves
                    // that master empty.
                    districtList.clear()
                    districtList.addAll(userRegisterMasterResponse?.districtList ?: ArrayList())

                    blockList.clear()
                    blockList.addAll(userRegisterMasterResponse?.blockList ?: ArrayList())

                    gramPanchayatList.clear()
                    gramPanchayatList.addAll(
                        userRegisterMasterResponse?.gramPanchayatList ?: ArrayList()
                    )

                    villageList.clear()
                    villageList.addAll(
                        userRegisterMasterResponse?.villageList ?: ArrayList()
                    )

                    habitationList.clear()
                    habitationList.addAll(
                        userRegisterMasterResponse?.habitationList ?: ArrayList()
                    )

                    grievanceTypeList.clear()
                    grievanceTypeList.addAll(
                        userRegisterMasterResponse?.grievanceTypeList ?: ArrayList()
                    )

                    subGrievanceTypeList.clear()
                    subGrievanceTypeList.addAll(
                        userRegisterMasterResponse?.subGrievanceTypeList ?: ArrayList()
                    )

                    // Set only after all seven lists are filled, so an observer reacting to true
                    // can read any of them. It is never set back to false, so it stays true
                    // through later failed calls.
                    _grievanceAreaMasterRetrieved.value = true
                }

                override fun onFailure(call: Call<UserRegisterMasterResponse>, t: Throwable) {
                    _loadingFullScreen.value = false
                    // Network or conversion failures end here, and the message text comes from
                    // APIClient.parseFailedResponse.
                    _infoMessage.value = APIClient.parseFailedResponse(t)
                }
            })
    }

    /**
     * get option item from selected id from particular area master
     * @param list area master list
     * @param searchId selected area id
     * @return option item from selected area id
     */
    fun getOptionItemForSelectedIdMaster(
        list: ArrayList<*>,
        searchId: String?
    ): OptionItem? {
        // The element type is chosen from the first element alone, so the list must hold a single
        // type, and the casts below are unchecked. An empty list, or one whose first element is
        // none of the seven types, returns null. For example, with a list of Block and searchId
        // "12", it returns OptionItem(blockId, blockName) of the first Block whose blockId equals
        // "12", or null if none matches.
        if (list.isNotEmpty()) if (list[0] is District) {
            for (d in list as ArrayList<District>) {
                if (d.districtId == searchId) {
                    return OptionItem(d.districtId, d.districtName)
                }
            }
        } else if (list[0] is Block) {
            for (d in list as ArrayList<Block>) {
                if (d.blockId == searchId) {
                    return OptionItem(d.blockId, d.blockName)
                }
            }
        } else if (list[0] is GramPanchayat) {
            for (d in list as ArrayList<GramPanchayat>) {
                if (d.gramPanchayatId == searchId) {
                    return OptionItem(d.gramPanchayatId, d.gramPanchayatName)
                }
            }
        } else if (list[0] is Village) {
            for (d in list as ArrayList<Village>) {
                if (d.villageId == searchId) {
                    return OptionItem(d.villageId, d.villageName)
                }
            }
        } else if (list[0] is Habitation) {
            for (d in list as ArrayList<Habitation>) {
                if (d.habitationId == searchId) {
                    return OptionItem(d.habitationId, d.habitationName)
                }
            }
        } else if (list[0] is GrievanceType) {
            for (d in list as ArrayList<GrievanceType>) {
                if (d.grievanceTypeId == searchId) {
                    return OptionItem(d.grievanceTypeId, d.grievanceTypeName)
                }
            }
        } else if (list[0] is SubGrievanceType) {
            for (d in list as ArrayList<SubGrievanceType>) {
                if (d.subGrievanceTypeId == searchId) {
                    return OptionItem(d.subGrievanceTypeId, d.subGrievanceTypeName)
                }
            }
        }
        return null
    }

    fun getGrievanceByServerId(
        bearerToken: String,
        userId: String,
        grievanceId: Long?
    ) {
        // Without a network only the message is set: no request is sent and the loading state is
        // not touched.
        if (!APIClient.isNetworkAvailable(getApplication())) {
            _infoMessage.value = "No Internet connection"
            return
        }
        _loadingFullScreen.value = true
        APIClient.getAPIService().getGrievanceByServerId(
            bearerToken,
            userId,
            grievanceId.toString()
        ).enqueue(object : Callback<GetGrievanceByIdResponse> {
            override fun onResponse(
                call: Call<GetGrievanceByIdResponse>,
                response: Response<GetGrievanceByIdResponse>
            ) {
                _loadingFullScreen.value = false
                if (!response.isSuccessful) {
                    _infoMessage.value = "Server Error - Unable to get data!"
                    return
                }

                val getGrievanceByIdResponse = response.body()
                // A server-reported failure shows the server's message and leaves grievances
                // unchanged.
                if (getGrievanceByIdResponse?.success == 0) {
                    _infoMessage.value = getGrievanceByIdResponse.responseMessage.toString()
                    return
                }
                // A successful response that carries no grievance posts nothing, so observers keep
                // the previous value.
                getGrievanceByIdResponse?.grievances?.let { grievances ->
                    _grievances.value = grievances
                }
            }

            override fun onFailure(call: Call<GetGrievanceByIdResponse>, t: Throwable) {
                _loadingFullScreen.value = false
                _infoMessage.value = APIClient.parseFailedResponse(t)
            }
        })
    }

    fun withdrawGrievanceRequestToServer(
        bearerToken: String,
        userId: String,
        grievanceId: Long?
    ) {
        // The same connectivity check as the fetch: with no network, no request is made and no
        // withdraw status is posted.
        if (!APIClient.isNetworkAvailable(getApplication())) {
            _infoMessage.value = "No Internet connection"
            return
        }
        _loadingFullScreen.value = true
        APIClient.getAPIService().withdrawGrievanceByServerId(
            bearerToken,
            userId,
            grievanceId.toString()
        ).enqueue(object : Callback<BasicResponse> {
            override fun onResponse(
                call: Call<BasicResponse>,
                response: Response<BasicResponse>
            ) {
                _loadingFullScreen.value = false
                // Unlike the other failure paths, an HTTP error posts no withdraw status, so
                // observers keep the earlier value.
                if (!response.isSuccessful) {
                    _infoMessage.value = "Server Error - Unable to get data!"
                    return
                }

                val withdrawResponse = response.body()
                // A refusal posts false together with the server's text, so the screen can tell a
                // refused withdrawal from an accepted one.
                if (withdrawResponse?.success == 0) {
                    _infoMessage.value = withdrawResponse.responseMessage.toString()
                    _withdrawGrievancesStatus.value = false
                    return
                }
                // Any success value other than 0 counts as withdrawn, and the server's message is
                // shown with it.
                _infoMessage.value = withdrawResponse?.responseMessage.toString()
                _withdrawGrievancesStatus.value = true
            }

            override fun onFailure(call: Call<BasicResponse>, t: Throwable) {
                _loadingFullScreen.value = false
                // A network or conversion failure also posts false, so the screen leaves its
                // withdrawn state.
                _withdrawGrievancesStatus.value = false
                _infoMessage.value = APIClient.parseFailedResponse(t)
            }
        })
    }

}
