package `in`.prilador.user

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import `in`.prilador.user.PortalTestSupport.freshPortal
import `in`.prilador.user.PortalTestSupport.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class AppStartTest {

    @Before
    fun setUp() {
        freshPortal()
    }

    @Test
    fun launcherOpensTheLoginScreen() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.buttonLogin) != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.buttonLogin).visibility)
    }
}
