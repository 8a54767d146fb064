/*
 * Checks the login screen against a portal reset by freshPortal, with a user registered before
 * each test. A successful login must persist the user through LoginManager and start MainActivity.
 * The remember-me test uses a negative token lifetime so the saved login is already expired, and
 * openLogin shows the login screen again with whatever was remembered. The last test covers local
 * validation and a portal refusal, each shown as a snackbar, and confirms nothing was started or
 * saved.
 */
package `in`.prilador.user.login

import android.widget.CheckBox
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.auth0.android.jwt.JWT
import `in`.prilador.user.MainActivity
import `in`.prilador.user.OnBoardingActivity
import `in`.prilador.user.PortalTestSupport.MOBILE
import `in`.prilador.user.PortalTestSupport.PASSWORD
import `in`.prilador.user.PortalTestSupport.awaitSnackbar
import `in`.prilador.user.PortalTestSupport.context
import `in`.prilador.user.PortalTestSupport.freshPortal
import `in`.prilador.user.PortalTestSupport.openLogin
import `in`.prilador.user.PortalTestSupport.registerUser
import `in`.prilador.user.PortalTestSupport.startedActivity
import `in`.prilador.user.PortalTestSupport.submitLogin
import `in`.prilador.user.R
import `in`.prilador.user.utilities.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.PortalStandIn

@RunWith(AndroidJUnit4::class)
class LoginTest {

    private lateinit var portal: PortalStandIn

    @Before
    fun setUp() {
        portal = freshPortal()
        registerUser()
    }

    private fun OnBoardingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun loginSavesTheUserAndOpensMainActivity() {
        val activity = openLogin()
        submitLogin(activity, MOBILE, PASSWORD)
        startedActivity(activity, MainActivity::class.java)

        val user = LoginManager(context).getLoginUser()
        // The stored user id must equal the subject claim of the access token, so the id is taken
        // from the token itself.
        assertEquals(JWT(user.accessToken).subject, user.userId)
        // bearerToken is the access token with the "Bearer " prefix, kept ready for authorization
        // headers.
        assertEquals("Bearer ${user.accessToken}", user.bearerToken)
        assertEquals("Asha Patil", user.fullName)
        assertEquals(MOBILE, user.mobileNo)
        assertEquals("1", user.habitationId)
        assertFalse(LoginManager(context).isUserLoginExpired())
    }

    @Test
    fun rememberMeRefillsTheFieldsUntilUnticked() {
        portal.tokenLifetimeSeconds = -60 // the saved login expires, so the next start shows the login screen
        var activity = openLogin()
        submitLogin(activity, MOBILE, PASSWORD, remember = true)
        startedActivity(activity, MainActivity::class.java)

        // The fields come back filled and the box ticked because remember was on at the previous
        // login.
        activity = openLogin()
        assertEquals(MOBILE, activity.text(R.id.editTextUsername))
        assertEquals(PASSWORD, activity.text(R.id.editTextPassword))
        assertTrue(activity.findViewById<CheckBox>(R.id.checkBoxRemember).isChecked)

        // Logging in with remember unticked must clear the stored credentials, which the reopened
        // screen then shows as empty fields.
        submitLogin(activity, MOBILE, PASSWORD, remember = false)
        startedActivity(activity, MainActivity::class.java)
        activity = openLogin()
        assertEquals("", activity.text(R.id.editTextUsername))
        assertEquals("", activity.text(R.id.editTextPassword))
        assertFalse(activity.findViewById<CheckBox>(R.id.checkBoxRemember).isChecked)
    }

    @Test
    fun emptyFieldsAndAWrongPasswordShowTheirMessages() {
        val activity = openLogin()
        submitLogin(activity, "", PASSWORD)
        awaitSnackbar(activity, "Please enter your mobile.")
        submitLogin(activity, MOBILE, "")
        awaitSnackbar(activity, "Please enter your password.")
        submitLogin(activity, MOBILE, "wrong-password")
        awaitSnackbar(activity, "Invalid mobile number or password")
        // None of the three attempts started an activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        // An empty user id shows no login was saved after the refused password.
        assertEquals("", LoginManager(context).getLoginUser().userId)
    }
}
