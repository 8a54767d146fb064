/*
 * Shows the change-password form and checks the three fields locally. If they pass and the stored
 * login has not expired, it hands the token, user id and passwords to ChangePasswordViewModel. The
 * button stays disabled while a request is pending and is re-enabled whenever the view model posts
 * a message. A message that arrives with the success flag set also shows a toast and pops this
 * screen off the navigation stack.
 */
package `in`.prilador.user.ui.menu.changepassword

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
import `in`.prilador.user.databinding.FragmentChangePasswordBinding
import `in`.prilador.user.utilities.LoginManager
import `in`.prilador.user.utilities.Utilities

class ChangePasswordFragment : Fragment(), View.OnClickListener {

    private var _binding: FragmentChangePasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * IllegalStateException from checkNotNull.
     */
    private val binding get() = checkNotNull(_binding)

    private lateinit var viewModel: ChangePasswordViewModel

    companion object {
        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        val root: View = binding.root
        setHasOptionsMenu(true)

        binding.buttonChangePassword.setOnClickListener { validateData() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[ChangePasswordViewModel::class.java]
        viewModel.loadingFullScreen.observe(viewLifecycleOwner) {
            if (it) {
                binding.includeViewProgress.viewProgress.visibility = View.VISIBLE
            } else {
                binding.includeViewProgress.viewProgress.visibility = View.GONE
            }
        }
        // Also runs for the empty string that clearState sets, which shows nothing but still
        // re-enables the button. The flag is read here, not carried in the message, so this relies
        // on the view model setting it before the message.
        viewModel.infoMessage.observe(viewLifecycleOwner) { it ->
            if (it != null && it != "") {
                Utilities.showSnackBar(
                    binding.root,
                    it.toString(),
                    Snackbar.LENGTH_SHORT
                )
            }
            if (viewModel.changePasswordSuccess) {
                val activity = activity
                if (activity != null) {
                    Utilities.showToast(activity, it.toString(), Toast.LENGTH_SHORT)
                    findNavController().popBackStack()
                }
            }
            binding.buttonChangePassword.isEnabled = true
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData replays its last value to a new observer, so clearing the message and flag here
        // keeps a recreated view from showing the old snackbar or popping again.
        viewModel.clearState()
        _binding = null  // to handle fragment lifecycle for view binding reference
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonChangePassword -> validateData()
        }
    }

    /**
     * Every check runs before the early return, so all invalid fields show their errors at once.
     * Example: new "abc" with confirm "abd" marks the new field too short and the confirm field
     * mismatched. An empty confirm next to a non-empty new password first gets "Retype New
     * Password", which the mismatch error then replaces.
     */
    private fun validateData() {
        var isAllValid = true
        binding.textInputLayoutCurrentPassword.error = null
        binding.textInputLayoutNewPassword.error = null
        binding.textInputLayoutConfirmPassword.error = null
        val currentPassword = binding.editTextCurrentPassword.text.toString()
        if (currentPassword == "") {
            binding.textInputLayoutCurrentPassword.error = "Enter your Current Password"
            isAllValid = false
        }
        val newPassword = binding.editTextPassword.text.toString()
        if (newPassword == "") {
            binding.textInputLayoutNewPassword.error = "Enter New Password"
            isAllValid = false
        } else if (newPassword.length < 6) {
            binding.textInputLayoutNewPassword.error =
                "Password should be minimum 6 characters long"
            isAllValid = false
        }
        val confirmPassword = binding.editTextConfirmPassword.text.toString()
        if (confirmPassword == "") {
            binding.textInputLayoutConfirmPassword.error = "Retype New Password"
            isAllValid = false
        }
        if (newPassword != confirmPassword) {
            binding.textInputLayoutConfirmPassword.error =
                "Retyped password does not match new password"
            isAllValid = false
        }
        if (!isAllValid) return
        binding.buttonChangePassword.isEnabled = false

        val activity = activity ?: return
        val loginManager = LoginManager(activity)
        val bearerToken = loginManager.getLoginUser().bearerToken
        val userId = loginManager.getLoginUser().userId
        // When the login has expired, no request is sent and the button is re-enabled before
        // requestLogin is called.
        if (!loginManager.isUserLoginExpired()) {
            viewModel.changePassword(
                bearerToken,
                userId,
                currentPassword,
                newPassword
            )
        } else {
            binding.buttonChangePassword.isEnabled = true
            loginManager.requestLogin()
        }

    }

}
