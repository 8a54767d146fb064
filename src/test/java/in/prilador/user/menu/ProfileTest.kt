/*
 * Tests the profile screen opened from the menu tab; setUp waits until the habitation field is
 * filled, which marks the profile data as loaded. The area fields form a chain from district to
 * habitation: picking a district clears the block, and a lower level cannot be picked before the
 * one above it. pick passes a field, a dialog fragment tag and a label to pickOption. Saving must
 * update the LoginManager user, the portal's record and the uploaded photo, or refuse with field
 * errors and keep the user on the screen.
 */
package `in`.prilador.user.menu

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import `in`.prilador.user.MainActivity
import `in`.prilador.user.OnBoardingActivity
import `in`.prilador.user.PortalTestSupport.MOBILE
import `in`.prilador.user.PortalTestSupport.PASSWORD
import `in`.prilador.user.PortalTestSupport.awaitSnackbar
import `in`.prilador.user.PortalTestSupport.currentFragment
import `in`.prilador.user.PortalTestSupport.destination
import `in`.prilador.user.PortalTestSupport.freshPortal
import `in`.prilador.user.PortalTestSupport.idleUntil
import `in`.prilador.user.PortalTestSupport.pickOption
import `in`.prilador.user.PortalTestSupport.startedActivity
import `in`.prilador.user.R
import `in`.prilador.user.menu.MenuTabSupport.openMenuTab
import `in`.prilador.user.network.APIClient
import `in`.prilador.user.utilities.CameraManager
import `in`.prilador.user.utilities.LoginManager
import java.awt.image.BufferedImage
import java.net.URL
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ProfileTest {

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        freshPortal()
        main = openMenuTab()
        main.findViewById<View>(R.id.textViewMyProfile).performClick()
        idleUntil { text(R.id.editTextHabitation) == "Wagholi Gaothan" }
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    private fun error(id: Int) = main.findViewById<TextInputLayout>(id).error?.toString()

    /**
     * Its result is what pickOption returns; the main test compares one such result with a list of
     * option labels.
     */
    private fun pick(field: Int, tag: String, label: String) = pickOption(main, field, tag, label)

    @Test
    fun profileEditsTheUserWithTheAreaPickersAndACameraPhoto() {
        assertEquals(listOf("Asha Patil", MOBILE, "asha@example.org", "Main road", "411001", "Pune", "Haveli", "Wagholi", "Wagholi"),
            listOf(R.id.editTextName, R.id.editTextMobile, R.id.editTextEmail, R.id.editTextAddress, R.id.editTextPincode,
                R.id.editTextDistrict, R.id.editTextBlock, R.id.editTextGramPanchayat, R.id.editTextVillage).map(::text))

        main.findViewById<TextView>(R.id.editTextName).text = "Asha P. Patil"
        pick(R.id.editTextDistrict, "TAG_SELECT_DISTRICT", "Nashik")
        // Choosing a new district empties the block field, so no block from the previous district
        // survives.
        assertEquals("", text(R.id.editTextBlock))
        // After Nashik is chosen, the block picker offers only that district's blocks.
        assertEquals(listOf("Igatpuri", "Sinnar"), pick(R.id.editTextBlock, "TAG_SELECT_BLOCK", "Sinnar"))
        pick(R.id.editTextGramPanchayat, "TAG_SELECT_GRAMPANCHAYAT", "Musalgaon")
        pick(R.id.editTextVillage, "TAG_SELECT_VILLAGE", "Musalgaon")
        pick(R.id.editTextHabitation, "TAG_SELECT_HABITATION", "Musalgaon Gaothan")

        // The camera: it writes its JPEG to the intent's output and answers RESULT_OK.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        // CAMERA is granted first, so the tap goes straight to the capture intent instead of a
        // permission request.
        main.findViewById<View>(R.id.imageViewProfilePhoto).performClick()
        val capture = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Writes an 800 by 600 JPEG to the output Uri, as a camera app would before returning.
        main.contentResolver.openOutputStream(output)!!.use { ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val photo = main.findViewById<android.widget.ImageView>(R.id.imageViewProfilePhoto)
        // Clearing the drawable first makes the wait below prove that the result set a new image.
        photo.setImageDrawable(null)
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, Intent())
        idleUntil { photo.drawable != null }

        main.findViewById<View>(R.id.buttonSave).performClick()
        // Save returns to the menu tab; the wait also needs the profile name view, which appears
        // once the menu is rebuilt.
        idleUntil { destination(main) == R.id.navigation_menu && main.findViewById<View>(R.id.textViewMyProfile) != null }
        val saved = LoginManager(main).getLoginUser()
        assertEquals("Asha P. Patil", text(R.id.textViewMyProfile))
        // The picked areas are saved as ids, from district down to habitation.
        assertEquals(listOf("Asha P. Patil", "2", "4", "8", "9", "10"),
            listOf(saved.fullName, saved.districtId, saved.blockId, saved.grampanchayatId, saved.villageId, saved.habitationId))
        val onPortal = APIClient.getAPIService().getUserDetails(MOBILE, PASSWORD).execute().body()!!.loginUser!!
        // The portal's record, read back through a fresh login call, holds the new name and area
        // ids.
        assertEquals(listOf("Asha P. Patil", "2", "10"), listOf(onPortal.fullName, onPortal.districtId, onPortal.habitationId))
        // The photo went up with the update: the stand-in serves back what the app sent.
        val sent = CameraManager(null).getLocalImageUri(main, "PROFILE_0")!!.readBytes()
        // The local image file named PROFILE_0 and the file the portal serves must match byte for
        // byte.
        assertArrayEquals(sent, URL("${APIClient.baseUrl}files/1-PROFILE_0.jpg").readBytes())
    }

    @Test
    fun aLoginExpiredAtSaveAsksForLoginAndLeavesSaveUsable() {
        // The stored access token is blanked and saved, so the login is unusable when Save is
        // tapped.
        LoginManager(main).apply { getLoginUser().accessToken = "" }.save()
        main.findViewById<View>(R.id.buttonSave).performClick()
        // Save must open the login screen, and the button must be enabled again afterwards so the
        // user can retry.
        startedActivity(main, OnBoardingActivity::class.java)
        assertTrue(main.findViewById<View>(R.id.buttonSave).isEnabled)
    }

    @Test
    fun profileChecksItsFieldsAndTheAreaOrderBeforeSending() {
        pick(R.id.editTextDistrict, "TAG_SELECT_DISTRICT", "Nashik")
        // Gram panchayat is tapped with a district but no block, so the order check shows a
        // snackbar and adds no picker dialog.
        main.findViewById<View>(R.id.editTextGramPanchayat).performClick()
        awaitSnackbar(main, "Select Block before selecting Gram Panchayat")
        assertNull(currentFragment(main)!!.childFragmentManager.findFragmentByTag("TAG_SELECT_GRAMPANCHAYAT"))

        // Each value breaks one rule: an empty name, a refused mobile, a four-digit pin code and a
        // four-digit Aadhar; the block is still empty after the district change.
        main.findViewById<TextView>(R.id.editTextName).text = ""
        main.findViewById<TextView>(R.id.editTextMobile).text = "1234567890"
        main.findViewById<TextView>(R.id.editTextPincode).text = "4110"
        main.findViewById<TextView>(R.id.editTextAadhar).text = "1234"
        main.findViewById<View>(R.id.buttonSave).performClick()
        // One idle pass lets the validation errors appear before they are read.
        idleUntil { true }
        assertEquals(listOf("Enter Name", "Enter Valid Mobile", "Enter valid Pin code", "Enter valid Aadhar Number", "Select Default Block"),
            listOf(R.id.textInputLayoutName, R.id.textInputLayoutMobile, R.id.textInputLayoutPincode, R.id.textInputLayoutAadhar,
                R.id.textInputLayoutBlock).map(::error))
        // Nothing was saved: the screen stays on the profile and the stored district id keeps its
        // old value.
        assertEquals(R.id.nav_profile, destination(main))
        assertEquals("1", LoginManager(main).getLoginUser().districtId)
    }
}
