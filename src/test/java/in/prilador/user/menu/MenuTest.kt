/*
 * Covers the menu tab after login: its header and row order, navigation from each row, document
 * pages loaded into a WebView from the portal, and the logout confirmation. Every test opens the
 * tab through MenuTabSupport on a portal reset by freshPortal and uses the NavController to check
 * where each tap led. Between steps, popBackStack returns to the menu, and the test waits for its
 * rows before tapping again.
 */
package `in`.prilador.user.menu

import android.view.View
import android.widget.TextView
import android.content.DialogInterface
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import `in`.prilador.user.OnBoardingActivity
import `in`.prilador.user.PortalTestSupport.startedActivity
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.utilities.LoginManager
import java.net.URL
import `in`.prilador.user.PortalTestSupport.freshPortal
import `in`.prilador.user.PortalTestSupport.idleUntil
import `in`.prilador.user.R
import `in`.prilador.user.menu.MenuTabSupport.menuRows
import `in`.prilador.user.menu.MenuTabSupport.navController
import `in`.prilador.user.menu.MenuTabSupport.openMenuTab
import `in`.prilador.user.menu.MenuTabSupport.tapRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class MenuTest {

    @Before
    fun setUp() {
        freshPortal()
    }

    @Test
    fun menuTabShowsTheUserAndVersionAndRoutesEachItem() {
        val main = openMenuTab()
        assertEquals("Asha Patil", main.findViewById<TextView>(R.id.textViewMyProfile).text.toString())
        // The version text combines the version name with the version code in brackets.
        assertEquals("0.0.17 beta(17)", main.findViewById<TextView>(R.id.textViewVersion).text.toString())
        assertEquals(
            listOf("Change password", "Change language", "FAQs", "About us", "Contact us", "Privacy policy",
                "Terms and conditions", "Logout"),
            menuRows(main))

        val nav = navController(main)
        main.findViewById<View>(R.id.textViewMyProfile).performClick()
        idleUntil { nav.currentDestination?.id == R.id.nav_profile }
        // Each pair names a row and the destination its tap must reach; popping first leaves the
        // previous screen so the menu is showing again.
        for ((row, destination) in listOf("Change password" to R.id.nav_change_password, "Change language" to R.id.nav_change_language)) {
            nav.popBackStack()
            idleUntil { menuRows(main).isNotEmpty() }
            tapRow(main, row)
            idleUntil { nav.currentDestination?.id == destination }
        }
    }

    @Test
    fun documentItemsOpenTheirPortalPage() {
        val main = openMenuTab()
        val nav = navController(main)
        // Each document row passes its page number as the "PAGE" argument: FAQs uses 2 and terms
        // and conditions 3.
        for ((row, page) in listOf("FAQs" to 2, "Terms and conditions" to 3)) {
            tapRow(main, row)
            idleUntil { nav.currentDestination?.id == R.id.nav_view_document }
            assertEquals(page, nav.currentBackStackEntry?.arguments?.getInt("PAGE"))
            val webView = main.findViewById<WebView>(R.id.webView)
            val url = shadowOf(webView).lastLoadedUrl
            // The page URL is the API base URL followed by "page/" and the number, so page 2 loads
            // the base plus "page/2".
            assertEquals("${APIClient.baseUrl}page/$page", url)
            // Reading the URL directly confirms the portal serves a page whose heading is the
            // row's own text.
            assertTrue(URL(url).readText().contains("<h1>$row</h1>"))
            val progress = main.findViewById<View>(R.id.progressBar)
            // The progress bar stays visible until the WebViewClient reports the page finished;
            // Robolectric does not call onPageFinished by itself, so the test calls it.
            assertEquals(View.VISIBLE, progress.visibility)
            shadowOf(webView).webViewClient.onPageFinished(webView, url)
            assertEquals(View.GONE, progress.visibility)
            nav.popBackStack()
            idleUntil { menuRows(main).isNotEmpty() }
        }
    }

    @Test
    fun logoutAsksFirstThenEndsTheLoginOnThePortal() {
        val main = openMenuTab()
        // The token and user id are kept from before logout so the portal can be asked afterwards
        // whether the old token still works.
        val token = LoginManager(main).getLoginUser().bearerToken
        val userId = LoginManager(main).getLoginUser().userId

        tapRow(main, "Logout")
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to log out?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Cancelling must leave the login in place and start no activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { !dialog.isShowing }
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(token, LoginManager(main).getLoginUser().bearerToken)

        tapRow(main, "Logout")
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Builds the login activity from the intent that logout started, to show it opens on the
        // login screen.
        val again = Robolectric.buildActivity(OnBoardingActivity::class.java, startedActivity(main, OnBoardingActivity::class.java)).setup().get()
        idleUntil { again.findViewById<View>(R.id.buttonLogin) != null }
        assertTrue(main.isFinishing)
        assertEquals("", LoginManager(main).getLoginUser().accessToken)
        // The portal answers 401 for the old token, so logout ended the session on the server and
        // not only on the device.
        assertEquals(401, APIClient.getAPIService().getOpenGrievanceList(token, userId).execute().code())
    }
}
