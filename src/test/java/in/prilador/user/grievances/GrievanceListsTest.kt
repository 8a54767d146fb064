/*
 * Drives the signed-in grievance lists end to end against the portal returned by freshPortal. Each
 * test first files or resolves grievances on that portal, then logs in through the login screen
 * and checks the open or closed tab. The rows helper waits until the RecyclerView reports the
 * expected count and has bound its last holder, then reads number, date and remark from every row,
 * so assertions never read unbound rows. Navigation is checked through destination, and every wait
 * goes through idleUntil.
 */
package `in`.prilador.user.grievances

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import `in`.prilador.user.MainActivity
import `in`.prilador.user.PortalTestSupport
import `in`.prilador.user.PortalTestSupport.awaitSnackbar
import `in`.prilador.user.PortalTestSupport.context
import `in`.prilador.user.PortalTestSupport.destination
import `in`.prilador.user.PortalTestSupport.fileGrievance
import `in`.prilador.user.PortalTestSupport.freshPortal
import `in`.prilador.user.PortalTestSupport.idleUntil
import `in`.prilador.user.PortalTestSupport.loginThroughScreen
import `in`.prilador.user.PortalTestSupport.openLogin
import `in`.prilador.user.PortalTestSupport.startedActivity
import `in`.prilador.user.PortalTestSupport.submitLogin
import `in`.prilador.user.PortalTestSupport.snackbarText
import `in`.prilador.user.R
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.utilities.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.PortalStandIn

/**
 * The AndroidJUnit4 runner runs these tests on Robolectric, which the shadowOf and
 * Robolectric.buildActivity calls below need.
 */
@RunWith(AndroidJUnit4::class)
class GrievanceListsTest {

    /**
     * Kept from setUp so a test can change the portal's state, such as resolving a grievance,
     * before the app loads it.
     */
    private lateinit var portal: PortalStandIn

    @Before
    fun setUp() {
        // Each test starts from freshPortal, and the assertions expect the first grievance filed
        // in a test to be GRV000001.
        portal = freshPortal()
        // The user must exist before the tests call fileGrievance or log in.
        PortalTestSupport.registerUser()
    }

    /** The rows of the list now showing, once it holds [count] (> 0) of them: (number, date, remark). */
    private fun rows(activity: MainActivity, count: Int): List<List<String>> {
        // A lambda rather than a value, so each poll looks the view up again; switching tabs puts
        // a different RecyclerView under the same id.
        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        // Checks the holder at count - 1 as well as the item count, because the adapter can report
        // its size before layout binds the rows, and findViewHolderForAdapterPosition returns null
        // for an unbound position; with count 0 this would ask for position -1, hence count > 0.
        idleUntil { list().adapter!!.itemCount == count && list().findViewHolderForAdapterPosition(count - 1) != null }
        // Each row becomes [number, timestamp, remark] in that fixed order, which the tests read
        // by index 0, 1 and 2.
        return (0 until count).map { position ->
            val row = list().findViewHolderForAdapterPosition(position)!!.itemView
            listOf(R.id.textViewGrievanceId, R.id.textViewTimestamp, R.id.textViewDescription)
                .map { row.findViewById<TextView>(it).text.toString() }
        }
    }

