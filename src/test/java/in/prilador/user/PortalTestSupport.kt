/*
 * Makes each Robolectric test begin as a device's new process would and drives the app against
 * PortalStandIn. freshPortal must come first: it fixes Retrofit's callback thread before the API
 * service is built and clears singletons left by earlier tests. Because Retrofit then answers on
 * the paused main looper, every wait goes through idleUntil. registerUser and fileGrievance seed
 * data with blocking calls, and the other helpers tap the real screens.
 */
package `in`.prilador.user

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import `in`.prilador.user.network.APIClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.PortalStandIn

/** Test helpers: the portal stand-in on this machine, the paused main looper, a real login. */
object PortalTestSupport {

    /**
     * Default credentials shared by registerUser, submitLogin, loginThroughScreen and
     * fileGrievance, so a user registered with defaults can log in with defaults.
     */
    const val MOBILE = "9876543210"
    const val PASSWORD = "secret123"

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Starts the stand-in (once per JVM) with nothing in it, and readies the app as a new process. */
    fun freshPortal(): PortalStandIn {
        // Runs before anything else in the test can build APIService, because the service keeps
        // the callback platform it was built with.
        answerOnMainThread()
        freshProcess()
        return PortalStandIn.start().also { it.reset() }
    }

    /**
     * What a device's new process gives and Robolectric's next test in the same JVM does not: no
     * Application kept by AndroidViewModelFactory from an earlier test (robolectric/robolectric#6251),
     * no FileProvider roots cached for an earlier test's folders, no snackbar of an earlier test's
     * activity still current in Material's SnackbarManager (a new one would wait for it to animate
     * out, which a destroyed activity never does), and the manifest's providers
     * created (Picasso.get() needs PicassoProvider; Robolectric creates providers on demand only).
     */
    private fun freshProcess() {
        // These are static fields, so set(null, null) clears them for the whole JVM rather than
        // for one object.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * Retrofit answers on Android's main thread only where the VM names itself Dalvik, as a device
     * does; under Robolectric it would answer on OkHttp's thread. Its platform is chosen once, when
     * APIClient builds the service, so the service is built here under that name.
     */
    private fun answerOnMainThread() {
        // Built while java.vm.name still has its real value, so whatever OkHttp sets up on first
        // use sees the real VM; only Retrofit's choice below sees Dalvik.
        okhttp3.OkHttpClient()
        val vmName = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            APIClient.getAPIService()
        } finally {
            // Restored in finally, so even a failing build leaves the property as it was for the
            // rest of the JVM.
            System.setProperty("java.vm.name", vmName)
        }
    }

