/*
 * Backs a grievance form: it fetches location and grievance-type master lists, fetches one saved
 * grievance for editing, and uploads a grievance with up to three photos and three documents as
 * one multipart request. Every server call runs asynchronously through Retrofit enqueue. Callbacks
 * report progress through loadingFullScreen, messages through infoMessage, and results through the
 * master lists, savedGrievances or storeGrievancesSuccess. The master lists must be filled, which
 * grievanceAreaMasterRetrieved signals, before getDefaultOptionItemText can turn the user's saved
 * location ids into selected option items. The selection and file-name fields are public mutable
 * state with no change notification.
 */
package `in`.prilador.user.ui.grievancesform

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.prilador.user.db.entity.Grievances
import `in`.prilador.user.model.LoginUser
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.network.response.AddGrievanceResponse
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
import `in`.prilador.user.utilities.CameraManager
import `in`.prilador.user.utilities.ImagePickerForLocalDB
import `in`.prilador.user.utilities.KEY_BLOCK_ID
import `in`.prilador.user.utilities.KEY_DISTRICT_ID
import `in`.prilador.user.utilities.KEY_GRAMPANCHAYAT_ID
import `in`.prilador.user.utilities.KEY_HABITATION_ID
import `in`.prilador.user.utilities.KEY_VILLAGE_ID
import `in`.prilador.user.utilities.LANGUAGE_CODE_ENGLISH
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GrievancesFormViewModel(application: Application) : AndroidViewModel(application) {
    private val _loading = MutableLiveData<Boolean>(false)
    val loading : LiveData<Boolean>
        get() = _loading
    /**
     * Set to true before each request starts. Every onResponse and onFailure callback in this
     * class clears it first, before any early return, so the blocking indicator also ends on error
     * paths.
     */
    private val _loadingFullScreen = MutableLiveData<Boolean>(false)
    val loadingFullScreen : LiveData<Boolean>
        get() = _loadingFullScreen
    /**
     * Carries both error text and server success text. In submitGrievance it must be read together
     * with storeGrievancesSuccess to tell which one it is.
     */
    private val _infoMessage = MutableLiveData<String>()
    val infoMessage : LiveData<String>
        get() = _infoMessage

    /**
     * Set by the submitGrievance callbacks: true only when the server returns a non-null, non-zero
     * success value.
     */
    var storeGrievancesSuccess: Boolean = false
    var tempImageName: Long = 0
    var newImageFileName: String = ""
    /**
     * Filled from the edit-lookup response. clearSavedGrievances pushes null, which observers also
     * receive, so they must handle a null value.
     */
    private val  _savedGrievances = MutableLiveData<Grievances?>()
    var savedGrievances : LiveData<Grievances?> = _savedGrievances
    fun clearSavedGrievances() {
        _savedGrievances.value = null
    }

    /**
     * Filled by getGrievanceAreaMasterFromServer and searched by getDefaultOptionItemText. Each
     * fetch clears a list before adding to it, so repeated fetches replace the contents rather
     * than append to them. An error or failure leaves the previous contents in place.
     */
    val districtList: ArrayList<District> = ArrayList()
    val blockList: ArrayList<Block> = ArrayList()
    val gramPanchayatList: ArrayList<GramPanchayat> = ArrayList()
    val villageList: ArrayList<Village> = ArrayList()
    val habitationList: ArrayList<Habitation> = ArrayList()
    val grievanceTypeList: ArrayList<GrievanceType> = ArrayList()
    val subGrievanceTypeList: ArrayList<SubGrievanceType> = ArrayList()

    /**
     * getDefaultOptionItemText overwrites these. They can also be set directly, because they are
     * public vars.
     */
    var district: OptionItem? = null
    var block: OptionItem? = null
    var gramPanchayat: OptionItem? = null
    var village: OptionItem? = null
    var habitation: OptionItem? = null
    /**
     * Only ever set to true in this class, after all seven lists are refilled. Before that,
     * getDefaultOptionItemText searches empty lists and returns "-".
     */
    private val _grievanceAreaMasterRetrieved = MutableLiveData<Boolean>(false)
    val grievanceAreaMasterRetrieved : LiveData<Boolean>
        get() = _grievanceAreaMasterRetrieved
    fun getGrievanceAreaMasterFromServer() {
        val appLocale: LocaleListCompat = AppCompatDelegate.getApplicationLocales()
        // getApplicationLocales gives an empty list when the app follows the system locale. get(0)
        // is then null, and the request falls back to LANGUAGE_CODE_ENGLISH.
        val langCode = appLocale[0]?.language
        _loadingFullScreen.value = true
        APIClient.getAPIService().getRegisterMaster(langCode ?: LANGUAGE_CODE_ENGLISH)
            .enqueue(object : Callback<UserRegisterMasterResponse> {
                override fun onResponse(
                    call: Call<UserRegisterMasterResponse>,
                    response: Response<UserRegisterMasterResponse>
                ) {
                    // Retrofit on Android delivers callbacks on the main thread, so LiveData
                    // values are set directly here.
                    _loadingFullScreen.value = false
                    // A non-2xx status shows a fixed message and leaves the lists and the
                    // retrieved flag unchanged.
                    if (!response.isSuccessful) {
                        _infoMessage.value =
                            "Server Error - Unable to get data!"
                        return
                    }
                    val userResponse = response.body()
                    // A null body does not equal 0, so it passes this check. The lists below are
                    // then cleared and stay empty, and the retrieved flag is still set.
                    if (userResponse?.success == 0) {
                        _infoMessage.value =
                            userResponse.responseMessage.toString()
                        return
                    }
                    districtList.clear()
                    userResponse?.districtList?.let { districtList.addAll(it) }
                    blockList.clear()
                    userResponse?.blockList?.let { blockList.addAll(it) }
                    gramPanchayatList.clear()
                    userResponse?.gramPanchayatList?.let { gramPanchayatList.addAll(it) }
                    villageList.clear()
                    userResponse?.villageList?.let { villageList.addAll(it) }
                    habitationList.clear()
                    userResponse?.habitationList?.let { habitationList.addAll(it) }
                    grievanceTypeList.clear()
                    userResponse?.grievanceTypeList?.let { grievanceTypeList.addAll(it) }
                    subGrievanceTypeList.clear()
                    userResponse?.subGrievanceTypeList?.let { subGrievanceTypeList.addAll(it) }
                    _grievanceAreaMasterRetrieved.value = true
                }

                override fun onFailure(call: Call<UserRegisterMasterResponse>, t: Throwable) {
                    _loadingFullScreen.value = false
                    _infoMessage.value = APIClient.parseFailedResponse(t)
                }
            })
    }

    /**
     * key 1 to 5 selects the level. As a side effect, the matching selection field is
     * overwritten with the item for the user's saved id, or with null when none matches. The
     * return value is "-" for an unknown type, an empty list or no match.
     */
    fun getDefaultOptionItemText(key: Int, loginUser: LoginUser) : String {
        // The fallback covers a key matching none of the five branches, an empty master list and a
        // saved id with no match.
        var defaultTextToShow = "-"
        // 1 = district, 2 = block, 3 = gram panchayat, 4 = village, 5 = habitation
        when(key) {
            KEY_DISTRICT_ID -> {
                // For example, a districtId of "12" and a District with id "12" named "North" set
                // district to OptionItem("12", "North") and return "North". With no match,
                // district becomes null.
                district = getOptionItemForSelectedIdMaster(districtList, loginUser.districtId)
                defaultTextToShow = district?.optionLabel ?: defaultTextToShow
            }
            KEY_BLOCK_ID -> {
                block = getOptionItemForSelectedIdMaster(blockList, loginUser.blockId)
                defaultTextToShow = block?.optionLabel ?: defaultTextToShow
            }
            KEY_GRAMPANCHAYAT_ID -> {
                gramPanchayat = getOptionItemForSelectedIdMaster(gramPanchayatList, loginUser.grampanchayatId)
                defaultTextToShow = gramPanchayat?.optionLabel ?: defaultTextToShow
            }
            KEY_VILLAGE_ID -> {
                village = getOptionItemForSelectedIdMaster(villageList, loginUser.villageId)
                defaultTextToShow = village?.optionLabel ?: defaultTextToShow
            }
            KEY_HABITATION_ID -> {
                habitation = getOptionItemForSelectedIdMaster(habitationList, loginUser.habitationId)
                defaultTextToShow = habitation?.optionLabel ?: defaultTextToShow
            }
        }
        return defaultTextToShow
    }

    /**
     * Picks the model type from the first element only, then casts every element to that type
     * while scanning. It returns the first item whose id equals searchId. A null searchId matches
     * only an item whose id is null. An empty list, or a first element of any other type, gives
     * null.
     */
    private fun getOptionItemForSelectedIdMaster(optionItemList: ArrayList<*>, searchId: String?) : OptionItem? {
        if (optionItemList.isEmpty()) return null
        val modelData = optionItemList[0]
        when (modelData) {
            is District -> {
                for (dataItem in optionItemList) {
                    dataItem as District
                    if (dataItem.districtId == searchId) {
                        return OptionItem(dataItem.districtId, dataItem.districtName)
                    }
                }
            }
            is Block -> {
                for (dataItem in optionItemList) {
                    dataItem as Block
                    if (dataItem.blockId == searchId) {
                        return OptionItem(dataItem.blockId, dataItem.blockName)
                    }
                }
            }
            is GramPanchayat -> {
                for (dataItem in optionItemList) {
                    dataItem as GramPanchayat
                    if (dataItem.gramPanchayatId == searchId) {
                        return OptionItem(dataItem.gramPanchayatId, dataItem.gramPanchayatName)
                    }
                }
            }
            is Village -> {
                for (dataItem in optionItemList) {
                    dataItem as Village
                    if (dataItem.villageId == searchId) {
                        return OptionItem(dataItem.villageId, dataItem.villageName)
                    }
                }
            }
            is Habitation -> {
                for (dataItem in optionItemList) {
                    dataItem as Habitation
                    if (dataItem.habitationId == searchId) {
                        return OptionItem(dataItem.habitationId, dataItem.habitationName)
                    }
                }
            }
        }
        return  null
    }

    /**
     * Uses the same loading and message pattern as the master fetch. A successful response pushes
     * the fetched grievance to savedGrievances.
     */
    fun getGrievanceForEditFromServer(bearerToken: String, userId: String, grievanceId: String) {
        _loadingFullScreen.value = true
        APIClient.getAPIService()
            .getGrievanceByServerId(bearerToken, userId, grievanceId)
            .enqueue(object : Callback<GetGrievanceByIdResponse> {
                override fun onResponse(
                    call: Call<GetGrievanceByIdResponse>,
                    response: Response<GetGrievanceByIdResponse>
                ) {
                    _loadingFullScreen.value = false
                    if (!response.isSuccessful) {
                        _infoMessage.value =
                            "Server Error - Unable to get data!"
                        return
                    }
                    val grievanceResponse = response.body()
                    // A null body passes this check and leads to savedGrievances being set to
                    // null.
                    if (grievanceResponse?.success == 0) {
                        _infoMessage.value =
                            grievanceResponse.responseMessage.toString()
                        return
                    }

                    // Dispatchers.Main dispatches rather than running inline, so the value is
                    // published after this callback has returned.
                    CoroutineScope(Dispatchers.Main).launch {
                        _savedGrievances.value = grievanceResponse?.grievances
                    }
                }

                override fun onFailure(call: Call<GetGrievanceByIdResponse>, t: Throwable) {
                    _loadingFullScreen.value = false
                    _infoMessage.value = APIClient.parseFailedResponse(t)
                }
            })
    }

    fun submitGrievance(bearerToken: String, userId: String, grievances: Grievances) {
        // When offline, only the message is set. The loading flag is not touched and
        // storeGrievancesSuccess keeps its previous value.
        if (!APIClient.isNetworkAvailable(getApplication())) {
            _infoMessage.value = "No Internet connection"
            return
        }

        _loadingFullScreen.value = true
        // Copying the attachment names into locals lets each one be null-checked once and passed
        // on as a non-null String.
        val photo1 = grievances.photo1
        val photo2 = grievances.photo2
        val photo3 = grievances.photo3
        val doc1 = grievances.doc1
        val doc2 = grievances.doc2
        val doc3 = grievances.doc3
        // Photos resolve through the CameraManager overload and documents through the
        // ImagePickerForLocalDB overload. Kotlin picks the overload from the type of the first
        // argument.
        val cameraManager = CameraManager(null)
        val documentPicker = ImagePickerForLocalDB(null)
        // A null attachment name, or a name with no local file, gives a null part for that form
        // field.
        val photo1MultiBody = photo1?.let {
            getImageMultipartBodyWithPostName(cameraManager, photo1, "photo1")
        }
        val photo2MultiBody = photo2?.let {
            getImageMultipartBodyWithPostName(cameraManager, photo2, "photo2")
        }
        val photo3MultiBody = photo3?.let {
            getImageMultipartBodyWithPostName(cameraManager, photo3, "photo3")
        }
        val document1MultiBody = doc1?.let {
            getImageMultipartBodyWithPostName(documentPicker, doc1, "doc1")
        }
        val document2MultiBody = doc2?.let {
            getImageMultipartBodyWithPostName(documentPicker, doc2, "doc2")
        }
        val document3MultiBody = doc3?.let {
            getImageMultipartBodyWithPostName(documentPicker, doc3, "doc3")
        }
        // userId must parse as an Int. toInt throws NumberFormatException otherwise.
        APIClient.getAPIService().submitGrievance(
            bearerToken,
            userId.toInt(),
            grievances,
            photo1MultiBody,
            photo2MultiBody,
            photo3MultiBody,
            document1MultiBody,
            document2MultiBody,
            document3MultiBody
        ).enqueue(object : Callback<AddGrievanceResponse> {
            override fun onResponse(
                call: Call<AddGrievanceResponse>,
                response: Response<AddGrievanceResponse>
            ) {
                _loadingFullScreen.value = false
                if (!response.isSuccessful) {
                    // For example, status 500 shows "500 - Server denied request, please try
                    // again". storeGrievancesSuccess is not changed on this path.
                    _infoMessage.value = response.code()
                        .toString() + " - Server denied request, please try again"
                    return
                }

                val formResponse = response.body()
                // A null body and a body without a success value both land in the null branch. Any
                // value other than 0, such as 1 or 2, counts as success.
                when (formResponse?.success) {
                    null -> {
                        // Each branch sets the flag before the message. Setting a LiveData value
                        // notifies active observers synchronously, so a message observer reads the
                        // updated flag.
                        storeGrievancesSuccess = false
                        _infoMessage.value = "SERVER missing success status"
                        return
                    }
                    0 -> {
                        storeGrievancesSuccess = false
                        _infoMessage.value = formResponse.responseMessage.toString()
                        return
                    }
                    else -> {
                        storeGrievancesSuccess = true
                        _infoMessage.value = formResponse.responseMessage.toString()
                        return
                    }
                }
            }

            override fun onFailure(call: Call<AddGrievanceResponse>, t: Throwable) {
                _loadingFullScreen.value = false
                _infoMessage.value = APIClient.parseFailedResponse(t)
                storeGrievancesSuccess = false
            }
        })
    }
    /**
     * Starts as an item with id "0" and no label rather than null, so a grievance type is present
     * even before the user chooses one.
     */
    var grievanceType: OptionItem? = OptionItem("0", null)
    var subGrievanceType: OptionItem? = null
    var fileNamePhoto1: String? = null
    var fileNamePhoto2: String? = null
    var fileNamePhoto3: String? = null
    var fileNameDoc1: String? = null
    var fileNameDoc2: String? = null
    var fileNameDoc3: String? = null
    private fun getImageMultipartBodyWithPostName(photoPicker: CameraManager, photoFileName: String, postName: String): MultipartBody.Part? {
        val savedImageUri = photoPicker.getLocalImageUri(getApplication(),photoFileName) ?: return null
        val requestFile = RequestBody.create(MediaType.parse("image/*"), savedImageUri)
        val imageMultipartBody = MultipartBody.Part.createFormData(postName,"$photoFileName.jpg", requestFile)
        // MultipartBody.Part is used to send also the actual file name
        return imageMultipartBody
    }

    private fun getImageMultipartBodyWithPostName(documentPicker: ImagePickerForLocalDB, documentFileName: String, postName: String): MultipartBody.Part? {
        /*** this function is used by 'submitGrievance' only ****/
        val savedDocumentUri = documentPicker.getLocalImageUri(getApplication(),documentFileName) ?: return null
        val requestFile = RequestBody.create(MediaType.parse("image/*"), savedDocumentUri)
        val imageMultipartBody =  MultipartBody.Part.createFormData(postName,"$documentFileName.jpg", requestFile)
        // MultipartBody.Part is used to send also the actual file name
        return imageMultipartBody
    }

}
