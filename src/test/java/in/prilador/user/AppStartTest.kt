/*
 * Checks that the manifest's launcher is OnBoardingActivity and that, started against an empty
 * portal, it shows the username, password, Remember me and Login controls.
 */
package `in`.prilador.user

import android.app.Activity
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import `in`.prilador.user.PortalTestSupport.context
import `in`.prilador.user.PortalTestSupport.freshPortal
import `in`.prilador.user.PortalTestSupport.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class AppStartTest {

    @Test
    fun theManifestsLauncherOpensTheLoginScreen() {
        freshPortal()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(OnBoardingActivity::class.java.name, launch.component!!.className)
        val type = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        // Waits until the login button exists, since the screen may appear only after queued
        // main-looper work runs.
        idleUntil { activity.findViewById<View>(R.id.buttonLogin) != null }
        for (id in listOf(R.id.editTextUsername, R.id.editTextPassword, R.id.checkBoxRemember, R.id.buttonLogin)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
    }
}
