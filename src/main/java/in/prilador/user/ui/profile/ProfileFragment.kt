/*
 * Profile edit screen that pre-fills the signed-in user's details, lets the user pick a new
 * profile photo with the camera, and cascades through district, block, gram panchayat, village and
 * habitation pickers before sending an update to the server. The activity-scoped ProfileViewModel
 * holds the master area lists, the chosen OptionItems and the photo file name, while this fragment
 * only reads and writes them. Control runs from onViewCreated, which attaches LiveData observers
 * and fetches the area master data. When that fetch reports success, initUserData fills the form
 * and wires the pickers. The save button runs validateData, which builds an UpdateProfileRequest
 * and hands it to the view model. The infoMessage observer then re-enables saving and, if the
 * update succeeded, leaves the screen.
 */
package `in`.prilador.user.ui.profile

import android.app.Activity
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
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import `in`.prilador.user.databinding.FragmentProfileBinding
import `in`.prilador.user.network.request.UpdateProfileRequest
import `in`.prilador.user.ui.bottomsheet.OptionItem
import `in`.prilador.user.ui.bottomsheet.OptionsBottomSheet
import `in`.prilador.user.utilities.CameraManager
import `in`.prilador.user.utilities.KEY_BLOCK_ID
import `in`.prilador.user.utilities.KEY_DISTRICT_ID
import `in`.prilador.user.utilities.KEY_GRAMPANCHAYAT_ID
import `in`.prilador.user.utilities.KEY_HABITATION_ID
import `in`.prilador.user.utilities.KEY_VILLAGE_ID
import `in`.prilador.user.utilities.LoginManager
import `in`.prilador.user.utilities.REQUEST_CODE_CAMERA_PERMISSION
import `in`.prilador.user.utilities.Utilities
import java.io.InputStream

/**
 * Receives decoded camera images through CameraManager's listener interface, since it passes
 * itself to CameraManager as this.
 */
class ProfileFragment : Fragment(), CameraManager.SetCameraImageReceivedListener {
    /**
     * Backing field for the view binding, non-null only between onCreateView and onDestroyView;
     * reading binding outside that window throws a NullPointerException.
     */
    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so the same instance is
     * shared with anything else scoped to that activity and outlives this fragment's view.
     */
    lateinit var viewModel: ProfileViewModel

