/*
 * Zone record filled by Gson from the keys "id" and "zone_name"; anything that prints it shows
 * only the name.
 */
package `in`.prilador.user.db.entity.master

import com.google.gson.annotations.SerializedName

class MasterAmrutZones {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("zone_name")
    var zoneName: String? = null

    /**
     * Shows the zone name, or an empty string when it is null.
     */
    override fun toString(): String {
        return zoneName ?: ""
    }
}
