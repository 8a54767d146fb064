/*
 * Collects a new user's registration details and sends them for registration, then moves to the
 * OTP screen when the view model reports success. Once the view exists, it asks the view model for
 * the district-to-habitation master lists. After those arrive, it attaches bottom-sheet pickers to
 * the five area fields, each filtered by the level above it. Choices are stored on the shared
 * RegisterViewModel, and a new choice clears every level below it. The register button runs field
 * validation, disables itself and passes a parameter map to the view model; observers on loading
 * and infoMessage drive the progress view, messages, navigation and re-enabling the button.
 */
package `in`.prilador.user.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import `in`.prilador.user.R
import `in`.prilador.user.databinding.FragmentRegisterBinding
import `in`.prilador.user.ui.bottomsheet.OptionItem
import `in`.prilador.user.ui.bottomsheet.OptionsBottomSheet
import `in`.prilador.user.utilities.PARAM_REGISTER_MOBILE
import `in`.prilador.user.utilities.TAG_SELECT_BLOCK
import `in`.prilador.user.utilities.TAG_SELECT_DISTRICT
import `in`.prilador.user.utilities.TAG_SELECT_GRAMPANCHAYAT
import `in`.prilador.user.utilities.TAG_SELECT_HABITATION
import `in`.prilador.user.utilities.TAG_SELECT_VILLAGE
import `in`.prilador.user.utilities.Utilities

class RegisterFragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * Builds the fragment with no arguments; nothing in this class reads fragment arguments.
         */
        fun newInstance() = RegisterFragment()
    }

    /**
     * Set in onCreateView and nulled in onDestroyView so the fragment holds no view tree between
     * view destruction and recreation.
     */
    private var _binding: FragmentRegisterBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated; the observers, the pickers and validateData all read it
     * afterwards, and reading it before that assignment throws.
     */
    lateinit var viewModel: RegisterViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)
        // The fragment is the click listener; onClick filters by id because this same listener
        // object could be attached to more views.
        binding.buttonRegister.setOnClickListener(this)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the area choices stored on the model outlive a configuration
        // change of the fragment's view.
        viewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)

        // True shows the spinner and hides the info panel; false only hides the spinner and leaves
        // the info panel's visibility unchanged.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.includeViewProgress.viewProgress.visibility = View.VISIBLE
                binding.includeViewProgress.viewInfoPanel.visibility = View.GONE
            } else {
                binding.includeViewProgress.viewProgress.visibility = View.GONE
            }
        }

        // Success is decided by isRegisterSuccess, not by the message text. On success the
        // message is toasted and the user moves to the OTP screen. Otherwise a non-empty message
        // goes to a snackbar, and in every non-success case the register button is enabled again.
        viewModel.infoMessage.observe(viewLifecycleOwner) {
            // Read when the message arrives, so the view model must set isRegisterSuccess and
            // registeredMobile before it posts infoMessage, or the wrong branch runs.
            if (viewModel.isRegisterSuccess) {
                // If the fragment is detached, neither the toast nor the navigation happens.
                activity?.let { context ->
                    Utilities.showToast(context, it.toString(), Toast.LENGTH_SHORT)
                    val bundle = Bundle().apply {
                        // The OTP screen receives the mobile number held by the view model under
                        // PARAM_REGISTER_MOBILE, not the current text in the mobile field.
                        putString(PARAM_REGISTER_MOBILE, viewModel.registeredMobile)
                    }
                    findNavController().navigate(
                        R.id.action_nav_register_to_nav_register_otp,
                        bundle
                    )
                }
            } else if (it != null && it != "") {
                Utilities.showSnackBar(binding.root, it.toString(), Snackbar.LENGTH_LONG)
                // Restores the button disabled by validateData before the API call, so the user
                // can submit again after an error message.
                binding.buttonRegister.isEnabled = true
            } else {
                binding.buttonRegister.isEnabled = true
            }
        }

        // The pickers are wired only once masters are reported as loaded; until then this code
        // attaches no click listener to the area fields.
        viewModel.grievanceAreaMasterRetrieved.observe(viewLifecycleOwner) {
            if (it) {
                initUserData()
            }
        }

        // Runs on every view creation, so the master lists are requested again after the view is
        // recreated.
        activity?.let { viewModel.getRegisterMaster(it) }

        // Retry enables the register button and requests the master lists again; success then
        // reaches initUserData through the observer above.
        binding.includeViewProgress.buttonRetry.setOnClickListener {
            activity?.let {
                binding.buttonRegister.isEnabled = true
                viewModel.getRegisterMaster(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onClick(v: View?) {
        // Only the register button triggers validation; a null view or any other id is ignored.
        if (v?.id == R.id.buttonRegister) {
            validateData()
        }
    }

    /**
     * Each of the five area fields follows the same pattern: skip if its sheet is already shown,
     * require the level above, filter the level's list by the parent's optionCode, and on
     * selection store the choice and clear all lower levels.
     */
    private fun initUserData() {
        // The listeners are only attached while the fragment is attached to an activity; inner
        // lambdas shadow this it and do not use it.
        activity?.let {

            binding.editTextDistrict.setOnClickListener {
                val selectDistrictBottomSheetTag = TAG_SELECT_DISTRICT
                // The tag lookup stops a second sheet from opening when the field is tapped again
                // while one is still attached.
                if (childFragmentManager.findFragmentByTag(selectDistrictBottomSheetTag) == null) {

                    //initDistrictData
                    val districtOptionItems = ArrayList<OptionItem>()
                    // A null or empty district list still opens the sheet, just with no options.
                    if (!viewModel.districtList.isNullOrEmpty()) {
                        for (districtItem in viewModel.districtList) {
                            districtOptionItems.add(
                                OptionItem(
                                    districtItem.districtId,
                                    districtItem.districtName
                                )
                            )
                        }
                    }

                    // The listener reads binding when a choice is made, so it relies on the view
                    // still existing at that moment.
                    val bottomSheet =
                        OptionsBottomSheet.newInstance(
                            districtOptionItems,
                            object : OptionsBottomSheet.BottomSheetOptionSelectedListener {
                                override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
                                    binding.editTextDistrict.setText(optionItem.optionLabel)
                                    // Storing a new district invalidates every lower choice, so
                                    // block, gram panchayat, village and habitation are cleared
                                    // both on the model and in their text fields.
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
                    // Showing under the tag is what lets the lookup above find this sheet on the
                    // next tap.
                    bottomSheet.show(childFragmentManager, selectDistrictBottomSheetTag)
                }
            }

            binding.editTextBlock.setOnClickListener {
                val selectBlockBottomSheetTag = TAG_SELECT_BLOCK

                if (childFragmentManager.findFragmentByTag(selectBlockBottomSheetTag) == null) {
                    // Without a district there is nothing to filter blocks by, so a snackbar asks
                    // for one instead.
                    if (viewModel.district != null) {
                        //initBlockData
                        val blockOptionItems = ArrayList<OptionItem>()
                        if (!viewModel.blockList.isNullOrEmpty()) {
                            for (blockItem in viewModel.blockList) {
                                // Keeps only blocks whose districtId equals the chosen district's
                                // optionCode; for example, a district with code D lists only
                                // blocks recorded under D.
                                if (viewModel.district?.optionCode == blockItem.districtId) {
                                    blockOptionItems.add(
                                        OptionItem(
                                            blockItem.blockId,
                                            blockItem.blockName
                                        )
                                    )
                                }
                            }
                        }

                        val bottomSheet =
                            OptionsBottomSheet.newInstance(
                                blockOptionItems,
                                object : OptionsBottomSheet.BottomSheetOptionSelectedListener {
                                    override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
                                        binding.editTextBlock.setText(optionItem.optionLabel)
                                        // Only levels below block are cleared; the district choice
                                        // and its text stay as they are.
                                        viewModel.block = optionItem
                                        viewModel.gramPanchayat = null
                                        binding.editTextGramPanchayat.setText(null)
                                        viewModel.village = null
                                        binding.editTextVillage.setText(null)
                                        viewModel.habitation = null
                                        binding.editTextHabitation.setText(null)
                                    }
                                })

                        bottomSheet.show(childFragmentManager, selectBlockBottomSheetTag)
                    } else {
                        Utilities.showSnackBar(
                            binding.root,
                            "Select District before selecting Block",
                            Snackbar.LENGTH_LONG
                        )
                    }
                }
            }

            binding.editTextGramPanchayat.setOnClickListener {
                val selectGramPanchayatBottomSheetTag = TAG_SELECT_GRAMPANCHAYAT

                if (childFragmentManager.findFragmentByTag(selectGramPanchayatBottomSheetTag) == null) {
                    if (viewModel.block != null) {
                        //initGramPanchayatData
                        val gramPanchayatOptionItems = ArrayList<OptionItem>()
                        if (!viewModel.gramPanchayatList.isNullOrEmpty()) {
                            for (gramPanchayatItem in viewModel.gramPanchayatList) {
                                // Gram panchayats are matched by blockId against the chosen
                                // block's optionCode, the same parent-filter used for blocks.
                                if (viewModel.block?.optionCode == gramPanchayatItem.blockId) {
                                    gramPanchayatOptionItems.add(
                                        OptionItem(
                                            gramPanchayatItem.gramPanchayatId,
                                            gramPanchayatItem.gramPanchayatName
                                        )
                                    )
                                }
                            }
                        }

                        val bottomSheet =
                            OptionsBottomSheet.newInstance(
                                gramPanchayatOptionItems,
                                object : OptionsBottomSheet.BottomSheetOptionSelectedListener {
                                    override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
                                        binding.editTextGramPanchayat.setText(optionItem.optionLabel)
                                        // Choosing a gram panchayat resets only village and
                                        // habitation.
                                        viewModel.gramPanchayat = optionItem
                                        viewModel.village = null
                                        binding.editTextVillage.setText(null)
                                        viewModel.habitation = null
                                        binding.editTextHabitation.setText(null)
                                    }
                                })
                        bottomSheet.show(childFragmentManager, selectGramPanchayatBottomSheetTag)
                    } else {
                        Utilities.showSnackBar(
                            binding.root,
                            "Select Block before selecting Gram Panchayat",
                            Snackbar.LENGTH_LONG
                        )
                    }
                }
            }

            binding.editTextVillage.setOnClickListener {
                val selectVillageBottomSheetTag = TAG_SELECT_VILLAGE

                if (childFragmentManager.findFragmentByTag(selectVillageBottomSheetTag) == null) {
                    if (viewModel.gramPanchayat != null) {
                        //initVillageData
                        val villageOptionItems = ArrayList<OptionItem>()
                        if (!viewModel.villageList.isNullOrEmpty()) {
                            for (villageItem in viewModel.villageList) {
                                // Villages are matched through grampanchayatId against the chosen
                                // gram panchayat's optionCode.
                                if (viewModel.gramPanchayat?.optionCode == villageItem.grampanchayatId) {
                                    villageOptionItems.add(
                                        OptionItem(
                                            villageItem.villageId,
                                            villageItem.villageName
                                        )
                                    )
                                }
                            }
                        }

                        val bottomSheet =
                            OptionsBottomSheet.newInstance(
                                villageOptionItems,
                                object : OptionsBottomSheet.BottomSheetOptionSelectedListener {
                                    override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
                                        binding.editTextVillage.setText(optionItem.optionLabel)
                                        // Choosing a village resets only habitation, the last
                                        // level.
                                        viewModel.village = optionItem
                                        viewModel.habitation = null
                                        binding.editTextHabitation.setText(null)
                                    }
                                })
                        bottomSheet.show(childFragmentManager, selectVillageBottomSheetTag)
                    } else {
                        Utilities.showSnackBar(
                            binding.root,
                            "Select Gram Panchayat before selecting Village",
                            Snackbar.LENGTH_LONG
                        )
                    }
                }
            }

            binding.editTextHabitation.setOnClickListener {
                val selectHabitationBottomSheetTag = TAG_SELECT_HABITATION

                if (childFragmentManager.findFragmentByTag(selectHabitationBottomSheetTag) == null) {
                    // Habitation requires a village because its options are filtered by that
                    // village's optionCode.
                    if (viewModel.village != null) {
                        //initHabitationData
                        val habitationOptionItems = ArrayList<OptionItem>()
                        if (!viewModel.habitationList.isNullOrEmpty()) {
                            for (habitationItem in viewModel.habitationList) {
                                if (viewModel.village?.optionCode == habitationItem.villageId) {
                                    habitationOptionItems.add(
                                        OptionItem(
                                            habitationItem.habitationId,
                                            habitationItem.habitationName
                                        )
                                    )
                                }
                            }
                        }

                        val bottomSheet =
                            OptionsBottomSheet.newInstance(
                                habitationOptionItems,
                                object : OptionsBottomSheet.BottomSheetOptionSelectedListener {
                                    override fun onBottomSheetOptionSelected(optionItem: OptionItem) {
                                        binding.editTextHabitation.setText(optionItem.optionLabel)
                                        // Habitation is the lowest level, so a choice here clears
                                        // nothing.
                                        viewModel.habitation = optionItem
                                    }
                                })
                        bottomSheet.show(childFragmentManager, selectHabitationBottomSheetTag)
                    }
                    else {
                        Utilities.showSnackBar(
                            binding.root,
                            "Select Village before selecting Habitation",
                            Snackbar.LENGTH_LONG
                        )
                    }
                }
            }
        }
    }

    private fun validateData() {
        // Set to true by any failed check; every check still runs so all field errors appear
        // together before the method returns.
        var toReturn: Boolean = false
        // Errors from a previous attempt are cleared first so only the current failures remain
        // shown.
        binding.textInputLayoutName.error = null
        binding.textInputLayoutMobile.error = null
        binding.textInputLayoutPassword.error = null
        binding.textInputLayoutConfirmPassword.error = null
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

        // Village, gram panchayat, block and district are required, but habitation is not checked
        // here; an unselected habitation is sent as an empty string.
        if (viewModel.village == null) {
            toReturn = true
            Utilities.showSnackBar(
                binding.root,
                "Select Default Village",
                Snackbar.LENGTH_SHORT
            )
            binding.textInputLayoutVillage.error = "Select Default Village"
        }

        if (viewModel.gramPanchayat == null) {
            toReturn = true
            Utilities.showSnackBar(
                binding.root,
                "Select Default Gram Panchayat",
                Snackbar.LENGTH_SHORT
            )
            binding.textInputLayoutGramPanchayat.error = "Select Default Gram Panchayat"
        }

        if (viewModel.block == null) {
            toReturn = true
            Utilities.showSnackBar(
                binding.root,
                "Select Default Block",
                Snackbar.LENGTH_SHORT
            )
            binding.textInputLayoutBlock.error = "Select Default Block"
        }

        // The area checks run from village up to district, so when several are missing the
        // district message is the last snackbar call made.
        if (viewModel.district == null) {
            toReturn = true
            Utilities.showSnackBar(
                binding.root,
                "Select Default District",
                Snackbar.LENGTH_SHORT
            )
            binding.textInputLayoutDistrict.error = "Select Default District"
        }

        val name = binding.editTextName.text.toString()
        if (name == "") {
            toReturn = true
            binding.textInputLayoutName.error = "Enter Name"
        }
        val mobile = binding.editTextMobile.text.toString()
        if (mobile == "") {
            toReturn = true
            binding.textInputLayoutMobile.error = "Enter Mobile"
        } else if (mobile.length != 10 || !(listOf('9', '8', '7', '6', '5').contains(mobile.first()))) {
            toReturn = true
            binding.textInputLayoutMobile.error = "Enter Valid Mobile"
        }

        val password = binding.editTextPassword.text.toString()
        if (password == "") {
            toReturn = true
            binding.textInputLayoutPassword.error = "Enter Password"
        } else if (password.length < 6) {
            toReturn = true
            binding.textInputLayoutPassword.error = "Password should be minimum 6 characters long"
        }

        // With both password fields empty, the mismatch check below does not fire, so the confirm
        // field keeps "Retype Password".
        val confirmPassword = binding.editTextConfirmPassword.text.toString()
        if (confirmPassword == "") {
            toReturn = true
            binding.textInputLayoutConfirmPassword.error = "Retype Password"
        }

        // Runs after the empty check and overwrites its message: password abcdef with an empty
        // confirm ends with "Retyped password does not match".
        if (password != confirmPassword) {
            toReturn = true
            binding.textInputLayoutConfirmPassword.error = "Retyped password does not match"
        }

        // Email and landline are not validated and are sent exactly as typed, possibly empty.
        val email = binding.editTextEmail.text.toString()
        val landlineNumber = binding.editTextLandline.text.toString()

        val address = binding.editTextAddress.text.toString()
        if (address == "") {
            toReturn = true
            binding.textInputLayoutAddress.error = "Enter Address"
        }

        val pincode = binding.editTextPincode.text.toString()
        // Pin code is optional; when filled it must be exactly 6 characters, so 75100 fails and an
        // empty field passes.
        if (pincode.isNotEmpty() && pincode.length != 6) {
            toReturn = true
            binding.textInputLayoutPincode.error = "Enter valid Pin code"
        }

        val aadhar = binding.editTextAadhar.text.toString()
        // Aadhar is optional too; when filled it must be exactly 12 characters long.
        if (aadhar.isNotEmpty() && aadhar.length != 12) {
            toReturn = true
            binding.textInputLayoutAadhar.error = "Enter valid Aadhar Number"
        }

        if (toReturn) {
            return
        }

        // Disabled to block repeat submissions; it is enabled again by the infoMessage observer on
        // any non-success message or by the retry button.
        binding.buttonRegister.isEnabled= false
        // The keys are the request field names passed to doRegisterAPICall; the area values are
        // the stored optionCode strings, not the visible labels.
        val params = HashMap<String, String>().apply {
            put("full_name", name)
            put("mobile_number", mobile)
            put("password", password)
            put("email_id", email)
            put("landline", landlineNumber)
            put("address", address)
            put("postcode", pincode)
            put("aadhar", aadhar)
            // The checks above guarantee the first four area choices are non-null here, so the
            // empty-string fallback only matters for habitation.
            put("district", viewModel.district?.optionCode ?: "")
            put("block", viewModel.block?.optionCode ?: "")
            put("gram_panchayat", viewModel.gramPanchayat?.optionCode ?: "")
            put("village", viewModel.village?.optionCode ?: "")
            put("habitation", viewModel.habitation?.optionCode ?: "")
        }

        // If the fragment is detached at this point, no call is made and the button stays
        // disabled.
        activity?.let { viewModel.doRegisterAPICall(it, params) }
    }
}
