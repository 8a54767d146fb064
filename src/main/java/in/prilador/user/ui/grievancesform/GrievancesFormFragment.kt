/*
 * Shows a grievance form, fills it from the logged-in user's profile and area master data, and
 * submits the entries through GrievancesFormViewModel. onViewCreated gets the ViewModel, reads an
 * optional Grievances argument and observes its LiveData, then calls init to attach button
 * listeners and initDropdown to start loading. When the ViewModel reports the area master as
 * retrieved, initGrievanceAreaMaster fills the fields and sets up cascading bottom-sheet pickers:
 * district, block, gram panchayat, village, then habitation. The photo and attachment buttons
 * store a slot-prefixed file name in the ViewModel before starting the camera or picker, and the
 * result callbacks read that prefix back to choose a slot. Save runs validateData, which builds a
 * Grievances object, and the infoMessage observer closes the screen after a successful store.
 */
package `in`.prilador.user.ui.grievancesform

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.LocationResult
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import `in`.prilador.user.R
import `in`.prilador.user.databinding.FragmentGrievancesFormBinding
import `in`.prilador.user.db.entity.Grievances
import `in`.prilador.user.ui.bottomsheet.OptionItem
import `in`.prilador.user.ui.bottomsheet.OptionsBottomSheet
import `in`.prilador.user.utilities.CameraManager
import `in`.prilador.user.utilities.ImagePickerForLocalDB
import `in`.prilador.user.utilities.KEY_BLOCK_ID
import `in`.prilador.user.utilities.KEY_DISTRICT_ID
import `in`.prilador.user.utilities.KEY_GRAMPANCHAYAT_ID
import `in`.prilador.user.utilities.KEY_HABITATION_ID
import `in`.prilador.user.utilities.KEY_VILLAGE_ID
import `in`.prilador.user.utilities.LocationManager
import `in`.prilador.user.utilities.LoginManager
import `in`.prilador.user.utilities.PARAM_GRIEVANCE_PARCEL
import `in`.prilador.user.utilities.REQUEST_CODE_CAMERA_PERMISSION
import `in`.prilador.user.utilities.REQUEST_CODE_LOCATION_PERMISSION
import `in`.prilador.user.utilities.REQUEST_CODE_STORAGE_PERMISSION
import `in`.prilador.user.utilities.TAG_SELECT_BLOCK
import `in`.prilador.user.utilities.TAG_SELECT_DISTRICT
import `in`.prilador.user.utilities.TAG_SELECT_GRAMPANCHAYAT
import `in`.prilador.user.utilities.TAG_SELECT_GRIEVANCES_SUB_CATEGORY
import `in`.prilador.user.utilities.TAG_SELECT_HABITATION
import `in`.prilador.user.utilities.TAG_SELECT_VILLAGE
import `in`.prilador.user.utilities.Utilities

/**
 * The camera and image-picker helpers are constructed with this fragment, and the three interfaces
 * give the callbacks that the camera, picker and location helpers report back through.
 */
