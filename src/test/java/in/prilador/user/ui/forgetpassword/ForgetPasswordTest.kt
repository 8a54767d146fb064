/*
 * Walks the forgot-password flow on OnBoardingActivity: mobile entry, OTP request, OTP check and
 * new password, each shown as its own view in turn. setUp opens the screen from the login link.
 * view casts findViewById to the type asked for, and a nullable type lets a wait test for a view
 * that is not there yet. PortalStandIn.lastOtp reads the code the portal issued to a mobile, so
 * the tests can verify without a message. The flow must end back at login, where the old password
 * fails and the new one works.
 */
package `in`.prilador.user.ui.forgetpassword

import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import `in`.prilador.user.MainActivity
import `in`.prilador.user.OnBoardingActivity
import `in`.prilador.user.PortalTestSupport.MOBILE
import `in`.prilador.user.PortalTestSupport.awaitSnackbar
import `in`.prilador.user.PortalTestSupport.destination
import `in`.prilador.user.PortalTestSupport.freshPortal
import `in`.prilador.user.PortalTestSupport.idleUntil
import `in`.prilador.user.PortalTestSupport.loginThroughScreen
import `in`.prilador.user.PortalTestSupport.registerUser
import `in`.prilador.user.PortalTestSupport.submitLogin
import `in`.prilador.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.PortalStandIn

@RunWith(AndroidJUnit4::class)
class ForgetPasswordTest {

    private lateinit var activity: OnBoardingActivity

    @Before
    fun setUp() {
        freshPortal()
        registerUser()
        activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        idleUntil { view<View?>(R.id.textViewForgetPassword) != null }
        view<View>(R.id.textViewForgetPassword).performClick()
        idleUntil { view<View?>(R.id.buttonGetOTP) != null }
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails only where the result is
     * used.
     */
    private fun <T : View?> view(id: Int): T = activity.findViewById<View>(id) as T

    private fun setText(id: Int, text: String) = view<TextView>(id).setText(text)

    private fun click(id: Int) = view<View>(id).performClick()

    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    private fun error(id: Int) = view<TextInputLayout>(id).error?.toString()

    private fun requestAndVerifyOtp() {
        setText(R.id.editTextMobile, MOBILE)
        click(R.id.buttonGetOTP)
        idleUntil { shown(R.id.viewVerifyOTP) }
        // lastOtp gives the last code issued for the mobile; the !! fails the test if none was
        // issued.
        setText(R.id.editTextOTP, PortalStandIn.lastOtp(MOBILE)!!)
        click(R.id.buttonVerifyOTP)
        idleUntil { shown(R.id.viewChangePassword) }
    }

    @Test
    fun forgotPasswordResetsThePasswordAndTheNewOneLogsIn() {
        requestAndVerifyOtp()
        assertEquals(MOBILE, view<TextView>(R.id.textViewRegisteredNumber2).text.toString())
        setText(R.id.editTextPassword, "newpass99")
        setText(R.id.editTextConfirmPassword, "newpass99")
        click(R.id.buttonResetPassword)
        // The reset returns to the login destination; the wait also needs the login button so
        // submitLogin can use it.
        idleUntil { destination(activity) == R.id.nav_login && view<View?>(R.id.buttonLogin) != null }

        // With no credentials given, the login uses the helper's defaults, which the portal now
        // refuses.
        submitLogin(activity)
        awaitSnackbar(activity, "Invalid mobile number or password")

        assertTrue(loginThroughScreen(MOBILE, "newpass99").get() is MainActivity)
    }

    @Test
    fun forgotPasswordShowsItsErrors() {
        // An empty mobile is caught on the device with a field error, before any request.
        click(R.id.buttonGetOTP)
        assertEquals("Enter Mobile", error(R.id.textInputLayoutMobile))
        setText(R.id.editTextMobile, "9000000001")
        click(R.id.buttonGetOTP)
        awaitSnackbar(activity, "Mobile number 9000000001 is not registered")
        // An unregistered number keeps the user on the mobile entry view.
        assertTrue(shown(R.id.viewGetOtp))

        setText(R.id.editTextMobile, MOBILE)
        click(R.id.buttonGetOTP)
        idleUntil { shown(R.id.viewVerifyOTP) }
        awaitSnackbar(activity, "OTP sent to $MOBILE")
        val otp = PortalStandIn.lastOtp(MOBILE)!!
        // Picks a six-digit code sure to differ from the issued one: "111111" if the issued code
        // is "000000", otherwise "000000".
        setText(R.id.editTextOTP, if (otp == "000000") "111111" else "000000")
        click(R.id.buttonVerifyOTP)
        awaitSnackbar(activity, "Invalid OTP")
        assertTrue(shown(R.id.viewVerifyOTP))

        setText(R.id.editTextOTP, otp)
        click(R.id.buttonVerifyOTP)
        idleUntil { shown(R.id.viewChangePassword) }
        // Both rules fail at once, the new password being too short and the retype different; each
        // error shows on its own field and the screen does not leave.
        setText(R.id.editTextPassword, "abc")
        setText(R.id.editTextConfirmPassword, "abcdef")
        click(R.id.buttonResetPassword)
        assertEquals("Password should be minimum 6 characters long", error(R.id.textInputLayoutNewPassword))
        assertEquals("Retyped password does not match new password", error(R.id.textInputLayoutConfirmPassword))
        assertEquals(R.id.nav_forget_password, destination(activity))
    }
}
