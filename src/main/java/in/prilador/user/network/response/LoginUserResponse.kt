/*
 * Login response that adds an access token, its token type and the logged-in user's details to
 * success and msg.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName
import `in`.prilador.user.model.LoginUser

class LoginUserResponse : BasicResponse() {
    /**
     * Read together with tokenType; each of the three fields is null if its key is absent.
     */
    @SerializedName("access_token")
    val accessToken: String? = null

    @SerializedName("token_type")
    val tokenType: String? = null

    @SerializedName("user_details")
    val loginUser : LoginUser? = null

}
