/*
 * Covers the grievance details screen reached from either list, with data from the portal returned
 * by freshPortal: labelled fields, the status timeline, photo and document attachments, withdrawal
 * through a confirmation dialog, and feedback on a resolved grievance. Every test files grievance
 * 1, logs in and calls openDetails. That helper waits for a bound first row, taps it, then waits
 * in awaitDetails until the number text reads GRV000001. timeline waits until every timeline
 * holder is bound before reading the status texts, so it returns one entry per adapter item.
 */
package `in`.prilador.user.grievancesdetails

import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Context
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Picasso
import `in`.prilador.user.MainActivity
import `in`.prilador.user.PortalTestSupport
import `in`.prilador.user.PortalTestSupport.destination
import `in`.prilador.user.PortalTestSupport.fileGrievance
import `in`.prilador.user.PortalTestSupport.freshPortal
import `in`.prilador.user.PortalTestSupport.idleUntil
import `in`.prilador.user.PortalTestSupport.loginThroughScreen
import `in`.prilador.user.PortalTestSupport.snackbarText
import `in`.prilador.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubs.PortalStandIn

@RunWith(AndroidJUnit4::class)
class GrievanceDetailsTest {

    /**
     * Kept so a test can resolve a grievance on the portal before logging in.
     */
    private lateinit var portal: PortalStandIn

    @Before
    fun setUp() {
        portal = freshPortal()
        PortalTestSupport.registerUser()
    }

    /**
     * Converted to String so assertEquals can compare with string literals; TextView.text is a
     * CharSequence.
     */
    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun visibility(activity: MainActivity, id: Int) = activity.findViewById<View>(id).visibility

