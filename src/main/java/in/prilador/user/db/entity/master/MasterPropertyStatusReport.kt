/*
 * Gson-mapped property status option. toString shows statusReport, or an empty string when null.
 */
package `in`.prilador.user.db.entity.master

import com.google.gson.annotations.SerializedName

class MasterPropertyStatusReport {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("status_report")
    var statusReport: String? = null


    override fun toString(): String {
        return statusReport ?: ""
    }
}