    /**
     * Assumes the holder at position is bound; the !! throws if layout has not reached it yet.
     */
    private fun tapRow(activity: MainActivity, position: Int) =
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun openTabListsGrievancesAndOpensDetailsAndTheForm() {
        // Both grievances exist before login, so the list's first load already holds two rows.
        fileGrievance("No water since Monday")
        fileGrievance("Low pressure in the evening")
        val activity = loginThroughScreen().get()

        val rows = rows(activity, 2)
        // Compared as a set because the tests do not rely on the order the list shows.
        assertEquals(setOf("Grievance no: GRV000001", "Grievance no: GRV000002"), rows.map { it[0] }.toSet())
        // Checks only the shape: two-digit day and month, a four-digit year and a two-digit hour
        // and minute; the values themselves are not checked.
        assertTrue(rows.all { it[1].matches(Regex("""\d\d-\d\d-\d{4} \d\d:\d\d""")) })
        assertTrue("Remark: Low pressure in the evening" in rows.map { it[2] })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewEmptyPanel).visibility)

        // A tap right after the list is refreshed, before its rows are laid out again, is ignored.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.adapter!!.notifyDataSetChanged()
        list.getChildAt(0).performClick()
        // Still on the list: the click on the stale child did not navigate.
        assertEquals(R.id.navigation_grievances_list, destination(activity))
        // Waits for the relayout so tapRow below finds a bound holder at position 1.
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }

        // The row is found by its number, not by a fixed position, since the order is not assumed.
        tapRow(activity, rows.indexOfFirst { it[0].endsWith("GRV000002") })
        // Waiting on the number text proves the details for grievance 2 have loaded, not just that
        // the screen changed.
        idleUntil { activity.findViewById<TextView>(R.id.textViewGrievanceNo)?.text == "Grievance no: GRV000002" }
        assertEquals(R.id.navigation_grievances_details, destination(activity))

        activity.onBackPressedDispatcher.onBackPressed()
        // The add button belongs only to the open list's view, so seeing it again marks the return
        // to the list.
        idleUntil { activity.findViewById<View>(R.id.fabAddGrievances) != null }
        activity.findViewById<View>(R.id.fabAddGrievances).performClick()
        idleUntil { destination(activity) == R.id.navigation_grievances_form }
    }

    @Test
    fun openTabShowsTheEmptyPanelWhenThereAreNone() {
        val activity = loginThroughScreen().get()
        // Nothing was filed in this test, so the list loads with zero items and shows the empty
        // panel.
        idleUntil { activity.findViewById<View>(R.id.viewEmptyPanel).visibility == View.VISIBLE }
        assertEquals("No open grievances", activity.findViewById<TextView>(R.id.textViewEmptyPanel).text.toString())
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun anEarlierErrorIsGoneOnceTheListLoadsOnReturn() {
        // Logs in step by step instead of using loginThroughScreen, so connectivity can be cut
        // before MainActivity is created from the intent the login screen started.
        val login = openLogin()
        submitLogin(login)
        val started = startedActivity(login, MainActivity::class.java)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Saved so it can be restored below; a null active network is how the shadow reports being
        // offline.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // Built from the started intent, so MainActivity receives what the login screen passed to
        // it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        awaitSnackbar(activity, "No Internet connection")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewInfoPanel).visibility)

        // Back online, a trip to the form and back loads the list again, and the old error stays away.
        shadowOf(connectivity).setActiveNetworkInfo(online)
        activity.findViewById<View>(R.id.fabAddGrievances).performClick()
        idleUntil { destination(activity) == R.id.navigation_grievances_form }
        activity.onBackPressedDispatcher.onBackPressed()
        // The empty panel shows that the reload succeeded with zero grievances; the info panel and
        // the snackbar from the failed first load must not carry over.
        idleUntil { activity.findViewById<View>(R.id.viewEmptyPanel)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewInfoPanel).visibility)
        assertNull(snackbarText(activity))
    }

    @Test
    fun closedTabListsOnlyClosedGrievancesAndOpensDetails() {
        fileGrievance("No water since Monday")
        fileGrievance("Low pressure in the evening")
        // Only grievance 1 is resolved, so each tab holds exactly one row.
        portal.resolveGrievance(1)
        val activity = loginThroughScreen().get()
        // Waits for the open list's single row so its load has finished before the tab switch.
        rows(activity, 1)

        activity.findViewById<View>(R.id.navigation_closed_grievances_list).performClick()
        // the open list's view (with its add button) is gone once the closed tab shows
        idleUntil { activity.findViewById<View>(R.id.fabAddGrievances) == null }
        // rows is called again because the closed tab shows a new list, which must be waited on
        // afresh.
        assertEquals("Grievance no: GRV000001", rows(activity, 1)[0][0])

        tapRow(activity, 0)
        idleUntil { activity.findViewById<TextView>(R.id.textViewGrievanceNo)?.text == "Grievance no: GRV000001" }
        assertEquals(R.id.navigation_grievances_details, destination(activity))
    }

    @Test
    fun aRefusedListShowsTheServersErrorWithRetry() {
        val activity = loginThroughScreen().get()
        // The open list must load while the token is still accepted, so only the closed-tab
        // request meets the 401.
        idleUntil { activity.findViewById<View>(R.id.viewEmptyPanel).visibility == View.VISIBLE }
        // The portal no longer accepts the saved token (as after a logout elsewhere): it answers 401.
        APIClient.getAPIService().doLogout(LoginManager(activity).getLoginUser().bearerToken).execute()

        activity.findViewById<View>(R.id.navigation_closed_grievances_list).performClick()
        // the open list's view (with its add button) is gone once the closed tab shows
        idleUntil { activity.findViewById<View>(R.id.fabAddGrievances) == null && snackbarText(activity) != null }
        // The error belongs to the closed-tab request, which is why its text, the info panel and
        // the retry button are all checked.
        assertEquals("Server Error - Unable to get data!", snackbarText(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewInfoPanel).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.buttonRetry).visibility)
    }
}
