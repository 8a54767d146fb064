/*
 * Entry screen around login. It hosts the login navigation graph and starts a version check using
 * the stored user's bearer token. It also forwards a user whose login has not expired to
 * MainActivity. The version result arrives through versionStatus, which can instead send the user
 * to UpdateAppActivity. The forward to MainActivity does not wait for that result, and both
 * redirects clear the task.
 */
package `in`.prilador.user

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.transition.Slide
import androidx.transition.TransitionManager
import `in`.prilador.user.databinding.ActivityOnBoardingBinding
import `in`.prilador.user.ui.login.LoginViewModel
import `in`.prilador.user.utilities.LoginManager
import `in`.prilador.user.utilities.VersionManager

class OnBoardingActivity : AppCompatActivity(), VersionManager.VersionManagerListener {

    private lateinit var binding: ActivityOnBoardingBinding
    private lateinit var appBarConfiguration: AppBarConfiguration

    private lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.includeAppBarLayout.toolbar)

        // Scoped to this activity, so versionStatus writes to the same instance that started the
        // check.
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]

        val navController = findNavController(R.id.nav_host_fragment_activity_main)

        // The toolbar is hidden on the login screen
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            Handler(Looper.getMainLooper()).post {
                TransitionManager.beginDelayedTransition(
                    binding.includeAppBarLayout.toolbar,
                    Slide()
                )

                // The toolbar is hidden only on nav_login, and every other destination shows it.
                if (destination.id == R.id.nav_login) binding.includeAppBarLayout.toolbar.visibility =
                    View.GONE
                else binding.includeAppBarLayout.toolbar.visibility = View.VISIBLE
            }
        }

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.nav_login
            )
        )
            .setFallbackOnNavigateUpListener {
                // Returning false reports Up as unhandled when the login graph has nothing to go
                // back to.
                false
            }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        // The activity is passed as both context and listener, since it implements
        // VersionManagerListener to receive versionStatus.
        loginViewModel.checkValidVersion(
            this,
            LoginManager(this).getLoginUser().bearerToken,
            this
        )

        // NEW_TASK together with CLEAR_TASK removes this activity from the back stack, so Back
        // from MainActivity does not return here.
        if (!LoginManager(this).isUserLoginExpired()) {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    override fun versionStatus(isValid: Boolean) {

        if (!isValid) {
            // The message is set on the ViewModel before the activity moves to the update screen.
            loginViewModel.loginErrorMessage.value =
                "Sync data and update app, this version of the app is outdated!"
            val intent = Intent(this, UpdateAppActivity::class.java)
            // setFlags replaces any earlier flags, and clearing the task keeps the outdated
            // screens out of reach with Back.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }
}
