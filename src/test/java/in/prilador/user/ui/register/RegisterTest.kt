/*
 * Robolectric tests that drive OnBoardingActivity from the login screen through registration and
 * its OTP screen, against PortalStandIn, whose lastOtp(mobile) reads back the code an SMS would
 * carry. Each test starts from setUp, which gets a fresh portal, builds the activity and waits for
 * the login screen. openRegister must run before any form helper, since the form views exist only
 * on the register screen. registerThroughScreen chains openRegister, fillForm, the four area picks
 * and the register click, and returns the labels each picker offered. The OTP tests then start
 * from the OTP screen it leaves open.
 */
package `in`.prilador.user.ui.register

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import `in`.prilador.user.OnBoardingActivity
import `in`.prilador.user.PortalTestSupport.awaitSnackbar
import `in`.prilador.user.PortalTestSupport.currentFragment
import `in`.prilador.user.PortalTestSupport.destination
import `in`.prilador.user.PortalTestSupport.freshPortal
import `in`.prilador.user.PortalTestSupport.idleUntil
import `in`.prilador.user.PortalTestSupport.loginThroughScreen
import `in`.prilador.user.PortalTestSupport.pickOption
import `in`.prilador.user.R
import `in`.prilador.user.utilities.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.PortalStandIn
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class RegisterTest {

    /**
     * Typed into the form, then used as the key for PortalStandIn.lastOtp and as the login number
     * in the resend test.
     */
    private val mobile = "9123456780"
    private lateinit var activity: OnBoardingActivity

    @Before
    fun setUp() {
        freshPortal()
        activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // openRegister clicks this button, so setUp waits until it is on screen.
        idleUntil { view<View?>(R.id.buttonRegister) != null }
    }

    /**
     * The cast is unchecked, so a wrong T only fails where the result is used. A nullable T lets
     * idleUntil predicates test whether a view is absent yet.
     */
    private fun <T : View?> view(id: Int): T = activity.findViewById<View>(id) as T

    private fun fragment(): Fragment = currentFragment(activity)!!

    private fun setText(id: Int, text: String) = view<TextView>(id).setText(text)

    /**
     * Null when the layout shows no error, which the tests use with assertNull to show that a
     * field passed its check.
     */
    private fun error(id: Int) = view<TextInputLayout>(id).error?.toString()

    /** Opens the register screen from the login screen and waits for the area lists. */
    private fun openRegister() {
        view<View>(R.id.buttonRegister).performClick()
        // The destination check comes first, so the cast to RegisterFragment only runs once the
        // register screen is shown. Waiting for a non-empty districtList keeps the pickers from
        // opening on empty lists.
        idleUntil { destination(activity) == R.id.nav_register && (fragment() as RegisterFragment).viewModel.districtList.isNotEmpty() }
    }

    /**
     * Returns the labels the picker offered, which the tests compare with expected lists.
     */
    private fun pick(field: Int, tag: String, label: String) = pickOption(activity, field, tag, label)

    /**
     * Both password fields hold the same 8 characters. The area fields are left for pick, which
     * fills them through their dialogs.
     */
    private fun fillForm() {
        setText(R.id.editTextName, "Ravi Jadhav")
        setText(R.id.editTextMobile, mobile)
        setText(R.id.editTextAddress, "Station road")
        setText(R.id.editTextPincode, "411001")
        setText(R.id.editTextPassword, "ravi1234")
        setText(R.id.editTextConfirmPassword, "ravi1234")
    }

    /** Registers through the screens and returns on the OTP screen. */
    private fun registerThroughScreen(): Map<Int, List<String>> {
        openRegister()
        fillForm()
        // Picks run from parent to child, because each level's options depend on the level above.
        // Habitation is not picked, which is why the saved user later has an empty habitation id.
        val offered = mapOf(
            R.id.editTextDistrict to pick(R.id.editTextDistrict, "TAG_SELECT_DISTRICT", "Nashik"),
            R.id.editTextBlock to pick(R.id.editTextBlock, "TAG_SELECT_BLOCK", "Sinnar"),
            R.id.editTextGramPanchayat to pick(R.id.editTextGramPanchayat, "TAG_SELECT_GRAMPANCHAYAT", "Musalgaon"),
            R.id.editTextVillage to pick(R.id.editTextVillage, "TAG_SELECT_VILLAGE", "Musalgaon"))
        view<View>(R.id.buttonRegister).performClick()
        // Waits for the OTP number view as well as the destination, so callers can read that
        // screen's views at once.
        idleUntil { destination(activity) == R.id.nav_register_otp && view<View?>(R.id.textViewOTPNumber) != null }
        return offered
    }

    private fun enterOtp(otp: String) {
        // The OTP is spread one character per box. An OTP shorter than six characters makes
        // substring throw. lastOtp codes are always six digits, since they are formatted with
        // %06d.
        listOf(R.id.editTextOTP1, R.id.editTextOTP2, R.id.editTextOTP3, R.id.editTextOTP4, R.id.editTextOTP5, R.id.editTextOTP6)
            .forEachIndexed { i, id -> setText(id, otp.substring(i, i + 1)) }
        view<View>(R.id.buttonRegister).performClick()
    }

    @Test
    fun registerPicksTheAreaFilteredByParentsAndOpensTheOtpScreen() {
        val offered = registerThroughScreen()

        // Each later list holds only the children of the option picked above it. The village list,
        // for example, has just one entry.
        assertEquals(listOf("Pune", "Nashik"), offered[R.id.editTextDistrict])
        assertEquals(listOf("Igatpuri", "Sinnar"), offered[R.id.editTextBlock])
        assertEquals(listOf("Nandur Shingote", "Musalgaon"), offered[R.id.editTextGramPanchayat])
        assertEquals(listOf("Musalgaon"), offered[R.id.editTextVillage])
        assertEquals(mobile, view<TextView>(R.id.textViewOTPNumber).text.toString())
        // lastOtp is non-null only when the portal holds a pending OTP for this number, so the
        // register click reached the portal.
        assertTrue(PortalStandIn.lastOtp(mobile) != null)
    }

    @Test
    fun areaPickersKeepTheParentOrderInTheAppsLanguage() {
        // The finally block restores the default locale even when openRegister fails, so later
        // steps and tests don't run in Marathi. The Marathi labels asserted afterwards show the
        // area lists loaded under "mr" are kept.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("mr"))
        try {
            openRegister()
        } finally {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        }

        // With no district chosen, a block click must show the snackbar and open no picker dialog.
        view<View>(R.id.editTextBlock).performClick()
        awaitSnackbar(activity, "Select District before selecting Block")
        assertNull(fragment().childFragmentManager.findFragmentByTag("TAG_SELECT_BLOCK"))

        assertEquals(listOf("पुणे", "नाशिक"), pick(R.id.editTextDistrict, "TAG_SELECT_DISTRICT", "पुणे"))
        pick(R.id.editTextBlock, "TAG_SELECT_BLOCK", "मुळशी")
        pick(R.id.editTextGramPanchayat, "TAG_SELECT_GRAMPANCHAYAT", "पिरंगुट")
        pick(R.id.editTextVillage, "TAG_SELECT_VILLAGE", "पिरंगुट")
        // The habitation picker opens only after a village is picked. It offers just that
        // village's habitation.
        assertEquals(listOf("पिरंगुट गावठाण"), pick(R.id.editTextHabitation, "TAG_SELECT_HABITATION", "पिरंगुट गावठाण"))

        // A new district clears every level under it, so a gram panchayat needs a block again.
        pick(R.id.editTextDistrict, "TAG_SELECT_DISTRICT", "नाशिक")
        for (id in listOf(R.id.editTextBlock, R.id.editTextGramPanchayat, R.id.editTextVillage, R.id.editTextHabitation)) {
            assertEquals("", view<TextView>(id).text.toString())
        }
        view<View>(R.id.editTextGramPanchayat).performClick()
        awaitSnackbar(activity, "Select Block before selecting Gram Panchayat")
    }

    @Test
    fun registerFormChecksShowTheirErrors() {
        openRegister()

        // With an empty form every required field gets its error. Habitation gets none, so it is
        // not required.
        view<View>(R.id.buttonRegister).performClick()
        assertEquals("Enter Name", error(R.id.textInputLayoutName))
        assertEquals("Enter Mobile", error(R.id.textInputLayoutMobile))
        assertEquals("Enter Password", error(R.id.textInputLayoutPassword))
        assertEquals("Retype Password", error(R.id.textInputLayoutConfirmPassword))
        assertEquals("Enter Address", error(R.id.textInputLayoutAddress))
        assertEquals("Select Default District", error(R.id.textInputLayoutDistrict))
        assertEquals("Select Default Village", error(R.id.textInputLayoutVillage))
        assertNull(error(R.id.textInputLayoutHabitation))

        // The valid form is filled first, then single fields are overridden, so each invalid value
        // is judged on its own. Name keeps its valid value and shows no error.
        fillForm()
        setText(R.id.editTextMobile, "1234567890")
        setText(R.id.editTextPassword, "abc")
        setText(R.id.editTextConfirmPassword, "abcd")
        // Five digits here, against the six in fillForm.
        setText(R.id.editTextPincode, "41100")
        setText(R.id.editTextAadhar, "1234")
        view<View>(R.id.buttonRegister).performClick()
        assertNull(error(R.id.textInputLayoutName))
        assertEquals("Enter Valid Mobile", error(R.id.textInputLayoutMobile))
        assertEquals("Password should be minimum 6 characters long", error(R.id.textInputLayoutPassword))
        assertEquals("Retyped password does not match", error(R.id.textInputLayoutConfirmPassword))
        assertEquals("Enter valid Pin code", error(R.id.textInputLayoutPincode))
        assertEquals("Enter valid Aadhar Number", error(R.id.textInputLayoutAadhar))
        assertTrue(view<View>(R.id.buttonRegister).isEnabled)
        // The looper is run idle so any request posted by the click would complete. A null lastOtp
        // then shows that no registration was sent.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(PortalStandIn.lastOtp(mobile))
        assertEquals(R.id.nav_register, destination(activity))
    }

    @Test
    fun registerOtpResendsAfterTheCountdownAndVerifiesTheNewUser() {
        registerThroughScreen()
        val resend = view<View>(R.id.buttonResendOTP)
        assertFalse(resend.isEnabled)
        assertEquals(View.VISIBLE, view<View>(R.id.textViewResendOTPTimer).visibility)

        // After 30 s the timer still shows 00:29. After 61 s in all the button is enabled and the
        // timer gone. Together these put the end of the countdown between 30 and 61 seconds after
        // the OTP screen opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("00:29", view<TextView>(R.id.textViewResendOTPTimer).text.toString())
        assertFalse(resend.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(resend.isEnabled)
        assertEquals(View.GONE, view<View>(R.id.textViewResendOTPTimer).visibility)

        // A resend replaces the pending code, so waiting until lastOtp differs from the first code
        // shows that the resend reached the portal.
        val first = PortalStandIn.lastOtp(mobile)
        resend.performClick()
        idleUntil { PortalStandIn.lastOtp(mobile) != first }
        assertFalse(resend.isEnabled)

        enterOtp(PortalStandIn.lastOtp(mobile)!!)
        idleUntil { destination(activity) == R.id.nav_login }

        // The saved login user must carry the typed name and the ids of the picked areas.
        // Habitation is empty because it was never picked.
        val main = loginThroughScreen(mobile, "ravi1234").get()
        val user = LoginManager(main).getLoginUser()
        assertEquals(listOf("Ravi Jadhav", "2", "4", "8", "9", ""),
            listOf(user.fullName, user.districtId, user.blockId, user.grampanchayatId, user.villageId, user.habitationId))
    }

    @Test
    fun registerOtpRejectsEmptyAndWrongOtp() {
        registerThroughScreen()

        // The click with all six OTP boxes empty must show both the inline error and the snackbar.
        view<View>(R.id.buttonRegister).performClick()
        assertEquals(View.VISIBLE, view<View>(R.id.otpErrorMessage).visibility)
        awaitSnackbar(activity, "Enter OTP to continue")

        val otp = PortalStandIn.lastOtp(mobile)!!
        // The wrong code is chosen so that it can never equal the real one.
        enterOtp(if (otp == "000000") "111111" else "000000")
        awaitSnackbar(activity, "Invalid OTP")
        // The inline error is for a missing OTP only. A full but wrong code hides it and only
        // shows the snackbar.
        assertEquals(View.GONE, view<View>(R.id.otpErrorMessage).visibility)
        assertEquals(R.id.nav_register_otp, destination(activity))

        // Back leaves the OTP screen, and the held registration message does not bring it back.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.nav_login, destination(activity))
        // The pending OTP is unchanged, so leaving the screen neither verified nor resent it.
        assertEquals(otp, PortalStandIn.lastOtp(mobile))
    }
}
