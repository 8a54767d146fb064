/*
 * Hosts the main screens: one NavController, taken from the nav host fragment, drives both the
 * toolbar and the bottom navigation bar. onCreate wires the controller to both widgets and adds a
 * listener that shows the bottom bar only on three top-level destinations. onSupportNavigateUp
 * reuses the same AppBarConfiguration, so toolbar Up and the Up gesture agree on which screens are
 * top level.
 */
package `in`.prilador.user

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.prilador.user.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Built in onCreate and read in onSupportNavigateUp, so it must be set before any Up press.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.includeAppBarLayout.toolbar)

        val navView: BottomNavigationView = binding.navView

        val navController = findNavController(R.id.nav_host_fragment_activity_main)

        // Bottom navigation is only shown on the top level destinations
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            Handler(Looper.getMainLooper()).post {
                // The change is posted to run after the listener returns, and Slide animates the
                // bar as it appears or hides.
                TransitionManager.beginDelayedTransition(navView, Slide())

                // For example, moving from the grievances list to any unlisted destination sets
                // GONE, and going back sets VISIBLE again.
                when (destination.id) {
                    R.id.navigation_closed_grievances_list,
                    R.id.navigation_grievances_list,
                    R.id.navigation_menu -> navView.visibility = View.VISIBLE
                    else -> navView.visibility = View.GONE
                }
            }
        }

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.navigation_grievances_list,
                R.id.navigation_closed_grievances_list,
                R.id.navigation_menu
            )
        )
            .setFallbackOnNavigateUpListener {
                // Returning false reports that Up was not handled when the controller has nowhere
                // to go.
                false
            }
            .build()
        // This needs the support action bar set from the toolbar first, which is done a few lines
        // above.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        // If the controller cannot go up, the activity's default Up handling is tried.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }
}
