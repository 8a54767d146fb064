/*
 * Screen shown when the version check fails, displaying the installed build so the user can see
 * which version needs updating.
 */
package `in`.prilador.user

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class UpdateAppActivity : AppCompatActivity() {
    private val TAG = "UpdateAppActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_app)

        // Displays the version name, the word beta, and the version code in parentheses.
        findViewById<TextView>(R.id.textViewVersionName).setText(
            "${BuildConfig.VERSION_NAME} beta(${BuildConfig.VERSION_CODE})"
        )
    }
}
