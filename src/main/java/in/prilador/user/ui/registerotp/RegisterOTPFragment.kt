/*
 * Runs the screen where a user enters a six-digit one-time code sent to the mobile number passed
 * in the arguments, and then either verifies it or asks for it to be resent. Six single-box inputs
 * move focus forward as they are filled. On submit, the boxes are joined and handed to
 * RegisterOTPViewModel, whose loading and infoMessage LiveData drive the progress view and the
 * messages. A 60-second CountDownTimer keeps the resend button disabled, and it restarts on each
 * resend. On a verified code, the screen navigates to login.
 */
package `in`.prilador.user.ui.registerotp

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import `in`.prilador.user.R
import `in`.prilador.user.databinding.FragmentRegisterOtpBinding
import `in`.prilador.user.utilities.PARAM_REGISTER_MOBILE
import `in`.prilador.user.utilities.Utilities
import `in`.prilador.user.utilities.otpTimeFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class RegisterOTPFragment : Fragment(), View.OnClickListener {

    /**
     * Created in onViewCreated, so click handlers must not reach it before the view exists.
     */
    private lateinit var viewModel: RegisterOTPViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding is not held past the view's
     * lifetime.
     */
    private var _binding: FragmentRegisterOtpBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Read from the fragment arguments on each onCreateView, then shown and sent with the verify
     * and resend calls.
     */
    private lateinit var registerMobile: String
    /**
     * Held so onDestroyView can cancel the countdown before the binding is nulled; otherwise a
     * later tick would dereference a null binding.
     */
    private var mOtpResendTimer: CountDownTimer? = null

    companion object {
        fun newInstance() = RegisterOTPFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterOtpBinding.inflate(inflater, container, false)
        val root: View = binding.root
        setHasOptionsMenu(true)

        registerMobile = arguments?.getString(PARAM_REGISTER_MOBILE).toString()

        binding.textViewOTPNumber.text = registerMobile
        binding.buttonRegister.setOnClickListener(this)
        binding.buttonResendOTP.setOnClickListener(this)

        // The first five boxes each pass focus to the next box once they hold non-blank text. The
        // sixth box has no watcher, so focus stays there after the last digit.
        binding.editTextOTP1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                if (!p0.isNullOrBlank()) {
                    binding.editTextOTP2.requestFocus()
                }
            }
        })

        binding.editTextOTP2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (!p0.isNullOrBlank()) {
                    binding.editTextOTP3.requestFocus()
                }
            }
        })

        binding.editTextOTP3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (!p0.isNullOrBlank()) {
                    binding.editTextOTP4.requestFocus()
                }
            }
        })

        binding.editTextOTP4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (!p0.isNullOrBlank()) {
                    binding.editTextOTP5.requestFocus()
                }
            }
        })

        binding.editTextOTP5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (!p0.isNullOrBlank()) {
                    binding.editTextOTP6.requestFocus()
                }
            }
        })

        // Starts hidden; validateData shows it only when a box is empty.
        binding.otpErrorMessage.visibility = View.GONE

        // Resend is locked from the moment the screen opens, since a code was sent on the way
        // here.
        initResendOTPTimer()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(RegisterOTPViewModel::class.java)

        // Scoped to viewLifecycleOwner, so updates stop when the view is destroyed and never touch
        // a nulled binding.
        viewModel.loading.observe(viewLifecycleOwner, {
            if (it) {
                binding.includeViewProgress.viewProgress.visibility = View.VISIBLE
            } else {
                binding.includeViewProgress.viewProgress.visibility = View.GONE
            }
        })

        // The same message stream serves success and failure. isRegisterSuccess is set before the
        // success message is posted, so it already reads true when that message arrives here.
        viewModel.infoMessage.observe(viewLifecycleOwner, {
            val message: String? = it
            if (viewModel.isRegisterSuccess) {
                activity?.let { context ->
                    Utilities.showToast(context, message.toString(), Toast.LENGTH_SHORT)
                    Utilities.showToast(context, "OTP verification successful, Please login to continue", Toast.LENGTH_LONG)
                    findNavController().navigate(R.id.action_nav_register_otp_to_nav_login)
                }
            } else {
                // Re-enables submit so the user can correct the code and try again after an error
                // message.
                binding.buttonRegister.isEnabled = true
                Utilities.showSnackBar(binding.root, message.toString(), Snackbar.LENGTH_LONG)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mOtpResendTimer?.cancel()
        _binding = null
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.buttonRegister) {
            validateData()
        } else if (v?.id == R.id.buttonResendOTP) {
            // The timer restarts before the request is sent, so the button is disabled again while
            // the request is in flight.
            activity?.let {
                initResendOTPTimer()
                viewModel.resendOTP(it, registerMobile)
            }
        }
    }

    /**
     * Clears any previous error, then rejects the submission if any of the six boxes is empty.
     * Only when all six hold text does it send their joined text for verification.
     */
    private fun validateData() {
        activity?.let { context ->
            var validated = true

            binding.otpErrorMessage.visibility = View.GONE
            val otp1 = binding.editTextOTP1.text.toString()
            val otp2 = binding.editTextOTP2.text.toString()
            val otp3 = binding.editTextOTP3.text.toString()
            val otp4 = binding.editTextOTP4.text.toString()
            val otp5 = binding.editTextOTP5.text.toString()
            val otp6 = binding.editTextOTP6.text.toString()

            // Fails if any single box is the empty string. A partly filled code such as
            // 1,2,_,4,5,6 shows the error and stops here.
            if (otp1 == "" || (otp2 == "" || otp3 == "") || (otp4 == "" || otp5 == "") || otp6 == "") {
                binding.otpErrorMessage.visibility = View.VISIBLE
                validated = false
            }

            if (!validated) {
                Utilities.showSnackBar(binding.root, "Enter OTP to continue", Snackbar.LENGTH_LONG)
                return
            }

            // Concatenates the boxes in order; for example, boxes 4,8,1,0,2,7 send "481027".
            viewModel.verifyOtp(context, registerMobile, "$otp1$otp2$otp3$otp4$otp5$otp6")
        }
    }

    private fun initResendOTPTimer() {
        binding.buttonResendOTP.isEnabled = false
        binding.textViewResendOTPTimer.visibility = View.VISIBLE

        // Formats the remaining milliseconds as a time in UTC, so the device's local offset does
        // not shift the displayed countdown fields.
        val dateTimeFormatter = SimpleDateFormat(otpTimeFormat, Locale.ROOT)
        dateTimeFormatter.timeZone = TimeZone.getTimeZone("UTC")

        // Runs for 60000 ms with a tick every 1000 ms, updating the label about once a second.
        // onFinish unlocks resend and hides the label.
        mOtpResendTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.textViewResendOTPTimer.text = dateTimeFormatter.format(millisUntilFinished)
            }

            override fun onFinish() {
                binding.buttonResendOTP.isEnabled = true
                binding.textViewResendOTPTimer.visibility = View.GONE
            }
        }.start()
    }

}
