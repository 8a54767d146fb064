/*
 * Backs the profile screen. It loads the district, block, gram panchayat, village and habitation
 * master lists in one server call. It turns the stored user's area ids into the option items to
 * show first, then sends profile edits with an optional photo. After the server accepts the edits,
 * it writes them into the stored login user. The master lists must be loaded before
 * getDefaultOptionItemText can find labels, and the five selection fields it fills are what
 * updateProfileOnServer saves as the user's area ids.
 */
package `in`.prilador.user.ui.profile

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.prilador.user.model.LoginUser
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.network.request.UpdateProfileRequest
import `in`.prilador.user.network.response.BasicResponse
import `in`.prilador.user.network.response.Block
import `in`.prilador.user.network.response.District
import `in`.prilador.user.network.response.GramPanchayat
import `in`.prilador.user.network.response.Habitation
import `in`.prilador.user.network.response.UserRegisterMasterResponse
import `in`.prilador.user.network.response.Village
import `in`.prilador.user.ui.bottomsheet.OptionItem
import `in`.prilador.user.utilities.CameraManager
import `in`.prilador.user.utilities.KEY_BLOCK_ID
import `in`.prilador.user.utilities.KEY_DISTRICT_ID
import `in`.prilador.user.utilities.KEY_GRAMPANCHAYAT_ID
import `in`.prilador.user.utilities.KEY_HABITATION_ID
import `in`.prilador.user.utilities.KEY_VILLAGE_ID
import `in`.prilador.user.utilities.LANGUAGE_CODE_ENGLISH
import `in`.prilador.user.utilities.LoginManager
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * AndroidViewModel gives getApplication(), which the network check, CameraManager and LoginManager
 * use. Retrofit callbacks on Android run on the main thread, so the callbacks can set
 * LiveData.value directly.
 */
class ProfileViewModel(application: Application) : AndroidViewModel(application) {

    private val _loading = MutableLiveData<Boolean>().apply { value = false }
    val loading: LiveData<Boolean> = _loading
    /**
     * Set true when a request is sent and set back to false in both onResponse and onFailure of
     * either call.
     */
    private val _loadingFullScreen = MutableLiveData<Boolean>().apply { value = false }
    val loadingFullScreen: LiveData<Boolean> = _loadingFullScreen
    /**
     * Carries server messages and local error text for the UI to show. clearState resets it.
     */
    private val _infoMessage = MutableLiveData<String>()
    val infoMessage: LiveData<String> = _infoMessage

    /**
     * A plain field, not observed. It is true only after a successful update. clearState, a
     * missing success status and a network failure reset it. An HTTP error response leaves it
     * unchanged.
     */
    var updateProfileSuccess: Boolean = false

    var newPropertyId: Long = 0
    /**
     * These public lists are cleared and refilled on each successful master fetch.
     * getOptionItemForSelectedIdMaster searches them.
     */
    val districtList = ArrayList<District>()
    val blockList = ArrayList<Block>()
    val gramPanchayatList = ArrayList<GramPanchayat>()
    val villageList = ArrayList<Village>()
    val habitationList = ArrayList<Habitation>()

    // Set to true once the area master lists have been loaded from the server
    private val _grievanceAreaMasterRetrieved = MutableLiveData<Boolean>().apply { value = false }
    val grievanceAreaMasterRetrieved: LiveData<Boolean> = _grievanceAreaMasterRetrieved

    var newImageFileName: String = ""
    var fileNamePhoto1: String? = null

    /**
     * The chosen option for each area level. After a successful update, each optionCode is stored
     * as the user's id, so a null selection clears that id.
     */
    var district: OptionItem? = null
    var block: OptionItem? = null
    var gramPanchayat: OptionItem? = null
    var village: OptionItem? = null
    var habitation: OptionItem? = null

    /**
     * Call this after handling an update result so an old success flag or message is not read
     * again.
     */
    fun clearState() {
        updateProfileSuccess = false
        _infoMessage.value = ""
    }

