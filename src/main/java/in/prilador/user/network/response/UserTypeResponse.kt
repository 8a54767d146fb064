/*
 * Response carrying the list of user types under the user_type key, alongside success and msg.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName
import `in`.prilador.user.model.UserType
import java.util.ArrayList

class UserTypeResponse : BasicResponse() {
    @SerializedName("user_type")
    val userTypeList: ArrayList<UserType>? = null
}
