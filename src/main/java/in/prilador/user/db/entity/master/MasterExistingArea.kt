/*
 * Gson-mapped area with an id. toString gives the area text, or an empty string.
 */
package `in`.prilador.user.db.entity.master

import com.google.gson.annotations.SerializedName

class MasterExistingArea {
    @SerializedName("id")
    var id: Long = 0

    var area: String? = null

    override fun toString(): String {
        return area ?: ""
    }
}