    fun getGrievanceAreaMasterFromServer() {
        // The language of the first application locale goes to the server. If no app locale is
        // set, the English code is used.
        val currentLocale = AppCompatDelegate.getApplicationLocales().get(0)
        val locale = currentLocale?.language ?: LANGUAGE_CODE_ENGLISH

        _loadingFullScreen.value = true
        val responseCall: Call<UserRegisterMasterResponse> =
            APIClient.getAPIService().getRegisterMaster(locale)
        responseCall.enqueue(object: Callback<UserRegisterMasterResponse> {
            override fun onResponse(call: Call<UserRegisterMasterResponse>, response: Response<UserRegisterMasterResponse>) {
                _loadingFullScreen.value = false
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    // If the body is null, responseBody?.success is null, not 0, so the else
                    // branch runs. Every list is then cleared and left empty, and the retrieved
                    // flag still turns true.
                    if (responseBody?.success == 0) {
                        _infoMessage.value = responseBody.responseMessage.toString()
                    } else {
                        // Clearing first keeps repeated fetches from adding duplicates. If the
                        // response has no list, that list stays empty.
                        districtList.clear()
                        val apiResponseDistrictList = responseBody?.districtList
                        if (apiResponseDistrictList != null) {
                            districtList.addAll(apiResponseDistrictList)
                        }

                        blockList.clear()
                        val apiResponseBlockList = responseBody?.blockList
                        if (apiResponseBlockList != null) {
                            blockList.addAll(apiResponseBlockList)
                        }

                        gramPanchayatList.clear()
                        val apiResponseGramPanchayatList = responseBody?.gramPanchayatList
                        if (apiResponseGramPanchayatList != null) {
                            gramPanchayatList.addAll(apiResponseGramPanchayatList)
                        }

                        villageList.clear()
                        val apiResponseVillageList = responseBody?.villageList
                        if (apiResponseVillageList != null) {
                            villageList.addAll(apiResponseVillageList)
                        }

                        habitationList.clear()
                        val apiResponseHabitationList = responseBody?.habitationList
                        if (apiResponseHabitationList != null) {
                            habitationList.addAll(apiResponseHabitationList)
                        }

                        // Set only after all five lists are refilled, so observers can then ask
                        // for default labels.
                        _grievanceAreaMasterRetrieved.value = true
                    }
                } else {
                    // On an HTTP error the lists and the retrieved flag keep their previous
                    // values.
                    _infoMessage.value = "Server Error - Unable to get data!"
                }
            }

            override fun onFailure(call: Call<UserRegisterMasterResponse>, t: Throwable) {
                _loadingFullScreen.value = false
                _infoMessage.value = APIClient.parseFailedResponse(t)
            }
        })
    }

    /**
     * Besides returning the label, this overwrites the matching selection field, which
     * updateProfileOnServer later saves. If there is no match, the field becomes null and the
     * label is "". For example, KEY_BLOCK_ID with loginUser.blockId "12" and a Block "12" named
     * North sets block to OptionItem("12", "North") and returns "North". An unknown key returns
     * "-" and changes no field.
     */
    fun getDefaultOptionItemText(key: Int, loginUser: LoginUser): String {
        val defaultOptionText: String
        when (key) {
            KEY_DISTRICT_ID -> {
                district = getOptionItemForSelectedIdMaster(districtList, loginUser.districtId)
                defaultOptionText = district?.optionLabel ?: ""
            }
            KEY_BLOCK_ID -> {
                block = getOptionItemForSelectedIdMaster(blockList, loginUser.blockId)
                defaultOptionText = block?.optionLabel ?: ""
            }
            KEY_GRAMPANCHAYAT_ID -> {
                gramPanchayat = getOptionItemForSelectedIdMaster(gramPanchayatList, loginUser.grampanchayatId)
                defaultOptionText = gramPanchayat?.optionLabel ?: ""
            }
            KEY_VILLAGE_ID -> {
                village = getOptionItemForSelectedIdMaster(villageList, loginUser.villageId)
                defaultOptionText = village?.optionLabel ?: ""
            }
            KEY_HABITATION_ID -> {
                habitation = getOptionItemForSelectedIdMaster(habitationList, loginUser.habitationId)
                defaultOptionText = habitation?.optionLabel ?: ""
            }
            else -> defaultOptionText = "-"
        }

        return defaultOptionText
    }

    /**
     * The first element's class picks which id and name fields to compare, and a linear scan
     * returns the first entry whose id equals itemId. An empty list, no match, or an element of
     * none of the five types gives null.
     */
    private fun getOptionItemForSelectedIdMaster(
        master: ArrayList<out Any>,
        itemId: String?
    ): OptionItem? {
        if (master.isNotEmpty()) {
            when (master[0]) {
                is District -> {
                    for (district in master) {
                        district as District
                        if (district.districtId == itemId) {
                            return OptionItem(district.districtId, district.districtName)
                        }
                    }
                }
                is Block -> {
                    for (block in master) {
                        block as Block
                        if (block.blockId == itemId) {
                            return OptionItem(block.blockId, block.blockName)
                        }
                    }
                }
                is GramPanchayat -> {
                    for (grampanchayat in master) {
                        grampanchayat as GramPanchayat
                        if (grampanchayat.gramPanchayatId == itemId) {
                            return OptionItem(
                                grampanchayat.gramPanchayatId,
                                grampanchayat.gramPanchayatName
                            )
                        }
                    }
                }
                is Village -> {
                    for (village in master) {
                        village as Village
                        if (village.villageId == itemId) {
                            return OptionItem(village.villageId, village.villageName)
                        }
                    }
                }
                is Habitation -> {
                    for (habitation in master) {
                        habitation as Habitation
                        if (habitation.habitationId == itemId) {
                            return OptionItem(habitation.habitationId, habitation.habitationName)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * The network check runs before anything else, so an offline device only gets a message and no
     * loading state. userId must parse as an Int, or toInt throws.
     */
    fun updateProfileOnServer(bearerToken: String, userId: String, updateProfileRequest: UpdateProfileRequest) {
        if (!APIClient.isNetworkAvailable(getApplication())) {
            _infoMessage.value = "No Internet connection"
            return
        }
        _loadingFullScreen.value = true

        // photo1 is used as a file prefix to find a local image. If no image is found, the part is
        // null and the request is sent without a photo.
        val cManager = CameraManager(null)
        val imageMultipartBodyPhoto1 = if (updateProfileRequest.photo1 != null) {
            getImageMultipartBodyWithPostName(cManager, updateProfileRequest.photo1!!, "photo1")
        } else {
            null
        }

        val responseCall: Call<BasicResponse> =
            APIClient.getAPIService().updateProfile(bearerToken, userId.toInt(), updateProfileRequest, imageMultipartBodyPhoto1)
        responseCall.enqueue(object: Callback<BasicResponse> {
            override fun onResponse(call: Call<BasicResponse>, response: Response<BasicResponse>) {
                _loadingFullScreen.value = false
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    // The update counts as accepted only when success is present and nonzero.
                    if (responseBody?.success != null && responseBody.success != 0) {
                        updateProfileSuccess = true

                        // Update loginUser's preference
                        val mLoginManager = LoginManager(getApplication())
                        val mLoginUser = mLoginManager.getLoginUser()
                        // The same rule holds for each text field here. A null value in the
                        // request clears the stored value, an empty string keeps the stored value,
                        // and any other string replaces it. For example, mobileNo null gives a
                        // stored null, "" keeps the old number, and "9876" stores "9876".
                        mLoginUser.fullName = if (updateProfileRequest.fullName == null) { null } else { if (updateProfileRequest.fullName!!.isEmpty()) { mLoginUser.fullName } else { updateProfileRequest.fullName } }
                        mLoginUser.email = if (updateProfileRequest.email == null) { null } else { if (updateProfileRequest.email!!.isEmpty()) { mLoginUser.email } else { updateProfileRequest.email } }
                        mLoginUser.mobileNo = if (updateProfileRequest.mobileNo == null) { null } else { if (updateProfileRequest.mobileNo!!.isEmpty()) { mLoginUser.mobileNo } else { updateProfileRequest.mobileNo } }
                        mLoginUser.landline = if (updateProfileRequest.landline == null) { null } else { if (updateProfileRequest.landline!!.isEmpty()) { mLoginUser.landline } else { updateProfileRequest.landline } }
                        mLoginUser.address = if (updateProfileRequest.address == null) { null } else { if (updateProfileRequest.address!!.isEmpty()) { mLoginUser.address } else { updateProfileRequest.address } }
                        mLoginUser.postcode = if (updateProfileRequest.postcode == null) { null } else { if (updateProfileRequest.postcode!!.isEmpty()) { mLoginUser.postcode } else { updateProfileRequest.postcode } }
                        mLoginUser.aadhar = if (updateProfileRequest.aadhar == null) { null } else { if (updateProfileRequest.aadhar!!.isEmpty()) { mLoginUser.aadhar } else { updateProfileRequest.aadhar } }
                        // The area ids come from the selection fields, not from the request.
                        mLoginUser.districtId = district?.optionCode
                        mLoginUser.blockId = block?.optionCode
                        mLoginUser.villageId = village?.optionCode
                        mLoginUser.grampanchayatId = gramPanchayat?.optionCode
                        mLoginUser.habitationId = habitation?.optionCode

                        mLoginManager.save()

                        // Shows the server's own message for the accepted update.
                        _infoMessage.value = responseBody.responseMessage.toString()
                    }
                    else {
                        // Reached when the body is null or success is null or 0.
                        updateProfileSuccess = false
                        _infoMessage.value = "SERVER missing success status"
                    }
                } else {
                    // The HTTP status code goes in front of the message, for example "500 - Server
                    // denied request, please try again".
                    _infoMessage.value = "${response.code()} - Server denied request, please try again"
                }
            }

            // A transport failure always resets the success flag before
            // APIClient.parseFailedResponse turns the exception into a message.
            override fun onFailure(call: Call<BasicResponse>, t: Throwable) {
                updateProfileSuccess = false
                _loadingFullScreen.value = false
                _infoMessage.value = APIClient.parseFailedResponse(t)
            }
        })
    }

    private fun getImageMultipartBodyWithPostName(
        cameraManager: CameraManager,
        filePrefix: String,
        postName: String
    ): MultipartBody.Part? {
        val imageFileUri = cameraManager.getLocalImageUri(getApplication(), filePrefix)
        if (imageFileUri != null) {
            val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), imageFileUri)
            return MultipartBody.Part.createFormData(postName, "$filePrefix.jpg", requestFile)
        } else {
            return null
        }
    }
}
