/*
 * Exercises the change-password screen, reached from the menu tab after a real registration and
 * login. submit fills the three fields, taps the button, waits until the button is usable again
 * and reads back the three TextInputLayout errors, so a test can compare all field errors as one
 * list. loginAnswer asks the portal directly whether a password logs in now, which shows whether a
 * change reached the server and not only the screen.
 */
package `in`.prilador.user.menu

import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import `in`.prilador.user.MainActivity
import `in`.prilador.user.PortalTestSupport.MOBILE
import `in`.prilador.user.PortalTestSupport.PASSWORD
import `in`.prilador.user.PortalTestSupport.awaitSnackbar
import `in`.prilador.user.PortalTestSupport.destination
import `in`.prilador.user.PortalTestSupport.freshPortal
import `in`.prilador.user.PortalTestSupport.idleUntil
import `in`.prilador.user.R
import `in`.prilador.user.menu.MenuTabSupport.openMenuTab
import `in`.prilador.user.menu.MenuTabSupport.tapRow
import `in`.prilador.user.network.APIClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class ChangePasswordTest {

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        freshPortal()
        main = openMenuTab()
        tapRow(main, "Change password")
        idleUntil { main.findViewById<View>(R.id.buttonChangePassword) != null }
    }

    /** Fills the three fields, taps the button and returns the three fields' errors. */
    private fun submit(current: String, new: String, retype: String): List<String?> {
        main.findViewById<TextView>(R.id.editTextCurrentPassword).text = current
        main.findViewById<TextView>(R.id.editTextPassword).text = new
        main.findViewById<TextView>(R.id.editTextConfirmPassword).text = retype
        main.findViewById<View>(R.id.buttonChangePassword).performClick()
        // The button may be disabled while a request runs; comparing with != false also ends the
        // wait when the button is gone because the screen navigated away.
        idleUntil { main.findViewById<View>(R.id.buttonChangePassword)?.isEnabled != false }
        return listOf(R.id.textInputLayoutCurrentPassword, R.id.textInputLayoutNewPassword, R.id.textInputLayoutConfirmPassword)
            .map { main.findViewById<TextInputLayout>(it)?.error?.toString() }
    }

    /**
     * Returns the portal's success flag; the tests expect 1 for a password that logs in and 0 for
     * one that does not.
     */
    private fun loginAnswer(password: String) = APIClient.getAPIService().getUserDetails(MOBILE, password).execute().body()!!.success

    @Test
    fun changePasswordSucceedsReturnsAndTheNewPasswordLogsIn() {
        assertEquals(listOf(null, null, null), submit(PASSWORD, "newsecret", "newsecret"))
        // A successful change sends the user back to the menu tab.
        idleUntil { destination(main) == R.id.navigation_menu }
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(1, loginAnswer("newsecret"))
        assertEquals(0, loginAnswer(PASSWORD))
    }

    @Test
    fun changePasswordChecksTheFieldsAndShowsThePortalsRefusal() {
        // Each field reports its own empty-field message from a single submit.
        assertEquals(listOf("Enter your Current Password", "Enter New Password", "Retype New Password"), submit("", "", ""))
        assertEquals(listOf(null, "Password should be minimum 6 characters long", null), submit(PASSWORD, "abc", "abc"))
        assertEquals(listOf(null, null, "Retyped password does not match new password"), submit(PASSWORD, "newsecret", "newsecreT"))

        // These fields pass the local checks, so no field errors appear; the portal refuses
        // instead, and the screen stays with a snackbar.
        assertEquals(listOf(null, null, null), submit("wrongpass", "newsecret", "newsecret"))
        awaitSnackbar(main, "Current password is incorrect")
        assertEquals(R.id.nav_change_password, destination(main))
        // The old password still logs in, so the refusal left the portal unchanged.
        assertEquals(1, loginAnswer(PASSWORD))
    }
}
