/*
 * Open base for API responses, giving every subclass the success flag and msg text; both stay null
 * when the key is absent.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName

open class BasicResponse {
    @SerializedName("success")
    val success: Int? = null

    @SerializedName("msg")
    val responseMessage: String? = null
}
