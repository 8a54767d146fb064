/*
 * Gson maps JSON "id" to userId and "full_name" to fullName; a missing id leaves userId empty.
 */
package `in`.prilador.user.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of GetUsersResponse's "users" list.
 */
class User {
    @SerializedName("id")
    var userId: String = ""

    @SerializedName("full_name")
    var fullName: String? = null
}
