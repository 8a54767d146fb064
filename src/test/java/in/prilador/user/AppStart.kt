/*
 * Launches whatever activity the manifest names as launcher and waits until start-up has stored
 * the version result. It then prints the visible texts of the screen and any activity started
 * next. freshPortal runs first, so the app starts against an empty portal as if in a new process.
 */
package `in`.prilador.user

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import `in`.prilador.user.PortalTestSupport.context
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as a launcher would, under Robolectric against the portal stand-in, and prints what
 * the screen shows (README, "Run"): mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AndroidJUnit4::class)
class AppStart {

    @Test
    fun start() {
        PortalTestSupport.freshPortal()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val type = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        // the start is over once check-version has answered and the app has kept its latest code
        PortalTestSupport.idleUntil { context.getSharedPreferences("version", Context.MODE_PRIVATE).contains("validVersionCode") }

        // Walks the view tree depth-first, and a view that is not VISIBLE hides its whole subtree.
        // An empty TextView shows its hint, e.g. an empty field with hint Password prints
        // Password.
        fun shown(v: View): List<String> = when {
            v.visibility != View.VISIBLE -> emptyList()
            v is TextView -> listOf((v.text.ifEmpty { v.hint ?: "" }).toString()).filter { it.isNotEmpty() }
            v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
            else -> emptyList()
        }
        println("${type.simpleName} shows: " + shown(activity.window.decorView).joinToString(" | "))
        // nextStartedActivity gives an intent Robolectric recorded but did not start.
        shadowOf(activity).nextStartedActivity?.let { println("and starts ${it.component?.shortClassName}") }
    }
}
