/*
 * Stateless helpers for showing messages, hiding the keyboard and producing a SHA-1 hex digest
 * through a hand-written nibble-to-hex conversion.
 */
package `in`.prilador.user.utilities

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.google.android.material.snackbar.Snackbar

import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Utilities {

    private const val TAG = "Utilities"

    fun showSnackBar(view: View, msg: String, length: Int) {
        Snackbar.make(view, msg, length).show()
    }

    fun showToast(context: Context, msg: String, length: Int) {
        val toast = Toast.makeText(context, msg, length)
        // Custom gravity is applied only below Android R, where text toasts still honour it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            toast.setGravity(Gravity.CENTER, 0, 0)
        }
        toast.show()
    }

    fun hideKeyboard(view: View?, appCompatActivity: FragmentActivity?) {
        val imm: InputMethodManager? =
            appCompatActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    fun getSHA1(text: String?): String {
        var sha1 = ""
        // Null or empty input returns "" without hashing.
        if (text == null || TextUtils.isEmpty(text)) return sha1
        val crypt = MessageDigest.getInstance("SHA-1")
        if (crypt != null) {
            // The text is encoded as ISO-8859-1, one byte per character, so text.length equals the
            // byte count for characters in that set.
            crypt.update(text.toByteArray(charset("iso-8859-1")), 0, text.length)
            sha1 = convertToHex(crypt.digest())
        }
        return sha1
    }

    private fun convertToHex(data: ByteArray): String {
        val buf = StringBuilder()
        for (i in data.indices) {
            // Each byte emits two lowercase hex digits, high nibble first, as twoHalfs lets the
            // loop run exactly twice; the mask drops sign extension, so byte -1 (0xFF) gives 15
            // then 15, "ff", and a 20-byte digest becomes 40 characters.
            var halfByte = data[i].toInt().shr(4).and(0x0F)
            var twoHalfs = 0
            do {
                buf.append(
                    if (halfByte in 0..9) ('0' + halfByte)
                    else ('a' + (halfByte - 10))
                )
                halfByte = data[i].toInt().and(0x0F)
            } while (twoHalfs++ < 1)
        }
        return buf.toString()
    }


}