    /** Taps the first row of the list showing and waits for the details of grievance 1. */
    private fun openDetails(activity: MainActivity) {
        // A lambda, so each poll looks up the current list and holder again.
        val row = { activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0) }
        idleUntil { row() != null }
        row()!!.itemView.performClick()
        awaitDetails(activity)
    }

    private fun awaitDetails(activity: MainActivity) =
        idleUntil { activity.findViewById<TextView>(R.id.textViewGrievanceNo)?.text == "Grievance no: GRV000001" }

    private fun timeline(activity: MainActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.timelineRecyclerView)
        // Polls until every position has a bound holder; with zero items all() is true at once.
        idleUntil { (0 until list.adapter!!.itemCount).all { list.findViewHolderForAdapterPosition(it) != null } }
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.textViewStatus).text.toString()
        }
    }

    @Test
    fun detailsShowTheGrievanceWithAreaNamesTimelinePhotosAndDownloads() {
        // Four attachments in order; the checks below expect the first two as photos and the last
        // two as documents, numbered 1 to 4 in their file names.
        fileGrievance("No water since Monday", listOf("photo1", "photo2", "doc1", "doc2"))
        val activity = loginThroughScreen().get()
        // Turned on before the details load, so Picasso logs each request under its tag, which
        // ShadowLog collects below.
        Picasso.get().isLoggingEnabled = true
        openDetails(activity)

        assertEquals(
            listOf("Name: Asha Patil", "Mobile: 9876543210", "District: Pune", "Block: Mulshi", "Gram panchayat: Paud",
                "Village: Paud", "Habitation: Paud Gaothan", "Address: Main road", "Pincode: 411001",
                "Grievance type: Irregular water supply", "Remark: No water since Monday"),
            listOf(R.id.textViewName, R.id.textViewMobile, R.id.textViewDistrict, R.id.textViewBlock, R.id.textViewGramPanchayat,
                R.id.textViewVillage, R.id.textViewHabitation, R.id.textViewGrievanceAddress, R.id.textViewPostcode,
                R.id.textViewSubGrievancesType, R.id.textViewRemark).map { text(activity, it) })
        // A newly filed grievance has a single timeline entry.
        assertEquals(listOf("Grievance submitted"), timeline(activity))
        // Feedback is offered only on a resolved grievance, as the last test shows.
        assertEquals(View.GONE, visibility(activity, R.id.viewFeedback))
        assertEquals(View.VISIBLE, visibility(activity, R.id.buttonWithdrawGrievance))

        // Each photo sent is handed to Picasso by its URL on the portal, under the photos' heading.
        val files = System.getProperty("portal.url") + "files/"
        // All Picasso messages are joined into one string, which is also the failure message, so a
        // miss shows what was requested.
        val picasso = ShadowLog.getLogsForTag("Picasso").joinToString { it.msg }
        assertEquals(View.VISIBLE, visibility(activity, R.id.textViewGrievanceImage))
        for ((n, image) in listOf(R.id.imageViewGrievance1, R.id.imageViewGrievance2).withIndex()) {
            assertEquals(View.VISIBLE, visibility(activity, image))
            // For n = 0 this expects Request{<base>files/1-photo1.jpg}; n = 1 gives 2-photo2.jpg.
            assertTrue(picasso, picasso.contains("Request{${files}${n + 1}-photo${n + 1}.jpg}"))
        }
        // Each document's download button hands its URL to DownloadManager.
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        for ((n, button) in listOf(R.id.buttonDownloadDocAttachment1, R.id.buttonDownloadDocAttachment2).withIndex()) {
            activity.findViewById<View>(button).performClick()
            // The newest request, at index requestCount - 1, is read after each click, so each
            // button's own download is checked; n = 0 expects files/3-doc1.jpg.
            val request = downloads.getRequest(downloads.requestCount - 1L)
            assertEquals("${files}${n + 3}-doc${n + 1}.jpg", shadowOf(request).uri.toString())
        }
        // What was not sent is not shown.
        assertEquals(View.GONE, visibility(activity, R.id.imageViewGrievance3))
        assertEquals(View.GONE, visibility(activity, R.id.buttonDownloadDocAttachment3))
    }

    @Test
    fun withdrawAfterConfirmationClosesTheGrievance() {
        fileGrievance("No water since Monday")
        val activity = loginThroughScreen().get()
        openDetails(activity)

        activity.findViewById<View>(R.id.buttonWithdrawGrievance).performClick()
        // The withdrawal waits on this dialog; nothing is sent until its positive button is
        // clicked.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to withdraw this grievance?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The timeline grows to two entries once the portal has accepted the withdrawal.
        idleUntil { timeline(activity).size == 2 }
        assertEquals("Grievance withdrawn by the citizen", timeline(activity)[1])
        // A withdrawn grievance can no longer be withdrawn, so the button is hidden.
        assertEquals(View.GONE, visibility(activity, R.id.buttonWithdrawGrievance))
        assertEquals("Grievance GRV000001 withdrawn", snackbarText(activity))

        activity.onBackPressedDispatcher.onBackPressed()
        // The withdrawn grievance no longer counts as open, so the open list shows its empty
        // panel.
        idleUntil { activity.findViewById<View>(R.id.viewEmptyPanel)?.visibility == View.VISIBLE }
    }

    @Test
    fun feedbackOnAResolvedGrievanceIsCheckedSentAndThenGone() {
        fileGrievance("No water since Monday")
        // Resolved before login, so the grievance appears in the closed tab and its details offer
        // feedback.
        portal.resolveGrievance(1)
        val activity = loginThroughScreen().get()
        activity.findViewById<View>(R.id.navigation_closed_grievances_list).performClick()
        // the open list's view (with its add button) is gone once the closed tab shows
        idleUntil { activity.findViewById<View>(R.id.fabAddGrievances) == null }
        // openDetails taps the first row of whichever list is showing, here the closed one.
        openDetails(activity)
        assertEquals(View.VISIBLE, visibility(activity, R.id.viewFeedback))

        activity.findViewById<View>(R.id.buttonFeedback).performClick()
        idleUntil { destination(activity) == R.id.navigation_feedback && activity.findViewById<View>(R.id.buttonSave) != null }
        // Saving with neither a rating nor text shows the rating snackbar and the text field's
        // error together.
        activity.findViewById<View>(R.id.buttonSave).performClick()
        idleUntil { snackbarText(activity) != null }
        assertEquals("Please select a rating", snackbarText(activity))
        assertEquals("Enter Feedback", activity.findViewById<TextInputLayout>(R.id.textInputLayoutFeedback).error)

        activity.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        activity.findViewById<TextView>(R.id.editTextFeedback).text = "Supply restored, thank you"
        // The second save has both a rating and text, so it goes through.
        activity.findViewById<View>(R.id.buttonSave).performClick()

        // After a successful save the app returns to the details screen.
        idleUntil { destination(activity) == R.id.navigation_grievances_details }
        awaitDetails(activity)
        // Once feedback has been sent, the details stop offering it.
        assertEquals(View.GONE, visibility(activity, R.id.viewFeedback))
    }
}
