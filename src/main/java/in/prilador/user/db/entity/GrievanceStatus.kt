/*
 * Holds one status entry of a grievance, a status text with its timestamp, mapped from JSON by
 * Gson.
 */
package `in`.prilador.user.db.entity

import com.google.gson.annotations.SerializedName

class GrievanceStatus(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("timestamp")
    var timestamp: Long? = null
) {

}
