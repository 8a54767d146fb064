/*
 * Checks what the launch activity decides at start. An outdated app opens UpdateAppActivity, a
 * saved unexpired login opens MainActivity, and an expired login with a current version stays on
 * the login screen. The portal's latestVersionCode and tokenLifetimeSeconds steer each case.
 * versionChecked tells the test when the check-version answer has arrived, so a missing started
 * activity means a decision and not an unfinished check.
 */
package `in`.prilador.user.start

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import `in`.prilador.user.MainActivity
import `in`.prilador.user.OnBoardingActivity
import `in`.prilador.user.PortalTestSupport.context
import `in`.prilador.user.PortalTestSupport.freshPortal
import `in`.prilador.user.PortalTestSupport.idleUntil
import `in`.prilador.user.PortalTestSupport.loginThroughScreen
import `in`.prilador.user.PortalTestSupport.openLogin
import `in`.prilador.user.PortalTestSupport.registerUser
import `in`.prilador.user.PortalTestSupport.startedActivity
import `in`.prilador.user.PortalTestSupport.submitLogin
import `in`.prilador.user.R
import `in`.prilador.user.UpdateAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.PortalStandIn

@RunWith(AndroidJUnit4::class)
class StartTest {

    private lateinit var portal: PortalStandIn

    @Before
    fun setUp() {
        portal = freshPortal()
    }

    private fun launch() = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()

    /** check-version has answered once the app has saved the server's latest version code. */
    private fun versionChecked() = context.getSharedPreferences("version", Context.MODE_PRIVATE).getInt("validVersionCode", 0) == 17

    @Test
    fun outdatedVersionOpensTheUpdateScreen() {
        // A latest code above the app's own makes the app count as outdated.
        portal.latestVersionCode = 18
        val intent = startedActivity(launch(), UpdateAppActivity::class.java)
        val update = Robolectric.buildActivity(UpdateAppActivity::class.java, intent).setup().get()
        assertEquals("0.0.17 beta(17)", update.findViewById<TextView>(R.id.textViewVersionName).text.toString())
    }

    @Test
    fun savedLoginOpensMainActivity() {
        registerUser()
        // Logging in once leaves a saved login for the next launch.
        loginThroughScreen()
        startedActivity(launch(), MainActivity::class.java)
    }

    @Test
    fun expiredLoginAndCurrentVersionStayOnTheLoginScreen() {
        registerUser()
        // A negative lifetime makes every issued token already expired.
        portal.tokenLifetimeSeconds = -60
        var activity = openLogin()
        submitLogin(activity)
        startedActivity(activity, MainActivity::class.java)

        activity = launch()
        // Without this wait, a missing started activity could just mean the version check had not
        // finished.
        idleUntil { versionChecked() }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.buttonLogin).visibility)
    }
}