    /**
     * Built in a field initializer so registerForActivityResult runs while the fragment is being
     * constructed, which the Fragment API requires before the fragment is created. The launcher
     * uses the CameraManager's own contract. A RESULT_OK result is processed under the file name
     * stored in the view model when the capture was requested. Any other result code, or a null
     * result, is ignored.
     */
    private val mCameraManager = CameraManager(this).apply {
        mActivityResultLauncher = registerForActivityResult(contract) { result ->
            if (null != result) {
                if (result.resultCode == Activity.RESULT_OK) {
                    processCameraImage(activity as AppCompatActivity, viewModel.newImageFileName, true)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Starts hidden; the loading observer shows it again while a request is running.
        binding.progressBar.visibility = View.GONE

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to requireActivity(), so selections and lists already held by the view model are
        // seen here too.
        viewModel = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        if (null != activity) {
            // Shows the small progress bar while loading is true.
            viewModel.loading.observe(viewLifecycleOwner) {
                if (it) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }
            // Toggles the full-screen progress overlay independently of the small progress bar.
            viewModel.loadingFullScreen.observe(viewLifecycleOwner) {
                if (it) {
                    binding.includeViewProgress.viewProgress.visibility = View.VISIBLE
                } else {
                    binding.includeViewProgress.viewProgress.visibility = View.GONE
                }
            }
            // Shows any non-empty message. It then leaves the screen if the last update succeeded,
            // and re-enables save for every emission, including null or empty ones. That undoes
            // the disable done in validateData, so the user can retry after a failure.
            viewModel.infoMessage.observe(viewLifecycleOwner) {
                if (it != null && it.isNotEmpty()) {
                    Utilities.showSnackBar(binding.root, it.toString(), Snackbar.LENGTH_SHORT)
                }

                if (viewModel.updateProfileSuccess && null != activity) {
                    findNavController().popBackStack()
                }
                binding.buttonSave.isEnabled = true
            }

            // Form fields and picker listeners are set up only after the master area lists arrive,
            // because the pickers filter those lists.
            viewModel.grievanceAreaMasterRetrieved.observe(viewLifecycleOwner) { success ->
                if (success) {
                    initUserData()
                }
            }

            // Observers are attached before initDropdown starts the master-data fetch.
            init()

            initDropdown()
        }
    }

    /**
     * The view model is activity-scoped and would otherwise keep this screen's state; clearState
     * runs on every view teardown. The binding is then dropped so the destroyed view hierarchy is
     * not retained.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearState()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only results for REQUEST_CODE_CAMERA_PERMISSION are handled. The denial toast appears
        // when neither of the first two results is PERMISSION_GRANTED; every other outcome shows
        // the granted toast.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                if (null != activity) {
                    Utilities.showToast(
                        activity!!, "Camera and Storage permission is required to save images",
                        Toast.LENGTH_SHORT
                    )
                }
            } else {
                if (null != activity) {
                    Utilities.showToast(
                        activity!!,
                        "Camera permission granted, please take image now!",
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }

    override fun cameraImageReceived(uri: Uri) {
        // set image to image view
        // On API 24 and above the Uri is read through the ContentResolver. Below that, its path is
        // decoded as a plain file. In either case the bitmap is null if decoding fails.
        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val inputStream: InputStream? = activity?.contentResolver?.openInputStream(uri)
            inputStream?.use { BitmapFactory.decodeStream(it) }
        } else {
            BitmapFactory.decodeFile(uri.path)
        }

        // Applies the image only when the name's first underscore-separated segment is PROFILE.
        // For example, init builds "PROFILE_7" when newPropertyId is 7, and split gives PROFILE as
        // the first segment.
        if(viewModel.newImageFileName.split("_")[0] == "PROFILE"){
            if (null != activity) {
                // Cancels any pending Picasso load into this ImageView so that a late network
                // image cannot replace the captured photo.
                Picasso.get().cancelRequest(binding.imageViewProfilePhoto)
                binding.imageViewProfilePhoto.setImageBitmap(null)
            }
            // Remembering the name here is what makes validateData send it as photo1.
            viewModel.fileNamePhoto1 = viewModel.newImageFileName
            binding.imageViewProfilePhoto.setImageBitmap(bitmap)
        }
    }

    /**
     * Wires the two user actions. Tapping the photo stores the target file name in the view model
     * before the capture starts, so the launcher callback and cameraImageReceived both see the
     * same name.
     */
    private fun init() {
        binding.imageViewProfilePhoto.setOnClickListener {
            if (null != activity) {
                viewModel.newImageFileName = "PROFILE_" + viewModel.newPropertyId
                mCameraManager.requestCameraImage(
                    activity as AppCompatActivity,
                    viewModel.newImageFileName
                )
            }
        }

        binding.buttonSave.setOnClickListener {
            validateData()
        }
    }

    /**
     * If the stored login has expired, it asks the user to log in and skips the fetch. In that
     * case grievanceAreaMasterRetrieved never reports success, and the form stays unfilled.
     * checkNotNull throws if the fragment is detached; the only caller runs inside the activity
     * null check.
     */
    private fun initDropdown() {
        val loginManager = LoginManager(checkNotNull(activity))
        if (loginManager.isUserLoginExpired()) {
            loginManager.requestLogin()
            return
        }
        // Success is reported through grievanceAreaMasterRetrieved, whose observer calls
        // initUserData.
        viewModel.getGrievanceAreaMasterFromServer()
    }

    /**
     * Fills text fields from the stored login user. It also sets the area fields' display text
     * from getDefaultOptionItemText, which takes an area key constant and that user. It then
     * attaches the five cascading pickers. Each level requires its parent to be selected, offers
     * only children whose parent id equals the parent's optionCode, and clears every level below
     * it when a new choice is made.
     */
    private fun initUserData() {
        if (activity != null) {
            val loginManager = LoginManager(requireActivity())
            //init default data
            val loginUser = loginManager.getLoginUser()

            binding.editTextName.setText(loginUser.fullName)
            binding.editTextMobile.setText(loginUser.mobileNo)
            binding.editTextEmail.setText(loginUser.email)
            binding.editTextLandline.setText(loginUser.landline)
            binding.editTextAddress.setText(loginUser.address)
            binding.editTextPincode.setText(loginUser.postcode)
            binding.editTextAadhar.setText(loginUser.aadhar)

            binding.editTextDistrict.setText(viewModel.getDefaultOptionItemText(KEY_DISTRICT_ID, loginUser))
            binding.editTextBlock.setText(viewModel.getDefaultOptionItemText(KEY_BLOCK_ID, loginUser))
            binding.editTextGramPanchayat.setText(viewModel.getDefaultOptionItemText(KEY_GRAMPANCHAYAT_ID, loginUser))
            binding.editTextVillage.setText(viewModel.getDefaultOptionItemText(KEY_VILLAGE_ID, loginUser))
            binding.editTextHabitation.setText(viewModel.getDefaultOptionItemText(KEY_HABITATION_ID, loginUser))

            binding.editTextDistrict.setOnClickListener {
                // A sheet already registered under this tag means a rapid second tap happened
                // before the first sheet closed, so no second sheet is opened.
                if (childFragmentManager.findFragmentByTag(TAG_SELECT_DISTRICT) != null) {
                    //fragment already opened, ignore duplicate click
                    return@setOnClickListener
                }

                // When districtList is empty the sheet still opens, with no options.
                val items = arrayListOf<OptionItem>()
                if (viewModel.districtList.isNotEmpty()) {
                    for (district in viewModel.districtList) {
                        items.add(OptionItem(district.districtId, district.districtName))
                    }
                }
                val optionsBottomSheet =
                    OptionsBottomSheet.newInstance(
                        items,
                        object : OptionsBottomSheet.BottomSheetOptionSelectedListener {
                            // A new district invalidates every lower level. Block, gram panchayat,
                            // village and habitation are nulled in the view model and blanked on
                            // screen, so no selection from the old district can be submitted.
                            override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
                                binding.editTextDistrict.setText(optionItem.optionLabel)
                                viewModel.district = optionItem

                                viewModel.block = null
                                binding.editTextBlock.setText(null)

                                viewModel.gramPanchayat = null
                                binding.editTextGramPanchayat.setText(null)

                                viewModel.village = null
                                binding.editTextVillage.setText(null)

                                viewModel.habitation = null
                                binding.editTextHabitation.setText(null)
                            }
                        })

                optionsBottomSheet.show(childFragmentManager, TAG_SELECT_DISTRICT)
            }

            binding.editTextBlock.setOnClickListener {
                if (childFragmentManager.findFragmentByTag(TAG_SELECT_BLOCK) != null) {
                    //fragment already opened, ignore duplicate click
                    return@setOnClickListener
                }

                // Blocks are filtered by the chosen district, so without a district there is
                // nothing to list.
                if (viewModel.district == null) {
                    Utilities.showSnackBar(
                        binding.root,
                        "Select District before selecting Block",
                        Snackbar.LENGTH_LONG
                    )
                    return@setOnClickListener
                }

                val items = arrayListOf<OptionItem>()
                if (viewModel.blockList.isNotEmpty()) {
                    for (block in viewModel.blockList) {
                        // Keeps only blocks of the selected district. For example, a district
                        // optionCode of 3 keeps blocks whose districtId is 3, and a block with
                        // districtId 4 is skipped.
                        if (viewModel.district?.optionCode == block.districtId) { //filter accordingly
                            items.add(OptionItem(block.blockId, block.blockName))
                        }
                    }
                }
                val optionsBottomSheet =
                    OptionsBottomSheet.newInstance(
                        items,
                        object : OptionsBottomSheet.BottomSheetOptionSelectedListener {
                            // Selecting a block keeps the district but clears the three levels
                            // beneath it.
                            override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
                                binding.editTextBlock.setText(optionItem.optionLabel)
                                viewModel.block = optionItem

                                viewModel.gramPanchayat = null
                                binding.editTextGramPanchayat.setText(null)

                                viewModel.village = null
                                binding.editTextVillage.setText(null)

                                viewModel.habitation = null
                                binding.editTextHabitation.setText(null)
                            }
                        })

                optionsBottomSheet.show(childFragmentManager, TAG_SELECT_BLOCK)
            }

            binding.editTextGramPanchayat.setOnClickListener {
                if (childFragmentManager.findFragmentByTag(TAG_SELECT_GRAMPANCHAYAT) != null) {
                    //fragment already opened, ignore duplicate click
                    return@setOnClickListener
                }

                // Gram panchayats are listed only for a chosen block.
                if (viewModel.block == null) {
                    Utilities.showSnackBar(
                        binding.root,
                        "Select Block before selecting Gram Panchayat",
                        Snackbar.LENGTH_LONG
                    )
                    return@setOnClickListener
                }

                val items = arrayListOf<OptionItem>()
                if (viewModel.gramPanchayatList.isNotEmpty()) {
                    for (gramPanchayat in viewModel.gramPanchayatList) {
                        // Matches the gram panchayat's blockId against the selected block's
                        // optionCode.
                        if (viewModel.block?.optionCode == gramPanchayat.blockId) { //filter accordingly
                            items.add(
                                OptionItem(
                                    gramPanchayat.gramPanchayatId,
                                    gramPanchayat.gramPanchayatName
                                )
                            )
                        }
                    }
                }
                val optionsBottomSheet =
                    OptionsBottomSheet.newInstance(
                        items,
                        object : OptionsBottomSheet.BottomSheetOptionSelectedListener {
                            // Clears village and habitation, which belonged to the previous gram
                            // panchayat.
                            override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
                                binding.editTextGramPanchayat.setText(optionItem.optionLabel)
                                viewModel.gramPanchayat = optionItem

                                viewModel.village = null
                                binding.editTextVillage.setText(null)

                                viewModel.habitation = null
                                binding.editTextHabitation.setText(null)
                            }
                        })

                optionsBottomSheet.show(childFragmentManager, TAG_SELECT_GRAMPANCHAYAT)
            }

            binding.editTextVillage.setOnClickListener {
                if (childFragmentManager.findFragmentByTag(TAG_SELECT_VILLAGE) != null) {
                    //fragment already opened, ignore duplicate click
                    return@setOnClickListener
                }

                // Villages depend on the chosen gram panchayat, so the picker stays closed until
                // one exists.
                if (viewModel.gramPanchayat == null) {
                    Utilities.showSnackBar(
                        binding.root,
                        "Select Gram Panchayat before selecting Village",
                        Snackbar.LENGTH_LONG
                    )
                    return@setOnClickListener
                }

                val items = arrayListOf<OptionItem>()
                if (viewModel.villageList.isNotEmpty()) {
                    for (village in viewModel.villageList) {
                        // Matches the village's grampanchayatId against the selected gram
                        // panchayat's optionCode.
                        if (viewModel.gramPanchayat?.optionCode == village.grampanchayatId) { //filter accordingly
                            items.add(
                                OptionItem(
                                    village.villageId,
                                    village.villageName
                                )
                            )
                        }
                    }
                }
                val optionsBottomSheet =
                    OptionsBottomSheet.newInstance(
                        items,
                        object : OptionsBottomSheet.BottomSheetOptionSelectedListener {
                            // Only habitation sits below village, so only it is cleared.
                            override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
                                binding.editTextVillage.setText(optionItem.optionLabel)
                                viewModel.village = optionItem

                                viewModel.habitation = null
                                binding.editTextHabitation.setText(null)
                            }
                        })

                optionsBottomSheet.show(childFragmentManager, TAG_SELECT_VILLAGE)
            }

            binding.editTextHabitation.setOnClickListener {
                if (childFragmentManager.findFragmentByTag(TAG_SELECT_HABITATION) != null) {
                    //fragment already opened, ignore duplicate click
                    return@setOnClickListener
                }

                // Habitations are listed only after a village is selected.
                if (viewModel.village == null) {
                    Utilities.showSnackBar(
                        binding.root,
                        "Select Village before selecting Habitation",
                        Snackbar.LENGTH_LONG
                    )
                    return@setOnClickListener
                }

                val items = arrayListOf<OptionItem>()
                if (viewModel.habitationList.isNotEmpty()) {
                    for (habitation in viewModel.habitationList) {
                        // Matches the habitation's villageId against the selected village's
                        // optionCode.
                        if (viewModel.village?.optionCode == habitation.villageId) { //filter accordingly
                            items.add(
                                OptionItem(
                                    habitation.habitationId,
                                    habitation.habitationName
                                )
                            )
                        }
                    }
                }
                val optionsBottomSheet =
                    OptionsBottomSheet.newInstance(
                        items,
                        object : OptionsBottomSheet.BottomSheetOptionSelectedListener {
                            // Habitation is the last level, so there is nothing below it to clear.
                            override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
                                binding.editTextHabitation.setText(optionItem.optionLabel)
                                viewModel.habitation = optionItem
                            }
                        })

                optionsBottomSheet.show(childFragmentManager, TAG_SELECT_HABITATION)
            }
        }
    }

    /**
     * Checks every field before returning so that all errors show at once, then builds and sends
     * the update request. Errors are cleared first so messages from an earlier attempt do not
     * linger on fields that are now valid.
     */
    private fun validateData() {
        binding.textInputLayoutName.error = null
        binding.textInputLayoutMobile.error = null
        binding.textInputLayoutEmail.error = null
        binding.textInputLayoutLandline.error = null
        binding.textInputLayoutAddress.error = null
        binding.textInputLayoutPincode.error = null
        binding.textInputLayoutAadhar.error = null

        binding.textInputLayoutDistrict.error = null
        binding.textInputLayoutBlock.error = null
        binding.textInputLayoutGramPanchayat.error = null
        binding.textInputLayoutVillage.error = null
        binding.textInputLayoutHabitation.error = null

        val name = binding.editTextName.text.toString()
        var isError = false
        // Name and address are required; email and landline are read but never checked.
        if (name == "") {
            binding.textInputLayoutName.error = "Enter Name"
            isError = true
        }

        val mobile = binding.editTextMobile.text.toString()
        if (mobile == "") {
            binding.textInputLayoutMobile.error = "Enter Mobile"
            isError = true
        } else if (mobile.length != 10 || !listOf('9', '8', '7', '6', '5').contains(mobile.first())) {
            binding.textInputLayoutMobile.error = "Enter Valid Mobile"
            isError = true
        }

        val email = binding.editTextEmail.text.toString()
        val landline = binding.editTextLandline.text.toString()
        val address = binding.editTextAddress.text.toString()
        if (address == "") {
            binding.textInputLayoutAddress.error = "Enter Address"
            isError = true
        }

        val pincode = binding.editTextPincode.text.toString()
        // Pin code is optional: an empty value passes, and otherwise it must be exactly 6
        // characters long.
        if (pincode != "" && pincode.length != 6) {
            binding.textInputLayoutPincode.error = "Enter valid Pin code"
            isError = true
        }

        val aadhar = binding.editTextAadhar.text.toString()
        // Aadhar is optional: an empty value passes, and otherwise it must be exactly 12
        // characters long.
        if (aadhar != "" && aadhar.length != 12) {
            binding.textInputLayoutAadhar.error = "Enter valid Aadhar Number"
            isError = true
        }

        // Village, gram panchayat, block and district are required, checked from the lowest level
        // up. Each missing one sets its field error and posts its own snackbar. Habitation is not
        // required.
        if (viewModel.village == null) {
            binding.textInputLayoutVillage.error = "Select Default Village"
            Utilities.showSnackBar(
                binding.root, "Select Default Village",
                Snackbar.LENGTH_SHORT
            )
            isError = true
        }

        if (viewModel.gramPanchayat == null) {
            binding.textInputLayoutGramPanchayat.error = "Select Default Gram Panchayat"
            Utilities.showSnackBar(
                binding.root, "Select Default Gram Panchayat",
                Snackbar.LENGTH_SHORT
            )
            isError = true
        }

        if (viewModel.block == null) {
            binding.textInputLayoutBlock.error = "Select Default Block"
            Utilities.showSnackBar(
                binding.root, "Select Default Block",
                Snackbar.LENGTH_SHORT
            )
            isError = true
        }

        if (viewModel.district == null) {
            binding.textInputLayoutDistrict.error = "Select Default District"
            Utilities.showSnackBar(
                binding.root, "Select Default District",
                Snackbar.LENGTH_SHORT
            )
            isError = true
        }

        if (isError) {
            return
        }

        // HapticFeedbackConstants.CONFIRM exists only from API 30 (R), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.buttonSave.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }

        // Blocks a second submission while this one is in flight. The infoMessage observer and the
        // login-expired branch below turn it back on.
        binding.buttonSave.isEnabled = false

        val updateProfileRequest = UpdateProfileRequest()
        val loginManager = LoginManager(checkNotNull(activity))

        val loginUser = loginManager.getLoginUser()
        updateProfileRequest.userId = loginUser.userId

        // Empty fields fall back to the stored user's values. Name, mobile and address cannot be
        // empty after validation, so only email, landline, pin code and Aadhar use the fallback.
        // For example, clearing the pin code sends the stored postcode rather than a blank.
        updateProfileRequest.fullName =
            if (name.isNotEmpty()) name else loginUser.fullName
        updateProfileRequest.email =
            if (email.isNotEmpty()) email else loginUser.email
        updateProfileRequest.mobileNo =
            if (mobile.isNotEmpty()) mobile else loginUser.mobileNo
        updateProfileRequest.landline =
            if (landline.isNotEmpty()) landline else loginUser.landline
        updateProfileRequest.address =
            if (address.isNotEmpty()) address else loginUser.address
        updateProfileRequest.postcode =
            if (pincode.isNotEmpty()) pincode else loginUser.postcode
        updateProfileRequest.aadhar =
            if (aadhar.isNotEmpty()) aadhar else loginUser.aadhar

        // Validation guarantees district, block, village and gram panchayat are selected by now.
        // Only habitation can still be null and fall back to the stored habitationId.
        updateProfileRequest.districtId = viewModel.district?.optionCode ?: loginUser.districtId
        updateProfileRequest.blockId = viewModel.block?.optionCode ?: loginUser.blockId
        updateProfileRequest.villageId = viewModel.village?.optionCode ?: loginUser.villageId
        updateProfileRequest.grampanchayatId = viewModel.gramPanchayat?.optionCode ?: loginUser.grampanchayatId
        updateProfileRequest.habitationId = viewModel.habitation?.optionCode ?: loginUser.habitationId

        // Without a new photo from cameraImageReceived, photo1 keeps whatever value the new
        // request already holds.
        updateProfileRequest.photo1 = viewModel.fileNamePhoto1 ?: updateProfileRequest.photo1

        // Checked after the request is built, and save is re-enabled before the login prompt so
        // the user can retry after logging in.
        if (loginManager.isUserLoginExpired()) {
            binding.buttonSave.isEnabled = true
            loginManager.requestLogin()
            return
        }

        // The outcome comes back through the loading and infoMessage observers, and
        // updateProfileSuccess decides whether the screen pops.
        viewModel.updateProfileOnServer(
            loginUser.bearerToken,
            loginUser.userId,
            updateProfileRequest
        )
    }

    companion object {
        /**
         * Each tag is used both to show a picker sheet and to detect that the same sheet is
         * already open.
         */
        private const val TAG_SELECT_DISTRICT = "TAG_SELECT_DISTRICT"
        private const val TAG_SELECT_BLOCK = "TAG_SELECT_BLOCK"
        private const val TAG_SELECT_GRAMPANCHAYAT = "TAG_SELECT_GRAMPANCHAYAT"
        private const val TAG_SELECT_VILLAGE = "TAG_SELECT_VILLAGE"
        private const val TAG_SELECT_HABITATION = "TAG_SELECT_HABITATION"

        /**
         * Takes no arguments; all state comes from the activity-scoped view model and the stored
         * login.
         */
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}
