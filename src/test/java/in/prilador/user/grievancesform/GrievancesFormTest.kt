/*
 * Exercises the new-grievance form. setUp logs in, opens the form from the open list's add button
 * and waits until the form shows the registered district, so every test starts on a filled form.
 * The camera and the document picker are played by answering the activity results Robolectric
 * records: takePhoto writes a JPEG to the launched intent's output file, selectDocument hands back
 * a FileProvider URI, and each waits until its slot shows the result. The tests read the form's
 * view model for saved file names and compare the pixels and bytes of what it stores. They also
 * check field errors and area order, and follow a submitted grievance through the list into its
 * details.
 */
package `in`.prilador.user.grievancesform

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import `in`.prilador.user.MainActivity
import `in`.prilador.user.PortalTestSupport.awaitSnackbar
import `in`.prilador.user.PortalTestSupport.context
import `in`.prilador.user.PortalTestSupport.currentFragment
import `in`.prilador.user.PortalTestSupport.fileGrievance
import `in`.prilador.user.PortalTestSupport.freshPortal
import `in`.prilador.user.PortalTestSupport.idleUntil
import `in`.prilador.user.PortalTestSupport.loginThroughScreen
import `in`.prilador.user.PortalTestSupport.pickOption
import `in`.prilador.user.PortalTestSupport.registerUser
import `in`.prilador.user.R
import `in`.prilador.user.db.entity.Grievances
import `in`.prilador.user.ui.grievancesdetails.GrievancesDetailsFragment
import `in`.prilador.user.ui.grievancesform.GrievancesFormFragment
import `in`.prilador.user.utilities.CameraManager
import `in`.prilador.user.utilities.ImagePickerForLocalDB
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class GrievancesFormTest {

    /**
     * Set in setUp to the MainActivity showing the form.
     */
    private lateinit var activity: MainActivity
    /**
     * Slot views in index order, so photos.map and docs.map give one entry each for slots 1, 2 and
     * 3.
     */
    private val photos = listOf(R.id.imageViewPhoto1, R.id.imageViewPhoto2, R.id.imageViewPhoto3)
    private val docs = listOf(R.id.textViewUploadedDocument1, R.id.textViewUploadedDocument2, R.id.textViewUploadedDocument3)

    @Before
    fun setUp() {
        // Order matters: a fresh portal, then the user, then the login that loads the form's
        // defaults.
        freshPortal()
        registerUser()
        activity = loginThroughScreen().get()
        idleUntil { activity.findViewById<View>(R.id.fabAddGrievances) != null }
        activity.findViewById<View>(R.id.fabAddGrievances).performClick()
        // Waiting for the district text, not just the fragment, ensures the user's area data is in
        // the form before a test reads or changes it.
        idleUntil { current() is GrievancesFormFragment && text(R.id.textViewDistrict) == "District: Pune" }
    }

    @Test
    fun filesAGrievanceWithTwoPhotosAndADocument() {
        assertEquals("Name: Asha Patil", text(R.id.textViewName))
        assertEquals("Mobile: 9876543210", text(R.id.textViewMobile))
        assertEquals("Main road", text(R.id.editTextAddress))
        // Granted before the first takePhoto; without them the buttons ask for permissions instead
        // of launching the camera or picker, as the slot test shows.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)

        takePhoto(R.id.buttonTakePhoto1, R.id.imageViewPhoto1)
        // Photo 2 carries an EXIF rotation of 90 degrees, which the check below expects the app to
        // apply.
        takePhoto(R.id.buttonTakePhoto2, R.id.imageViewPhoto2, ExifInterface.ORIENTATION_ROTATE_90)
        selectDocument(R.id.buttonSelectPhoto1, "receipt.jpg")
        // Only the two camera slots hold images; the picked document fills a document slot
        // instead.
        assertEquals(listOf(true, true, false), photos.map { image(it) != null })
        // The camera's sideways photo (rotation in its EXIF) is saved, and sent, upright.
        val photo2 = ImageIO.read(CameraManager(null).getLocalImageUri(context, form().viewModel.fileNamePhoto2!!))
        // jpeg() writes 640x480, so after the 90-degree rotation the saved photo is 480 wide and
        // 640 high.
        assertEquals(480 to 640, photo2.width to photo2.height)
        assertEquals("Attachment Selected (receipt.jpg)", text(R.id.textViewUploadedDocument1))

        assertEquals(7, pick(R.id.editTextSubGrievancesType, "TAG_SELECT_GRIEVANCES_SUB_CATEGORY", "Low water pressure"))
        // The remark is set directly on the view; save reads it from there.
        activity.findViewById<TextView>(R.id.editTextGrievanceRemark).text = "No water since Monday"
        activity.findViewById<View>(R.id.buttonSave).performClick()

        // Back on the open list, which now holds the new grievance; its details show what was sent.
        idleUntil { current() !is GrievancesFormFragment && list()?.childCount == 1 }
        list()!!.getChildAt(0).performClick()
        // The number text proves that the details for the new grievance, GRV000001, are loading.
        idleUntil { current() is GrievancesDetailsFragment && text(R.id.textViewGrievanceNo).contains("GRV000001") }
        idleUntil { text(R.id.textViewRemark).contains("No water since Monday") }
        assertTrue(text(R.id.textViewSubGrievancesType).contains("Low water pressure"))
        // Two photos and one document map, in slot order, to two images and one download button in
        // the details.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.imageViewGrievance1, R.id.imageViewGrievance2, R.id.imageViewGrievance3).map { visibility(it) })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            listOf(R.id.buttonDownloadDocAttachment1, R.id.buttonDownloadDocAttachment2, R.id.buttonDownloadDocAttachment3).map { visibility(it) })
    }

    @Test
    fun fieldChecksAndAreaOrder() {
        // A cleared address and the still-empty type and remark each get their own layout error
        // from a single save.
        activity.findViewById<TextView>(R.id.editTextAddress).text = ""
        activity.findViewById<View>(R.id.buttonSave).performClick()
        assertEquals("Enter Address", error(R.id.textInputLayoutAddress))
        assertEquals("Enter Grievances Type", error(R.id.textInputLayoutSubGrievancesType))
        assertEquals("Enter Grievance Remark", error(R.id.textInputLayoutGrievanceRemark))

        // Edit area swaps the read-only texts for editable fields that start with the current
        // values.
        activity.findViewById<View>(R.id.buttonEditArea).performClick()
        assertEquals(View.VISIBLE, visibility(R.id.textInputLayoutVillage))
        assertEquals(View.GONE, visibility(R.id.textViewDistrict))
        assertEquals("Pune", text(R.id.editTextDistrict))
        // A new district clears the levels below it; a child is refused before its parent.
        pick(R.id.editTextDistrict, "TAG_SELECT_DISTRICT", "Nashik")
        // Choosing a new district empties every level below it.
        assertEquals(listOf("", "", "", ""),
            listOf(R.id.editTextBlock, R.id.editTextGramPanchayat, R.id.editTextVillage, R.id.editTextHabitation).map { text(it) })
        // A gram panchayat cannot be picked before a block: the snackbar shows, and the picker's
        // fragment is never added, as its missing tag proves below.
        activity.findViewById<View>(R.id.editTextGramPanchayat).performClick()
        awaitSnackbar(activity, "Select Block before selecting Gram Panchayat")
        assertNull(form().childFragmentManager.findFragmentByTag("TAG_SELECT_GRAMPANCHAYAT"))
        // Block is allowed because its parent, the district, is set.
        assertEquals(2, pick(R.id.editTextBlock, "TAG_SELECT_BLOCK", "Sinnar"))

        activity.findViewById<TextView>(R.id.editTextAddress).text = "Main road"
        pick(R.id.editTextSubGrievancesType, "TAG_SELECT_GRIEVANCES_SUB_CATEGORY", "Pipeline leakage")
        activity.findViewById<TextView>(R.id.editTextGrievanceRemark).text = "Leak near the school"
        activity.findViewById<View>(R.id.buttonSave).performClick()
        // With address, type and remark filled, the missing village now blocks the save, and it is
        // reported in a snackbar rather than as a field error.
        awaitSnackbar(activity, "Enter Village which is affected")
        // The address error from the first save is cleared once the field is filled again.
        assertNull(error(R.id.textInputLayoutAddress))
        assertTrue(current() is GrievancesFormFragment)
    }

    @Test
    fun photoSlotsFollowTheFileNamePrefixAndARefusedSubmitKeepsTheForm() {
        // Without the permissions neither the camera nor the picker starts; the permission is asked.
        activity.findViewById<View>(R.id.buttonTakePhoto3).performClick()
        // lastRequestedPermission is read after each click, so the camera and storage requests are
        // captured separately.
        val camera = shadowOf(activity).lastRequestedPermission
        activity.findViewById<View>(R.id.buttonSelectPhoto3).performClick()
        val storage = shadowOf(activity).lastRequestedPermission
        // Each button asks only for its own permission, under the request code the assertion
        // lists.
        assertEquals(listOf(12 to listOf(Manifest.permission.CAMERA), 13 to listOf(Manifest.permission.READ_MEDIA_IMAGES)),
            listOf(camera, storage).map { it.requestCode to it.requestedPermissions.toList() })
        // Drains every recorded start-for-result intent; generateSequence stops at the first null,
        // and all of them must be permission requests, so neither the camera nor the picker was
        // launched.
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent?.action }.toList()
        assertEquals(listOf("android.content.pm.action.REQUEST_PERMISSIONS"), started.distinct())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)

        // A picker that answers with no document changes no slot, and the app runs on.
        val crashes = mutableListOf<Throwable>()
        // The previous handler is saved so the finally block can restore it even if a wait fails.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions are collected instead of being thrown, so a crash from the empty
        // result shows up in crashes.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            activity.findViewById<View>(R.id.buttonSelectPhoto1).performClick()
            // An OK result whose Intent has no data, so no document URI comes back.
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
            // The condition only turns true after about a second of wall-clock time, which gives
            // any work started by the result time to run or fail.
            val end = System.currentTimeMillis() + 1000
            idleUntil { System.currentTimeMillis() > end }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // No document slot was filled by the empty result.
        assertEquals(listOf("", "", ""), docs.map { text(it) })

        takePhoto(R.id.buttonTakePhoto3, R.id.imageViewPhoto3)
        selectDocument(R.id.buttonSelectPhoto2, "bill.jpg")
        // Slot 3's camera button and slot 2's picker fill only their own slots, which shows each
        // button is tied to its slot.
        assertEquals(listOf(false, false, true), photos.map { image(it) != null })
        assertEquals(listOf(false, true, false), docs.map { text(it) == "Attachment Selected (bill.jpg)" })

        // The form lets a blank remark through; the server refuses it and the form stays for a retry.
        pick(R.id.editTextSubGrievancesType, "TAG_SELECT_GRIEVANCES_SUB_CATEGORY", "Contaminated water")
        // A whitespace-only remark passes the form's own check; the server's refusal then appears
        // in the info panel.
        activity.findViewById<TextView>(R.id.editTextGrievanceRemark).text = "   "
        activity.findViewById<View>(R.id.buttonSave).performClick()
        idleUntil { text(R.id.textViewInfoPanel) == "Grievance remark is required" }
        assertTrue(current() is GrievancesFormFragment)
        // The save button is enabled again, so the user can retry.
        assertTrue(activity.findViewById<View>(R.id.buttonSave).isEnabled)
    }

    @Test
    fun aGrievanceArgumentOpensTheFormForThatGrievance() {
        fileGrievance("No water since Monday")
        // Only the server id is set; the form is expected to load the rest, such as the remark,
        // from the portal.
        val grievance = Grievances().apply { serverGrievancesId = 1 }
        activity.findNavController(R.id.nav_host_fragment_activity_main)
            .navigate(R.id.navigation_grievances_form, Bundle().apply { putParcelable("PARAM_GRIEVANCE_PARCEL", grievance) })
        // Waits on the view model's saved grievance rather than on views.
        idleUntil { form().viewModel.savedGrievances.value?.grievanceRemark == "No water since Monday" }
    }

    private fun current(): Fragment? = currentFragment(activity)

    private fun form() = current() as GrievancesFormFragment
    /**
     * Nullable lookup, because the list view is absent while the form is showing.
     */
    private fun list() = activity.findViewById<RecyclerView?>(R.id.recyclerView)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * A null drawable means the slot holds no image.
     */
    private fun image(id: Int) = activity.findViewById<ImageView>(id).drawable
    private fun visibility(id: Int) = activity.findViewById<View>(id).visibility
    /**
     * Null when the layout shows no error, which is what assertNull checks.
     */
    private fun error(id: Int) = activity.findViewById<TextInputLayout>(id).error?.toString()

    /** Picks [label] in the bottom sheet of [field]; returns how many options it listed. */
    private fun pick(field: Int, tag: String, label: String) = pickOption(activity, field, tag, label).size

    /**
     * A blank 640x480 RGB JPEG; it is landscape, so a rotation shows up as swapped width and
     * height.
     */
    private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", it)
    }.toByteArray()

    /** Plays the camera: writes a JPEG (EXIF [orientation] if given) to the launched intent's output and answers RESULT_OK. */
    private fun takePhoto(button: Int, slot: Int, orientation: Int? = null) {
        activity.findViewById<View>(button).performClick()
        // nextStartedActivityForResult consumes the recorded intent, so each call returns the next
        // launch.
        val launched = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, launched.action)
        val output = launched.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // The file is named by the output URI's last segment and sits under pictures/ in the app's
        // external Pictures folder, where the camera would have written it.
        val photo = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pictures/${output.lastPathSegment}")
        photo.writeBytes(jpeg())
        // The EXIF tag is set after the bytes are written; saveAttributes rewrites the file with
        // the orientation.
        orientation?.let { ExifInterface(photo).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$it") }.saveAttributes() }
        // The result Intent carries no data; the photo is reached only through the EXTRA_OUTPUT
        // file written above.
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, Intent())
        idleUntil { image(slot) != null }
    }

    /** Plays the document picker: answers with a content URI of a picked image named [name]. */
    private fun selectDocument(button: Int, name: String) {
        activity.findViewById<View>(button).performClick()
        val launched = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, launched.action)
        val picked = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "attachment_file/$name")
        // mkdirs is needed because attachment_file may not exist yet.
        picked.parentFile!!.mkdirs()
        picked.writeBytes(jpeg())
        // The authority must match a provider the app declares, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", picked)
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, Intent().setData(uri))
        idleUntil { docs.any { text(it) == "Attachment Selected ($name)" } }
        // The form hears of the attachment once its scaled copy, the file that is sent, is saved.
        val sent = ImagePickerForLocalDB(null).getLocalImageUri(context, form().viewModel.newImageFileName)!!
        // The sent file differs byte for byte from the picked one, because it is a newly written
        // scaled copy.
        assertFalse(sent.readBytes().contentEquals(picked.readBytes()))
    }
}
