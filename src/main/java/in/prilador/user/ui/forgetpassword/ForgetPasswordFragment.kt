/*
 * Runs a three-step password reset screen: request an OTP for a mobile number, verify that OTP,
 * then set a new password. Each button click checks its fields locally and passes the value to
 * ForgetPasswordViewModel. The view model's flags (otpRequested, otpVerified,
 * changePasswordSuccess) decide which of the three panels initView shows. The infoMessage observer
 * is the only place the buttons are re-enabled and the panel advances, so each step waits for a
 * message from the view model.
 */
package `in`.prilador.user.ui.forgetpassword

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
import `in`.prilador.user.databinding.FragmentForgetPasswordBinding
import `in`.prilador.user.utilities.Utilities

class ForgetPasswordFragment : Fragment(), View.OnClickListener {

    companion object {
        fun newInstance() = ForgetPasswordFragment()
    }

    private var _binding: FragmentForgetPasswordBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated, which runs before any click can reach onClick.
     */
    private lateinit var viewModel: ForgetPasswordViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentForgetPasswordBinding.inflate(inflater,container,false)
        val root: View = binding.root
        setHasOptionsMenu(true)
        binding.buttonGetOTP.setOnClickListener(this)
        binding.buttonVerifyOTP.setOnClickListener(this)
        binding.buttonResetPassword.setOnClickListener(this)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(ForgetPasswordViewModel::class.java)

        // Shows or hides the full-screen progress overlay as the view model's loading flag
        // changes.
        viewModel.loadingFullScreen.observe(viewLifecycleOwner){
            if (it) binding.includeViewProgress.viewProgress.visibility = View.VISIBLE
            else binding.includeViewProgress.viewProgress.visibility = View.GONE
        }

        // Flags are checked in the order success, verified, requested, so the furthest step
        // reached wins when several flags are set.
        viewModel.infoMessage.observe(viewLifecycleOwner){ message ->
            if (message != null && message != "") {
                Utilities.showSnackBar(binding.root, message.toString(), Snackbar.LENGTH_SHORT)
            }
            binding.buttonGetOTP.isEnabled = true
            binding.buttonVerifyOTP.isEnabled = true
            binding.buttonResetPassword.isEnabled = true
            if (viewModel.changePasswordSuccess) {
                // On success the message is also shown as a toast and the screen pops back; both
                // are skipped when the fragment has no activity.
                activity?.let {
                    Utilities.showToast(it, message.toString(), Toast.LENGTH_SHORT)
                    findNavController().popBackStack()
                }
            } else if (viewModel.otpVerified) {
                // Fills the reset form's OTP field with the view model's enteredOTP before the
                // change-password panel is shown.
                binding.editTextEnteredOTP.setText(viewModel.enteredOTP)
                initView()
            } else if (viewModel.otpRequested) {
                binding.textViewRegisteredNumber1.text = viewModel.registeredMobile
                binding.textViewRegisteredNumber2.text = viewModel.registeredMobile
                initView()
            }
        }

        // A null or empty value clears the field's error.
        viewModel.newPasswordErrorMessage.observe(viewLifecycleOwner){
            if (it != null && it != "") {
                binding.textInputLayoutNewPassword.error = it.toString()
            } else {
                binding.textInputLayoutNewPassword.error = null
            }
        }

        // Shows the panel that matches the view model's current flags when the view is first
        // built.
        initView()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is cleared before the binding is dropped; `binding` throws if used after
        // `_binding` is null.
        viewModel.clearState()
        _binding = null
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id does nothing.
        when(v?.id){
            R.id.buttonVerifyOTP -> verifyOTP()
            R.id.buttonGetOTP -> requestOTP()
            R.id.buttonResetPassword -> resetPassword()

        }
    }

    /**
     * Exactly one panel is visible; otpVerified is checked before otpRequested.
     */
    private fun initView() {
        if (viewModel.otpVerified) {
            binding.viewGetOtp.visibility = View.GONE
            binding.viewVerifyOTP.visibility = View.GONE
            binding.viewChangePassword.visibility = View.VISIBLE
        } else if (viewModel.otpRequested) {
            binding.viewGetOtp.visibility = View.GONE
            binding.viewVerifyOTP.visibility = View.VISIBLE
            binding.viewChangePassword.visibility = View.GONE
        } else {
            binding.viewGetOtp.visibility = View.VISIBLE
            binding.viewVerifyOTP.visibility = View.GONE
            binding.viewChangePassword.visibility = View.GONE
        }
    }

    /**
     * Only an empty number is rejected; the Get OTP button stays disabled until the next
     * infoMessage.
     */
    private fun requestOTP() {
        var isValid = true
        binding.textInputLayoutMobile.error = null
        val mobile = binding.editTextMobile.text.toString()
        if (mobile == "") {
            isValid = false
            binding.textInputLayoutMobile.error = "Enter Mobile"
        }
        if (!isValid) return
        binding.buttonGetOTP.isEnabled = false
        activity?.let {
            viewModel.requestOTP(mobile)
        }
    }

    private fun verifyOTP() {
        var isValid = true
        binding.textInputLayoutOTP.error = null
        val otp = binding.editTextOTP.text.toString()
        if (otp == "") {
            isValid = false
            binding.editTextOTP.error = "Enter OTP"
        }
        if (!isValid) return
        // The button stays disabled until infoMessage re-enables it.
        binding.buttonVerifyOTP.isEnabled = false
        activity?.let {
            viewModel.verifyOTP(otp)
        }
    }

    /**
     * Every check runs before the single return, so all failing fields show errors together; only
     * the password is passed to the view model.
     */
    private fun resetPassword() {
        var isValid = true
        binding.textInputLayoutEnteredOTP.error = null
        binding.textInputLayoutNewPassword.error = null
        binding.textInputLayoutConfirmPassword.error = null

        val otp = binding.editTextEnteredOTP.text.toString()
        if (otp == "") {
            isValid = false
            binding.textInputLayoutEnteredOTP.error = "Enter OTP"
        }
        val password = binding.editTextPassword.text.toString()
        if (password == "") {
            isValid = false
            binding.textInputLayoutNewPassword.error = "Enter New Password"
        } else if (password.length < 6) {
            isValid = false
            binding.textInputLayoutNewPassword.error = "Password should be minimum 6 characters long"
        }
        val confirmPassword = binding.editTextConfirmPassword.text.toString()
        if (confirmPassword == "") {
            isValid = false
            binding.textInputLayoutConfirmPassword.error = "Retype New Password"
        }
        // This runs after the empty check and replaces its message: password "abc123" with confirm
        // "" shows the mismatch text, not "Retype New Password".
        if (password != confirmPassword) {
            isValid = false
            binding.textInputLayoutConfirmPassword.error = "Retyped password does not match new password"
        }

        if (!isValid) return
        binding.buttonResetPassword.isEnabled = false
        activity?.let {
            viewModel.resetPassword(password)
        }
    }

}