    /**
     * Runs the main looper until [condition] holds: Retrofit answers on the main thread. The looper's
     * clock moves on with the wait, as a device's does, so animations (a snackbar making way for the
     * next) and timeouts run.
     */
    fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The deadline is in wall-clock time, not looper time, since replies arrive from OkHttp's
        // own threads in real time.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Each turn runs the due tasks of the paused main looper and moves its clock 10 ms, so
            // a task posted 4 s ahead runs after about 400 turns.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // The real pause gives OkHttp's threads time to post a reply before the next turn.
            Thread.sleep(10)
        }
    }

    /** Registers [mobile] on the stand-in through the app's own APIService and verifies its OTP. */
    fun registerUser(mobile: String = MOBILE, password: String = PASSWORD, name: String = "Asha Patil") {
        val api = APIClient.getAPIService()
        val form = hashMapOf(
            "full_name" to name, "mobile_number" to mobile, "password" to password, "email_id" to "asha@example.org",
            "landline" to "", "address" to "Main road", "postcode" to "411001", "aadhar" to "",
            "district" to "1", "block" to "1", "gram_panchayat" to "1", "village" to "1", "habitation" to "1")
        // execute() blocks on this thread and returns the reply itself, so the main-thread
        // callback setup plays no part. A null body, or any success other than 1, fails check.
        check(api.addUser(form).execute().body()?.success == 1)
        // The OTP is read from PortalStandIn for this number; !! fails if none was recorded.
        check(api.verifyOtp(mobile, PortalStandIn.lastOtp(mobile)!!).execute().body()?.success == 1)
    }

    /** Starts the launcher and waits for its login screen. */
    fun openLogin(): OnBoardingActivity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get().also { activity ->
        idleUntil { activity.findViewById<View>(R.id.buttonLogin) != null }
    }

    /** Fills the login screen of [activity], ticks Remember me as [remember] says, and taps Login. */
    fun submitLogin(activity: Activity, mobile: String = MOBILE, password: String = PASSWORD, remember: Boolean = false) {
        activity.findViewById<TextView>(R.id.editTextUsername).text = mobile
        activity.findViewById<TextView>(R.id.editTextPassword).text = password
        activity.findViewById<CheckBox>(R.id.checkBoxRemember).isChecked = remember
        activity.findViewById<View>(R.id.buttonLogin).performClick()
    }

    /** Logs in through the launcher's login screen and returns the MainActivity it starts. */
    fun loginThroughScreen(mobile: String = MOBILE, password: String = PASSWORD): ActivityController<MainActivity> {
        val activity = openLogin()
        submitLogin(activity, mobile, password)
        val started = startedActivity(activity, MainActivity::class.java)
        // Robolectric only records the intent, so MainActivity is built here from it, extras
        // included.
        return Robolectric.buildActivity(MainActivity::class.java, started).setup()
    }

    /** Waits for [from] to start an activity of [type] and returns its intent. */
    fun startedActivity(from: Activity, type: Class<out Activity>): android.content.Intent {
        var intent: android.content.Intent? = null
        idleUntil {
            // nextStartedActivity removes what it returns, so a turn with nothing new keeps the
            // intent seen before rather than forgetting it.
            intent = shadowOf(from).nextStartedActivity ?: intent
            intent?.component?.className == type.name
        }
        return intent!!
    }

    /** The id of the destination that [activity]'s nav host shows now. */
    fun destination(activity: Activity): Int? =
        activity.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id

    /** The fragment that [activity]'s nav host shows now. */
    fun currentFragment(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
            ?.childFragmentManager?.primaryNavigationFragment

    /** Taps [field], picks [label] in the options bottom sheet [tag] it opens; returns the labels offered. */
    fun pickOption(activity: FragmentActivity, field: Int, tag: String, label: String): List<String> {
        activity.findViewById<View>(field).performClick()
        var list: RecyclerView? = null
        idleUntil {
            // The sheet is a child of the fragment the nav host shows, found by tag; its list
            // exists only once the sheet's view is created.
            list = currentFragment(activity)?.childFragmentManager?.findFragmentByTag(tag)?.view?.findViewById(R.id.recyclerView)
            list != null
        }
        // Robolectric runs no layout pass, so the list is measured at 1080 px wide and at most
        // 4000 px high, then laid out by hand; only then does it create its rows.
        list!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list!!.layout(0, 0, 1080, list!!.measuredHeight)
        // Only rows laid out within those 4000 px are children, so an option further down is not
        // among the labels.
        val rows = (0 until list!!.childCount).map { list!!.getChildAt(it) }
        val labels = rows.map { it.findViewById<TextView>(R.id.textViewOption).text.toString() }
        // A label that is not offered gives indexOf -1, and rows[-1] then throws
        // IndexOutOfBoundsException.
        rows[labels.indexOf(label)].performClick()
        idleUntil { currentFragment(activity)!!.childFragmentManager.findFragmentByTag(tag) == null }
        return labels
    }

    /**
     * Waits for the snackbar [text] in [activity], then lets it run out. Material's SnackbarManager holds
     * a snackbar that waits for the showing one only weakly, and a garbage collection in that wait
     * loses it, so a test's next snackbar starts with none showing.
     */
    fun awaitSnackbar(activity: Activity, text: String) {
        idleUntil { snackbarText(activity) == text }
        // Four seconds of looper time outlast both timed Snackbar durations and the exit
        // animation, so the snackbar is gone before the caller goes on.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
    }

    /** The text of the snackbar now showing in [activity], or null. */
    fun snackbarText(activity: Activity): String? {
        fun find(view: View): TextView? = when {
            view.id == com.google.android.material.R.id.snackbar_text -> view as TextView
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)?.text?.toString()
    }

    /**
     * Files a grievance for [mobile] on the stand-in through the app's own APIService, with the parts
     * GrievancesFormViewModel sends, a small file for each part named in [files] (photo1..3, doc1..3).
     * The stand-in numbers grievances, and stored files, from 1.
     */
    fun fileGrievance(remark: String, files: List<String> = emptyList(), mobile: String = MOBILE, password: String = PASSWORD) {
        val api = APIClient.getAPIService()
        // Logs in with the same credentials to get the token and user id the submit call needs; !!
        // fails on an empty reply.
        val login = api.getUserDetails(mobile, password).execute().body()!!
        val grievance = `in`.prilador.user.db.entity.Grievances().apply {
            fullName = "Asha Patil"; contactNo = mobile; address = "Main road"; postcode = "411001"
            districtId = "1"; blockId = "2"; grampanchayatId = "3"; villageId = "4"; habitationId = "5"
            grievancesCategoryId = "1"; grievancesSubCategoryId = "2"; grievanceRemark = remark
        }
        // Names not in files give null, and Retrofit leaves a null @Part out of the request, so
        // only the listed files are sent.
        fun part(name: String) = if (name !in files) null else okhttp3.MultipartBody.Part.createFormData(
            name, "$name.jpg", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), byteArrayOf(1, 2, 3)))
        // The header joins token type and token with one space, e.g. Bearer abc. userId is parsed
        // as Int, so a non-numeric id throws NumberFormatException.
        val sent = api.submitGrievance("${login.tokenType} ${login.accessToken}", login.loginUser!!.userId.toInt(), grievance,
            part("photo1"), part("photo2"), part("photo3"), part("doc1"), part("doc2"), part("doc3")).execute()
        check(sent.body()?.success == 1) { "grievance not filed: ${sent.body()?.responseMessage}" }
    }
}
