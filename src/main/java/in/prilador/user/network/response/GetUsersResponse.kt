/*
 * Response carrying the users array from the "users" key, plus success and msg.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName
import `in`.prilador.user.model.User
import java.util.ArrayList

class GetUsersResponse(@field:SerializedName("users") val userList: ArrayList<User>) : BasicResponse()
