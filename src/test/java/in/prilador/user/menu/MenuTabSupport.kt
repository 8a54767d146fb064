/*
 * Shared helpers for the menu tab. openMenuTab registers a user, logs in through the screen, taps
 * the menu item and waits for rows; the other functions read and tap those rows by their shown
 * text. rows reads only attached children, so menuRows and tapRow see only rows that are laid out.
 */
package `in`.prilador.user.menu

import android.view.View
import android.widget.TextView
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
        registerUser()
        val main = loginThroughScreen().get()
        main.findViewById<View>(R.id.navigation_menu).performClick()
        idleUntil { menuRows(main).isNotEmpty() }
        return main
    }

    fun navController(main: MainActivity): NavController = main.findNavController(R.id.nav_host_fragment_activity_main)

    /** The texts of the menu's rows as shown, in their order. */
    fun menuRows(main: MainActivity): List<String> = rows(main).map {
        it.findViewById<TextView>(R.id.textViewMenuListItem).text.toString()
    }

    private fun rows(main: MainActivity): List<View> {
        // Gives no rows when the menu list is absent, such as after navigating to another screen,
        // so waits on menuRows stay false instead of throwing.
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewMenu) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Taps the menu row showing [text]. */
    fun tapRow(main: MainActivity, text: String) {
        // indexOf gives -1 for a text that is not shown, and indexing the row list with -1 throws.
        rows(main)[menuRows(main).indexOf(text)].performClick()
    }
}
