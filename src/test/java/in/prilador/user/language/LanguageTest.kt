/*
 * Drives the language choice end to end under Robolectric. A tap on a language control sets
 * AppCompat's application locales. systemAppliesAppLocales then acts as the platform would: it
 * adds that locale to the qualifiers and pushes a configuration change through the controller, and
 * the recreated activity is checked for translated text. rows and clickRow read and tap
 * RecyclerView rows by their visible text, so tests find entries by what a user sees rather than
 * by position. The menu test registers and logs in first, because its language list is reached
 * through the logged-in menu.
 */
package `in`.prilador.user.language

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import `in`.prilador.user.OnBoardingActivity
import `in`.prilador.user.PortalTestSupport.freshPortal
import `in`.prilador.user.PortalTestSupport.idleUntil
import `in`.prilador.user.PortalTestSupport.loginThroughScreen
import `in`.prilador.user.PortalTestSupport.registerUser
import `in`.prilador.user.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(AndroidJUnit4::class)
class LanguageTest {

    @Before
    fun setUp() {
        freshPortal()
    }

    /**
     * What the system does on Android 13+ after AppCompatDelegate.setApplicationLocales (Robolectric's
     * LocaleManager only keeps the list): the app's configuration takes the locale and the activity is recreated.
     */
    private fun <T : Activity> systemAppliesAppLocales(controller: ActivityController<T>): T {
        // The "+" prefix makes setQualifiers add the language tag to the current qualifiers
        // instead of replacing them all; after choosing Marathi the tags are "mr", so the call
        // gets "+mr".
        RuntimeEnvironment.setQualifiers("+" + AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // configurationChange recreates an activity that does not handle the change itself, so the
        // controller may now hold a new instance; that is why callers reassign their activity from
        // the return value.
        controller.configurationChange().visible()
        // A condition that is true at once still runs one idle pass, letting work posted by the
        // recreation finish before the caller checks views.
        idleUntil { true }
        return controller.get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The rows of the RecyclerView [id]: each row's texts that are shown. */
    private fun Activity.rows(id: Int): List<List<String>> {
        // A hidden view and everything below it add no text, so a row's list holds only what a
        // user can see; a row whose extra label is GONE gives just its name.
        fun texts(v: View): List<String> = when {
            v.visibility != View.VISIBLE -> emptyList()
            v is TextView -> listOf(v.text.toString())
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        val list = findViewById<RecyclerView>(id)
        // Only attached child views are read, so rows not laid out by the RecyclerView are absent
        // from the result.
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    private fun Activity.clickRow(id: Int, text: String) {
        // Waits until the list exists and a row with the text is laid out; without this wait
        // indexOfFirst could give -1 and getChildAt would return null.
        idleUntil { findViewById<View>(id) != null && rows(id).any { text in it } }
        // rows is read again after the wait so the index matches the children present now.
        findViewById<RecyclerView>(id).getChildAt(rows(id).indexOfFirst { text in it }).performClick()
    }

    @Test
    fun loginScreenChipsSwitchTheLanguage() {
        val controller = Robolectric.buildActivity(OnBoardingActivity::class.java).setup()
        var activity = controller.get()
        // The login screen's chips appear only after setup has idled, so the test waits for one
        // before tapping.
        idleUntil { activity.findViewById<View>(R.id.chipMarathi) != null }

        activity.findViewById<View>(R.id.chipMarathi).performClick()
        // The chip's effect is first checked on the stored locale list, before the simulated
        // system step applies it.
        assertEquals("mr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        activity = systemAppliesAppLocales(controller)
        idleUntil { activity.findViewById<View>(R.id.buttonLogin) != null }
        assertEquals("लॉगिन", activity.text(R.id.buttonLogin))
        assertEquals("स्वागत आहे", activity.text(R.id.text_welcome_heading))

        // Switching back goes through the same two steps, showing the choice can be reversed.
        activity.findViewById<View>(R.id.chipEnglish).performClick()
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        activity = systemAppliesAppLocales(controller)
        idleUntil { activity.findViewById<View>(R.id.buttonLogin) != null }
        assertEquals("Login", activity.text(R.id.buttonLogin))
    }

    @Test
    fun menuChangeLanguageMarksTheCurrentOne() {
        registerUser()
        val controller = loginThroughScreen()
        var main = controller.get()
        main.findViewById<View>(R.id.navigation_menu).performClick()
        main.clickRow(R.id.recyclerViewMenu, "Change language")
        // The language list appears under a different id than the menu list, and is ready once
        // both rows are laid out.
        idleUntil { main.rows(R.id.recyclerView).size == 2 }
        // Following the system language, neither entry is marked current.
        assertEquals(listOf(listOf("English"), listOf("Marathi")), main.rows(R.id.recyclerView))

        main.clickRow(R.id.recyclerView, "Marathi")
        assertEquals("mr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        main = systemAppliesAppLocales(controller)
        idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView)?.childCount == 2 }
        // After the switch both names are shown in Marathi and the chosen entry carries an extra
        // visible label, so its row holds two texts.
        assertEquals(listOf(listOf("इंग्रजी"), listOf("मराठी", "सध्याची")), main.rows(R.id.recyclerView))
    }
}
