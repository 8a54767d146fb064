package `in`.prilador.user.menu

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import `in`.prilador.user.MainActivity
import `in`.prilador.user.PortalTestSupport.idleUntil
import `in`.prilador.user.PortalTestSupport.loginThroughScreen
import `in`.prilador.user.PortalTestSupport.registerUser
import `in`.prilador.user.R

/** The menu tab of MainActivity after a real registration and login. */
object MenuTabSupport {

    fun openMenuTab(): MainActivity {
        forgetViewModelFactory()
        registerUser()
        val main = loginThroughScreen().get()
        main.findViewById<View>(R.id.navigation_menu).performClick()
        idleUntil { menuRows(main).isNotEmpty() }
        return main
    }

    /**
     * AndroidViewModelFactory keeps the first Application it is given in a static; Robolectric makes
     * a new Application for each test, so an AndroidViewModel would get an earlier test's
     * (robolectric/robolectric#6251). A device has one Application per process.
     */
    private fun forgetViewModelFactory() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    fun navController(main: MainActivity): NavController = main.findNavController(R.id.nav_host_fragment_activity_main)

    /** The texts of the menu's rows as shown, in their order. */
    fun menuRows(main: MainActivity): List<String> = rows(main).map {
        it.findViewById<TextView>(R.id.textViewMenuListItem).text.toString()
    }

    private fun rows(main: MainActivity): List<View> {
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewMenu) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Taps the menu row showing [text]. */
    fun tapRow(main: MainActivity, text: String) {
        rows(main)[menuRows(main).indexOf(text)].performClick()
    }
}