class GrievancesFormFragment : Fragment(),
    CameraManager.SetCameraImageReceivedListener,
    LocationManager.OnLocationReceivedListener,
    ImagePickerForLocalDB.SetImagePickerImageReceivedListener {

    /**
     * Backing field for binding: it is set in onCreateView and nulled in onDestroyView, so the
     * fragment holds no destroyed views, and reading binding outside that window throws through
     * the !! operator.
     */
    private var _binding: FragmentGrievancesFormBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    val binding get() = _binding!!

    /**
     * Assigned in onViewCreated, and reading it earlier throws
     * UninitializedPropertyAccessException; both launcher callbacks read
     * viewModel.newImageFileName from it.
     */
    internal lateinit var viewModel: GrievancesFormViewModel


    // Result launchers have to be registered before the fragment is created
    private val mCameraManager = CameraManager(this).also {
        // The launcher is created with the helper's own contract and stored on the helper, and
        // only a RESULT_OK result is passed on, so a cancelled capture does nothing here.
        it.mActivityResultLauncher =
            registerForActivityResult(it.contract) { result ->
                if (result?.resultCode == Activity.RESULT_OK) {
                    // A take-photo button stores newImageFileName in the ViewModel before the camera
                    // is launched. Because the name lives in the ViewModel, it survives a
                    // configuration change while the camera is open.
                    it.processCameraImage(this.activity as AppCompatActivity, viewModel.newImageFileName, true)
                }
            }
    }

    private val mImagePickerForLocalDB = ImagePickerForLocalDB(this).also {
        // Same pattern as the camera launcher, but the file name passed on carries a DOC prefix
        // set by one of the select buttons.
        it.mActivityResultLauncher =
            registerForActivityResult(it.contract) { result ->
                if (result?.resultCode == Activity.RESULT_OK) {
                    // result.data?.data is the picked content URI and may be null.
                    it.processImagePickerImage(this.activity as AppCompatActivity, viewModel.newImageFileName, result.data?.data, true)
                }
            }
    }

    /**
     * Holds the grievance passed in the arguments and is null when there was none. Its
     * serverGrievancesId picks the record that initEditMode loads and is copied into the submitted
     * Grievances, with 0L used when it is null.
     */
    private var mServerGrievances: Grievances? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentGrievancesFormBinding.inflate(inflater, container, false)

        // Initializing different views
        binding.progressBar.visibility = View.GONE
        // The three photo error texts start hidden.
        binding.textViewErrorPhoto1.visibility = View.GONE
        binding.textViewErrorPhoto2.visibility = View.GONE
        binding.textViewErrorPhoto3.visibility = View.GONE

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel is scoped to this fragment, so it outlives configuration changes and keeps
        // the pending image name, the chosen file names and the area selections.
        viewModel = ViewModelProvider(this)[GrievancesFormViewModel::class.java]
        // This is reset on every view creation. LiveData hands its last value to a new observer,
        // so a success flag left over from an earlier save would otherwise pop the screen as soon
        // as infoMessage is observed.
        viewModel.storeGrievancesSuccess = false

        // API 33 and newer use the type-safe getParcelable overload, and older versions use the
        // deprecated one. Both give null when there are no arguments or the key is absent.
        mServerGrievances =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(PARAM_GRIEVANCE_PARCEL, Grievances::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(PARAM_GRIEVANCE_PARCEL)
            }

        // Drives the small inline progress bar.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        // The full-screen overlay hides the info panel while loading. When loading ends the panel
        // stays hidden until the infoMessage observer shows it again.
        viewModel.loadingFullScreen.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.includeViewProgress.viewProgress.visibility = View.VISIBLE
                binding.includeViewProgress.viewInfoPanel.visibility = View.GONE
            } else {
                binding.includeViewProgress.viewProgress.visibility = View.GONE
            }
        }


        // After a successful store any message closes the form, and the activity check keeps
        // findNavController from running while detached. Otherwise a non-empty message is shown in
        // a snackbar and in the info panel that holds the retry button. In every case the save
        // button is re-enabled, which undoes the disable in validateData.
        viewModel.infoMessage.observe(viewLifecycleOwner) {
            if (viewModel.storeGrievancesSuccess) {
                if (this.activity != null) {
                    findNavController().popBackStack()
                }
            } else if (it != null && it != "") {
                Utilities.showSnackBar(binding.root, it.toString(), Snackbar.LENGTH_SHORT)
                binding.includeViewProgress.textViewInfoPanel.text = it.toString()
                binding.includeViewProgress.viewInfoPanel.visibility = View.VISIBLE
            }
            binding.buttonSave.isEnabled = true
        }

        // Retry reruns the whole session check and loading sequence in initDropdown.
        binding.includeViewProgress.buttonRetry.setOnClickListener {
            initDropdown()
        }

        // Only a true value builds the form, so a false value leaves the fields as they are.
        viewModel.grievanceAreaMasterRetrieved.observe(viewLifecycleOwner) {
            if (it) {
                initGrievanceAreaMaster()
            }
        }

        // The observed value itself is not read: the texts come from the stored login user, with
        // "-" when habitationId is null. initGrievanceAreaMaster also writes these texts, so
        // whichever of the two runs last decides what is shown.
        viewModel.savedGrievances.observe(viewLifecycleOwner) {
            val userLoginServer = LoginManager(this.activity as Context).getLoginUser()
            binding.textViewDistrict.text = userLoginServer.districtId
            binding.textViewBlock.text = userLoginServer.blockId
            binding.textViewGramPanchayat.text = userLoginServer.grampanchayatId
            binding.textViewVillage.text = userLoginServer.villageId
            binding.textViewHabitation.text = userLoginServer.habitationId ?: "-"

        }

        // init only attaches listeners, and initDropdown then starts the server calls whose
        // results fill the form.
        init()
        initDropdown()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the views are destroyed; the fragment itself may live on
        // in the back stack.
        _binding = null
    }

    /**
     * Each branch only shows a toast. The grant toasts ask the user to press the button again
     * because nothing here restarts the camera or picker.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // For the location and camera codes the warning appears only when both of the first two
        // results are denied. For example, grantResults [DENIED, GRANTED] for the camera code
        // takes the else branch and shows the "granted" toast.
        when (requestCode) {
            // Location permission
            REQUEST_CODE_LOCATION_PERMISSION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED
                    && grantResults[1] != PackageManager.PERMISSION_GRANTED
                ) {
                    if (this.activity != null) {
                        Utilities.showToast(
                            this.activity!!,
                            "Location permission is required for finding your current location on map",
                            Toast.LENGTH_LONG
                        )
                    }
                }
                return
            }
            // Camera and storage permission
            REQUEST_CODE_CAMERA_PERMISSION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED
                    && grantResults[1] != PackageManager.PERMISSION_GRANTED
                ) {
                    if (this.activity != null) {
                        Utilities.showToast(
                            this.activity!!,
                            "Camera and Storage permission is required to save images",
                            Toast.LENGTH_SHORT
                        )
                    }
                } else {
                    if (this.activity != null) {
                        Utilities.showToast(
                            this.activity!!,
                            "Camera permission granted, please take image now!",
                            Toast.LENGTH_SHORT
                        )
                    }
                }
                return
            }
            // Storage permission
            REQUEST_CODE_STORAGE_PERMISSION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()
                    && (grantResults[0] != PackageManager.PERMISSION_GRANTED)
                ) {
                    if (this.activity != null) {
                        Utilities.showToast(
                            this.activity!!,
                            "Storage permission is required to save images",
                            Toast.LENGTH_SHORT
                        )
                    }
                } else {
                    if (this.activity != null) {
                        Utilities.showToast(
                            this.activity!!,
                            "Storage permission granted, please select image now!",
                            Toast.LENGTH_SHORT
                        )
                    }
                }
                return
            }
        }
    }

    override fun cameraImageReceived(uri: Uri) {
        // On API 24 and newer the URI is read through the content resolver, and use closes the
        // stream. Older versions decode uri.path as a file path. A decode failure yields a null
        // bitmap, which blanks the ImageView while the file name is still recorded below.
        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val inputStream = this.activity?.contentResolver?.openInputStream(uri)
            inputStream?.use { BitmapFactory.decodeStream(it) }
        } else {
            BitmapFactory.decodeFile(uri.path)
        }
        // The text before the first "_" in newImageFileName picks the photo slot. For example,
        // "PHOTO2CAM_x" gives "PHOTO2CAM", which fills slot 2. A take-photo button sets the name
        // before the camera runs. A prefix that matches no case is ignored.
        when (viewModel.newImageFileName.split("_")[0]) {
            "PHOTO1CAM" -> {
                if (this.activity != null) {
                    // Cancelling any Picasso request still loading into this view stops it from
                    // overwriting the fresh bitmap when it completes.
                    Picasso.get().cancelRequest(binding.imageViewPhoto1)
                    binding.imageViewPhoto1.setImageBitmap(null)
                }
                // The recorded name is what validateData later copies into photo1; the bitmap is
                // only a preview.
                viewModel.fileNamePhoto1 = viewModel.newImageFileName
                binding.imageViewPhoto1.setImageBitmap(bitmap)
            }
            "PHOTO2CAM" -> {
                if (this.activity != null) {
                    Picasso.get().cancelRequest(binding.imageViewPhoto2)
                }
                viewModel.fileNamePhoto2 = viewModel.newImageFileName
                binding.imageViewPhoto2.setImageBitmap(bitmap)
            }
            "PHOTO3CAM" -> {
                if (this.activity != null) {
                    Picasso.get().cancelRequest(binding.imageViewPhoto3)
                }
                viewModel.fileNamePhoto3 = viewModel.newImageFileName
                binding.imageViewPhoto3.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Uses the same prefix scheme as the camera callback, with DOC prefixes: for example,
     * "PHOTO3DOC_x" sets fileNameDoc3 and the third attachment label. The URI is not used here,
     * and a null displayFilename appears in the label as "null".
     */
    override fun imagePickerImageReceived(uri: Uri, displayFilename: String?) {
        when (viewModel.newImageFileName.split("_")[0]) {
            "PHOTO1DOC" -> {
                viewModel.fileNameDoc1 = viewModel.newImageFileName
                binding.textViewUploadedDocument1.text = "Attachment Selected ($displayFilename)"
            }
            "PHOTO2DOC" -> {
                viewModel.fileNameDoc2 = viewModel.newImageFileName
                binding.textViewUploadedDocument2.text = "Attachment Selected ($displayFilename)"
            }
            "PHOTO3DOC" -> {
                viewModel.fileNameDoc3 = viewModel.newImageFileName
                binding.textViewUploadedDocument3.text = "Attachment Selected ($displayFilename)"
            }
        }
    }

    /**
     * Only ends the progress indication; the location result itself is not used.
     */
    override fun onLocationReceived(locationResult: LocationResult) {
        // Remove the circular progress bar
        binding.progressBar.visibility = View.GONE
    }

    /**
     * The toast is skipped when the fragment is detached, since showToast needs the activity.
     */
    override fun isLocationAvailable(isLocationAvailable: Boolean) {
        if (this.activity != null) {
            if (isLocationAvailable) {
                Utilities.showToast(
                    this.activity!!,
                    "Finding your location, please wait...",
                    Toast.LENGTH_SHORT
                )
            } else if (!isLocationAvailable) {
                Utilities.showToast(
                    this.activity!!,
                    "Please turn on location to get your current location",
                    Toast.LENGTH_SHORT
                )
            }
        }
    }

    // -----------------------------------------------------------

    private fun init() {
        // Switches the area section from read-only summary texts to editable pickers;
        // initGrievanceAreaMaster switches it back.
        binding.buttonEditArea.setOnClickListener {
            binding.textViewDistrict.visibility = View.GONE
            binding.textViewBlock.visibility = View.GONE
            binding.textViewGramPanchayat.visibility = View.GONE
            binding.textViewVillage.visibility = View.GONE
            binding.textViewHabitation.visibility = View.GONE
            binding.buttonEditArea.visibility = View.GONE

            binding.textInputLayoutDistrict.visibility = View.VISIBLE
            binding.textInputLayoutBlock.visibility = View.VISIBLE
            binding.textInputLayoutGramPanchayat.visibility = View.VISIBLE
            binding.textInputLayoutVillage.visibility = View.VISIBLE
            binding.textInputLayoutHabitation.visibility = View.VISIBLE
        }

        // The slot-prefixed name is stored before launching so that the result callbacks can find
        // the slot. For example, with tempImageName t, the name is "PHOTO1CAM_t", and
        // cameraImageReceived fills photo slot 1.
        binding.buttonTakePhoto1.setOnClickListener {
            if (this.activity != null) {
                viewModel.newImageFileName = "PHOTO1CAM_${viewModel.tempImageName}"
                mCameraManager.requestCameraImage(this.activity as AppCompatActivity, viewModel.newImageFileName)
            }
        }

        binding.buttonTakePhoto2.setOnClickListener {
            if (this.activity != null) {
                viewModel.newImageFileName = "PHOTO2CAM_${viewModel.tempImageName}"
                mCameraManager.requestCameraImage(this.activity as AppCompatActivity, viewModel.newImageFileName)
            }
        }

        binding.buttonTakePhoto3.setOnClickListener {
            if (this.activity != null) {
                viewModel.newImageFileName = "PHOTO3CAM_${viewModel.tempImageName}"
                mCameraManager.requestCameraImage(this.activity as AppCompatActivity, viewModel.newImageFileName)
            }
        }

        // The select buttons use DOC prefixes and the image picker, and their results land in the
        // attachment slots through imagePickerImageReceived.
        binding.buttonSelectPhoto1.setOnClickListener {
            if (this.activity != null) {
                viewModel.newImageFileName = "PHOTO1DOC_${viewModel.tempImageName}"
                mImagePickerForLocalDB.requestImagePickerImage(this.activity as AppCompatActivity, viewModel.newImageFileName)
            }
        }
        binding.buttonSelectPhoto2.setOnClickListener {
            if (this.activity != null) {
                viewModel.newImageFileName = "PHOTO2DOC_${viewModel.tempImageName}"
                mImagePickerForLocalDB.requestImagePickerImage(this.activity as AppCompatActivity, viewModel.newImageFileName)
            }
        }
        binding.buttonSelectPhoto3.setOnClickListener {
            if (this.activity != null) {
                viewModel.newImageFileName = "PHOTO3DOC_${viewModel.tempImageName}"
                mImagePickerForLocalDB.requestImagePickerImage(this.activity as AppCompatActivity, viewModel.newImageFileName)
            }
        }

        // validateData checks the form before anything is sent, and it returns early without
        // sending when a check fails.
        binding.buttonSave.setOnClickListener {
            validateData()
        }
    }

    /**
     * The session is checked before any server call. If it has expired, the user is sent to log in
     * and nothing is loaded. Saved grievance state is cleared, or with a grievance argument fetched
     * again, before the master data is requested again. The retry button reruns this whole sequence.
     */
    private fun initDropdown() {
        val loginManager = LoginManager(this.activity as Context)
        if (!loginManager.isUserLoginExpired()) {
            // initEditMode checks the session again itself before it loads or clears the saved
            // grievance.
            initEditMode()
            viewModel.getGrievanceAreaMasterFromServer()
        } else {
            loginManager.requestLogin()
        }
    }

    /**
     * Runs each time grievanceAreaMasterRetrieved turns true, including after a retry. It resets
     * the area section to summary mode and writes the stored profile values over the contact
     * fields, so earlier edits in those fields are lost.
     */
    private fun initGrievanceAreaMaster() {
        binding.textViewDistrict.visibility = View.VISIBLE
        binding.textViewBlock.visibility = View.VISIBLE
        binding.textViewGramPanchayat.visibility = View.VISIBLE
        binding.textViewVillage.visibility = View.VISIBLE
        binding.textViewHabitation.visibility = View.VISIBLE
        binding.buttonEditArea.visibility = View.VISIBLE

        binding.textInputLayoutDistrict.visibility = View.GONE
        binding.textInputLayoutBlock.visibility = View.GONE
        binding.textInputLayoutGramPanchayat.visibility = View.GONE
        binding.textInputLayoutVillage.visibility = View.GONE
        binding.textInputLayoutHabitation.visibility = View.GONE

        val userLogin = LoginManager(this.activity as Context).getLoginUser()

        // Name and mobile are display-only; validateData reads them from the login user, not from
        // these views.
        binding.textViewName.text = getString(R.string.text_name, userLogin.fullName)
        binding.textViewMobile.text = getString(R.string.text_mobile_number, userLogin.mobileNo)

        binding.editTextEmail.setText(userLogin.email)
        binding.editTextLandline.setText(userLogin.landline)
        binding.editTextAadharNumber.setText(userLogin.aadhar)
        binding.editTextAddress.setText(userLogin.address)
        binding.editTextPincode.setText(userLogin.postcode)


        // Each summary label wraps the text that viewModel.getDefaultOptionItemText gives for an
        // area key and the login user.
        binding.textViewDistrict.text = getString(
            R.string.text_district,
            viewModel.getDefaultOptionItemText(KEY_DISTRICT_ID, userLogin)
        )
        binding.textViewBlock.text = getString(
            R.string.text_block,
            viewModel.getDefaultOptionItemText(KEY_BLOCK_ID, userLogin)
        )
        binding.textViewGramPanchayat.text = getString(
            R.string.text_gram_panchayat,
            viewModel.getDefaultOptionItemText(KEY_GRAMPANCHAYAT_ID, userLogin)
        )
        binding.textViewVillage.text = getString(
            R.string.text_village,
            viewModel.getDefaultOptionItemText(KEY_VILLAGE_ID, userLogin)
        )
        binding.textViewHabitation.text = getString(
            R.string.text_habitation,
            viewModel.getDefaultOptionItemText(KEY_HABITATION_ID, userLogin)
        )

        // The editable pickers get the same starting text, so switching with the edit button shows
        // the same values.
        binding.editTextDistrict.setText(viewModel.getDefaultOptionItemText(KEY_DISTRICT_ID, userLogin))
        binding.editTextBlock.setText(viewModel.getDefaultOptionItemText(KEY_BLOCK_ID, userLogin))
        binding.editTextGramPanchayat.setText(viewModel.getDefaultOptionItemText(KEY_GRAMPANCHAYAT_ID, userLogin))
        binding.editTextVillage.setText(viewModel.getDefaultOptionItemText(KEY_VILLAGE_ID, userLogin))
        binding.editTextHabitation.setText(viewModel.getDefaultOptionItemText(KEY_HABITATION_ID, userLogin))

        // The tag lookup stops a quick double tap from opening a second sheet. All districts are
        // offered, and an empty districtList opens an empty sheet. The choice goes to
        // GrievanceDistrictSelectedListener, built with this fragment.
        binding.editTextDistrict.setOnClickListener {
            if (childFragmentManager.findFragmentByTag(TAG_SELECT_DISTRICT) == null) {
                val optionList: MutableList<OptionItem> = mutableListOf()
                if (viewModel.districtList.isNotEmpty()) {
                    for (district in viewModel.districtList) {
                        optionList.add(OptionItem(district.districtId, district.districtName))
                    }
                }
                OptionsBottomSheet.newInstance(
                    ArrayList(optionList),
                    GrievanceDistrictSelectedListener(this)
                ).show(childFragmentManager, TAG_SELECT_DISTRICT)
            }
        }
        // A district must already be chosen, and the list is narrowed to blocks whose districtId
        // equals its optionCode. For example, a district with optionCode "D1" offers only blocks
        // with districtId "D1".
        binding.editTextBlock.setOnClickListener {
            if (childFragmentManager.findFragmentByTag(TAG_SELECT_BLOCK) == null) {
                if (viewModel.district != null) {
                    val optionList: MutableList<OptionItem> = mutableListOf()
                    if (viewModel.blockList.isNotEmpty()) {
                        for (block in viewModel.blockList) {
                            if (viewModel.district?.optionCode == block.districtId) {
                                optionList.add(OptionItem(block.blockId, block.blockName))
                            }
                        }
                    }
                    OptionsBottomSheet.newInstance(
                        ArrayList(optionList),
                        GrievanceBlockSelectedListener(this)
                    ).show(childFragmentManager, TAG_SELECT_BLOCK)
                } else {
                    Utilities.showSnackBar(
                        binding.root,
                        "Select District before selecting Block",
                        Snackbar.LENGTH_LONG
                    )
                }
            }
        }
        // The same rule one level down: the sheet needs a chosen block and offers only the gram
        // panchayats with that blockId.
        binding.editTextGramPanchayat.setOnClickListener {
            if (childFragmentManager.findFragmentByTag(TAG_SELECT_GRAMPANCHAYAT) == null) {
                if (viewModel.block != null) {
                    val optionList: MutableList<OptionItem> = mutableListOf()
                    if (viewModel.gramPanchayatList.isNotEmpty()) {
                        for (gramPanchayat in viewModel.gramPanchayatList) {
                            if (viewModel.block?.optionCode == gramPanchayat.blockId) {
                                optionList.add(OptionItem(gramPanchayat.gramPanchayatId, gramPanchayat.gramPanchayatName))
                            }
                        }
                    }
                    OptionsBottomSheet.newInstance(
                        ArrayList(optionList),
                        GrievanceGramPanchayatSelectedListener(this)
                    )
                        .show(childFragmentManager, TAG_SELECT_GRAMPANCHAYAT)
                } else {
                    Utilities.showSnackBar(
                        binding.root,
                        "Select Block before selecting Gram Panchayat",
                        Snackbar.LENGTH_LONG
                    )
                }
            }
        }
        // The sheet needs a chosen gram panchayat and offers only the villages whose
        // grampanchayatId matches it.
        binding.editTextVillage.setOnClickListener {
            if (childFragmentManager.findFragmentByTag(TAG_SELECT_VILLAGE) == null) {
                if (viewModel.gramPanchayat != null) {
                    val optionList: MutableList<OptionItem> = mutableListOf()
                    if (viewModel.villageList.isNotEmpty()) {
                        for (village in viewModel.villageList) {
                            if (viewModel.gramPanchayat?.optionCode == village.grampanchayatId) {
                                optionList.add(OptionItem(village.villageId, village.villageName))
                            }
                        }
                    }
                    OptionsBottomSheet.newInstance(
                        ArrayList(optionList),
                        GrievanceVillageSelectedListener(this)
                    )
                        .show(childFragmentManager, TAG_SELECT_VILLAGE)
                } else {
                    Utilities.showSnackBar(
                        binding.root,
                        "Select Gram Panchayat before selecting Village",
                        Snackbar.LENGTH_LONG
                    )
                }
            }
        }
        // The sheet needs a chosen village and offers only the habitations with that villageId.
        binding.editTextHabitation.setOnClickListener {
            if (childFragmentManager.findFragmentByTag(TAG_SELECT_HABITATION) == null) {
                if (viewModel.village != null) {
                    val optionList: MutableList<OptionItem> = mutableListOf()
                    if (viewModel.habitationList.isNotEmpty()) {
                        for (habitation in viewModel.habitationList) {
                            if (viewModel.village?.optionCode == habitation.villageId) {
                                optionList.add(OptionItem(habitation.habitationId, habitation.habitationName))
                            }
                        }
                    }
                    OptionsBottomSheet.newInstance(
                        ArrayList(optionList),
                        GrievanceHabitationSelectedListener(this)
                    )
                        .show(childFragmentManager, TAG_SELECT_HABITATION)
                } else {
                    Utilities.showSnackBar(
                        binding.root,
                        "Select Village before selecting Habitation",
                        Snackbar.LENGTH_LONG
                    )
                }
            }
        }
        // Unlike the area pickers, this sheet needs no earlier selection in this fragment and
        // lists the whole subGrievanceTypeList.
        binding.editTextSubGrievancesType.setOnClickListener {
            if (childFragmentManager.findFragmentByTag(TAG_SELECT_GRIEVANCES_SUB_CATEGORY) == null) {
                val optionList: MutableList<OptionItem> = mutableListOf()
                if (viewModel.subGrievanceTypeList.isNotEmpty()) {
                    for (subGrievanceType in viewModel.subGrievanceTypeList) {
                        optionList.add(OptionItem(subGrievanceType.subGrievanceTypeId, subGrievanceType.subGrievanceTypeName))
                    }
                }
                OptionsBottomSheet.newInstance(
                    ArrayList(optionList),
                    GrievanceSubGrievanceTypeSelectedListener(this)
                )
                    .show(childFragmentManager, TAG_SELECT_GRIEVANCES_SUB_CATEGORY)
            }
        }
    }

    /**
     * With a grievance argument, loads that grievance from the server using the user's bearer
     * token and id. Without one, it clears the ViewModel's saved grievance. An expired session
     * sends the user to log in instead.
     */
    private fun initEditMode() {
        val loginManager = LoginManager(this.activity as Context)
        val loginUser = loginManager.getLoginUser()

        val userLoginUserID = loginUser.userId
        val userBearerToken = loginUser.bearerToken

        if (!loginManager.isUserLoginExpired()) {
            if (mServerGrievances != null) {
                viewModel.getGrievanceForEditFromServer(
                    userBearerToken,
                    userLoginUserID,
                    mServerGrievances!!.serverGrievancesId.toString()
                )
            } else {
                viewModel.clearSavedGrievances()
            }
        } else {
            loginManager.requestLogin()
        }
    }


    /**
     * All checks run before the single early return, so every missing field is flagged in one
     * pass. Fields without an input layout report through snackbars.
     */
    private fun validateData() {
        // Initializing different views
        binding.textInputLayoutEmail.error = null
        binding.textInputLayoutLandline.error = null
        binding.textInputLayoutAadharNumber.error = null
        binding.textInputLayoutAddress.error = null
        binding.textInputLayoutPincode.error = null
        binding.textInputLayoutSubGrievancesType.error = null
        binding.textInputLayoutGrievanceRemark.error = null

        var isError = false

        val loginManager = LoginManager(this.activity as Context)

        val userLogin = loginManager.getLoginUser()

        val userLoginUserID = userLogin.userId

        val userLoginFullName = userLogin.fullName
        // Name and mobile come from the stored login profile and cannot be corrected on this form.
        if (userLoginFullName == "") {
            isError = true
            Utilities.showSnackBar(binding.root, "Enter your name", Snackbar.LENGTH_SHORT)
        }
        val userLoginMobileNo = userLogin.mobileNo
        if (userLoginMobileNo == "") {
            isError = true
            Utilities.showSnackBar(
                binding.root,
                "Enter your mobile number",
                Snackbar.LENGTH_SHORT
            )
        }
        // Email, landline, Aadhar and pincode are taken as typed, with no checks.
        val userLoginEmail = binding.editTextEmail.text.toString()
        val userLoginLandline = binding.editTextLandline.text.toString()
        val userLoginAadhar = binding.editTextAadharNumber.text.toString()
        // The codes are read before their null checks, but a null district, block, gram panchayat
        // or village sets isError, so the method returns before they are used.
        val districtId = viewModel.district?.optionCode
        if (viewModel.district == null) {
            isError = true
            Utilities.showSnackBar(
                binding.root,
                "Enter district which is affected",
                Snackbar.LENGTH_SHORT
            )
        }
        val blockId = viewModel.block?.optionCode
        if (viewModel.block == null) {
            isError = true
            Utilities.showSnackBar(
                binding.root,
                "Enter block which is affected",
                Snackbar.LENGTH_SHORT
            )
        }
        val gramPanchayatId = viewModel.gramPanchayat?.optionCode
        if (viewModel.gramPanchayat == null) {
            isError = true
            Utilities.showSnackBar(
                binding.root,
                "Enter GramPanchayat which is affected",
                Snackbar.LENGTH_SHORT
            )
        }
        val villageId = viewModel.village?.optionCode
        if (viewModel.village == null) {
            isError = true
            Utilities.showSnackBar(
                binding.root,
                "Enter Village which is affected",
                Snackbar.LENGTH_SHORT
            )
        }
        // Habitation is optional
        val habitationId = viewModel.habitation?.optionCode
        val userLoginAddress = binding.editTextAddress.text.toString()
        if (userLoginAddress == "") {
            isError = true
            binding.textInputLayoutAddress.error = "Enter Address"
        }
        // Pincode is sent as typed, with no format or length check.
        val userLoginPincode = binding.editTextPincode.text.toString()
        // Sub Grievances type is required
        val grievancesSubType = binding.editTextSubGrievancesType.text.toString()
        // Needs both a chosen sub-type in the ViewModel and non-empty text in the field.
        if (viewModel.subGrievanceType == null || grievancesSubType == "") {
            isError = true
            binding.textInputLayoutSubGrievancesType.error = "Enter Grievances Type"
        }
        // grievance remark is required
        val userLoginGrievanceRemark = binding.editTextGrievanceRemark.text.toString()
        if (userLoginGrievanceRemark == "") {
            isError = true
            binding.textInputLayoutGrievanceRemark.error = "Enter Grievance Remark"
        }

        // Returning here leaves the save button enabled so the user can correct the form and try
        // again.
        if (isError) {
            return
        }

        // Haptic feedback on save
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.buttonSave.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }

        // Disabled to block a second submit while the first is pending; the infoMessage observer
        // enables it again.
        binding.buttonSave.isEnabled = false

        val newGrievances = Grievances()
        newGrievances.userId = userLoginUserID

        // Falls back to 0L when no grievance argument was given.
        newGrievances.serverGrievancesId = mServerGrievances?.serverGrievancesId ?: 0L

        newGrievances.fullName = userLoginFullName
        newGrievances.contactNo = userLoginMobileNo
        newGrievances.emailId = userLoginEmail
        newGrievances.landline = userLoginLandline
        newGrievances.aadhar = userLoginAadhar
        // These ?: "" fallbacks only matter for habitation, because a null district, block, gram
        // panchayat or village already stopped the method at the isError check.
        newGrievances.districtId = districtId ?: ""
        newGrievances.blockId = blockId ?: ""
        newGrievances.grampanchayatId = gramPanchayatId ?: ""
        newGrievances.villageId = villageId ?: ""
        newGrievances.habitationId = habitationId ?: ""
        newGrievances.address = userLoginAddress
        newGrievances.postcode = userLoginPincode
        // The category comes from viewModel.grievanceType and becomes "" when none is set.
        newGrievances.grievancesCategoryId = viewModel.grievanceType?.optionCode ?: ""
        newGrievances.grievancesSubCategoryId = viewModel.subGrievanceType?.optionCode ?: ""
        newGrievances.grievanceRemark = userLoginGrievanceRemark


        // A slot with no captured or picked file keeps whatever value Grievances() gives that
        // field.
        newGrievances.photo1 = viewModel.fileNamePhoto1 ?: newGrievances.photo1
        newGrievances.photo2 = viewModel.fileNamePhoto2 ?: newGrievances.photo2
        newGrievances.photo3 = viewModel.fileNamePhoto3 ?: newGrievances.photo3

        newGrievances.doc1 = viewModel.fileNameDoc1 ?: newGrievances.doc1
        newGrievances.doc2 = viewModel.fileNameDoc2 ?: newGrievances.doc2
        newGrievances.doc3 = viewModel.fileNameDoc3 ?: newGrievances.doc3

        // Milliseconds since the Unix epoch.
        newGrievances.timestamp = System.currentTimeMillis()

        // The session is checked once more because it may have expired while the form was being
        // filled in.
        if (!loginManager.isUserLoginExpired()) {
            viewModel.submitGrievance(
                userLogin.bearerToken,
                userLogin.userId,
                newGrievances
            )
        } else {
            loginManager.requestLogin()
        }
    }

    companion object {
        private const val TAG = "GrievancesFormFragment"
        /**
         * Builds the fragment without arguments, so mServerGrievances stays null and the form
         * starts as a new grievance.
         */
        fun newInstance()
                : GrievancesFormFragment = GrievancesFormFragment()
    }
}
