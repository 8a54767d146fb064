/*
 * Holds a user role's id and name, filled by Gson or by the two-argument constructor.
 */
package `in`.prilador.user.model

import com.google.gson.annotations.SerializedName

class UserType {
    @SerializedName("user_role_id")
    var userRoleId: String? = null

    @SerializedName("user_role_name")
    private var userRoleName: String? = null

    constructor()

    constructor(pRoleType: String, pUserRole: String){
        this.userRoleId = pRoleType
        this.userRoleName = pUserRole
    }

    /**
     * Returns the role name, or the text null when it is unset.
     */
    override fun toString(): String {
        return userRoleName.toString()
    }
}
