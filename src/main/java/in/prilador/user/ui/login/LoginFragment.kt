/*
 * Shows the login screen and hides the host activity's toolbar while it is visible. From here the
 * user can log in, register, reset a password or switch language. onCreateView inflates the layout
 * and wires the click listeners, then onViewCreated gets the activity-scoped LoginViewModel and
 * observes its loading, error, saved-user and login results. On a successful login the returned
 * user is copied into LoginManager's stored user, and remembered credentials are kept or cleared
 * by the checkbox. The user is then saved and MainActivity starts as a fresh task.
 */
package `in`.prilador.user.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import `in`.prilador.user.BuildConfig
import `in`.prilador.user.MainActivity
import `in`.prilador.user.R
import `in`.prilador.user.databinding.FragmentLoginBinding
import `in`.prilador.user.utilities.APP_VERSION
import `in`.prilador.user.utilities.LANGUAGE_CODE_ENGLISH
import `in`.prilador.user.utilities.LANGUAGE_CODE_MARATHI
import `in`.prilador.user.utilities.LoginManager
import `in`.prilador.user.utilities.Utilities

class LoginFragment : Fragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView, and binding throws if it is
     * read outside that window.
     */
    private var _binding: FragmentLoginBinding? = null

    private val binding get() = _binding!!

    private lateinit var loginViewModel: LoginViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(layoutInflater)
        val root: View = binding.root

        //Hide toolbar on login page
        activity?.findViewById<Toolbar>(R.id.toolbar).let {
            // The toolbar belongs to the host activity, so it stays hidden until onDestroyView
            // shows it again.
            it?.visibility = View.GONE // Disable toolbar visibility on login page
        }

        setupLoginPage()

        //Navigate to register form on button click
        binding.buttonRegister.setOnClickListener {
            findNavController().navigate(R.id.action_nav_login_to_nav_register)
        }

        // Navigate to forget password on button click
        binding.textViewForgetPassword.setOnClickListener {
            findNavController().navigate(R.id.action_nav_login_to_nav_forgot_password)
        }

        binding.chipEnglish.setOnClickListener {
            onLanguageSelected(LANGUAGE_CODE_ENGLISH)
        }

        binding.chipMarathi.setOnClickListener {
            onLanguageSelected(LANGUAGE_CODE_MARATHI)
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the login click listener set there only fires once
        // loginViewModel has been assigned here.
        setupLoginViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        //Restore toolbar visibility when leaving the login page
        activity?.findViewById<Toolbar>(R.id.toolbar).let {
            it?.visibility = View.VISIBLE // Enable toolbar visibility again
        }

        // The binding is cleared after the toolbar is restored, so the view hierarchy is not held
        // once the fragment's view is gone.
        _binding = null
    }

    /**
     * Sets the version label, hides the progress bar until loading is reported and wires the login
     * button. With a version code of 12, the label argument is APP_VERSION followed by (12).
     */
    private fun setupLoginPage() {
        //Set version name
        binding.textViewVersionName.text = getString(R.string.text_version_no, "$APP_VERSION (${BuildConfig.VERSION_CODE})")

        //Hide Progress bar
        binding.progressBar.visibility = View.GONE

        // Login Button Click Listener
        binding.buttonLogin.setOnClickListener {
            val username = binding.editTextUsername.text.toString()
            val password = binding.editTextPassword.text.toString()
            // Requesting login needs the host activity as context, so if the fragment is detached
            // the click does nothing.
            val context = activity

            if(context != null)
                loginViewModel.requestLogin(context, username, password, false)
        }
    }

    /**
     * The view model is scoped to the activity, so the same instance is shared with other
     * fragments of that activity and outlives this fragment's view. The observers use
     * viewLifecycleOwner, so they stop before the binding is cleared. initSavedLoginData is called
     * last, after every observer is attached.
     */
    private fun setupLoginViewModel() {
        //Setup view model to initiate loginUser object
        loginViewModel = ViewModelProvider(requireActivity())[LoginViewModel::class.java]

        //Set up loading behaviour in fragment
        loginViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        //Setup error behaviour in fragment
        loginViewModel.loginErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            Utilities.showSnackBar(binding.root, errorMessage.toString(), Snackbar.LENGTH_LONG)
        }

        //Setup Saved Login User
        loginViewModel.savedLoginUser.observe(viewLifecycleOwner) { savedLoginUser  ->
            //Check if remember credentials check is checked in saved login user
            if(savedLoginUser.isRememberCredentialsChecked) {
                // Remembered credentials fill both fields and tick the box. Otherwise the fields
                // are emptied, so no earlier values linger.
                binding.editTextUsername.setText(savedLoginUser.loginId)
                binding.editTextPassword.setText(savedLoginUser.loginPassword)
                binding.checkBoxRemember.isChecked = true
            } else {
                binding.editTextUsername.setText("")
                binding.editTextPassword.setText("")
                binding.checkBoxRemember.isChecked = false
            }
        }

        //Setup login user for successful login
        loginViewModel.loginUser.observe(viewLifecycleOwner) { user ->
            //if user id is not empty then login is successful
            activity?.run {
                // An empty userId counts as a failed login and shows a toast instead of
                // navigating.
                if (user.userId != "") {
                    val loginManager = LoginManager(this)
                    // The stored user is updated in place, so any field not assigned below keeps
                    // its saved value.
                    val loginUser = loginManager.getLoginUser()
                    //Now update data of loginUser inside loginManager
                    loginUser.bearerToken = user.bearerToken
                    loginUser.accessToken = user.accessToken
                    loginUser.userId = user.userId
                    loginUser.fullName = user.fullName
                    loginUser.email = user.email
                    loginUser.mobileNo = user.mobileNo
                    loginUser.landline = user.landline
                    loginUser.address = user.address
                    loginUser.postcode = user.postcode
                    loginUser.aadhar = user.aadhar
                    loginUser.districtId = user.districtId
                    loginUser.blockId = user.blockId
                    loginUser.villageId = user.villageId
                    loginUser.grampanchayatId = user.grampanchayatId
                    loginUser.habitationId = user.habitationId

                    //Check if remember check box inside login screen is checked
                    if (binding.checkBoxRemember.isChecked) {
                        // The checkbox state at the moment the result arrives decides whether the
                        // login id and password are kept or blanked.
                        loginUser.isRememberCredentialsChecked = true
                        loginUser.loginId = user.loginId
                        loginUser.loginPassword = user.loginPassword
                    }
                    //Otherwise clear remembered credentials
                    else {
                        loginUser.isRememberCredentialsChecked = false
                        loginUser.loginId = ""
                        loginUser.loginPassword = ""
                    }
                    // save() is called only after every field and the remember choice are set.
                    loginManager.save()

                    //Navigate to main activity now
                    val intent = Intent(this, MainActivity::class.java)
                    // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and removes the
                    // current activities, so Back does not return to login.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // The activity is started through the fragment, with a scene transition built
                    // from the host activity.
                    this@LoginFragment.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
                } else {
                    Utilities.showToast(this, "Server is unable to perform login", Toast.LENGTH_SHORT)
                }
            }
        }

        //Initiate the login user
        activity?.run { loginViewModel.initSavedLoginData(this) }
    }

    /**
     * AppCompat applies the locale tags to the whole app and recreates running activities, so the
     * chosen language shows at once.
     */
    private fun onLanguageSelected(lang: String) {
        val appLocale: LocaleListCompat =
            LocaleListCompat.forLanguageTags(lang)
        AppCompatDelegate.setApplicationLocales(appLocale)
    }
}
