/*
 * Water-use record filled by Gson from "id" and "water_use_type"; anything that prints it shows
 * only the type.
 */
package `in`.prilador.user.db.entity.master

import com.google.gson.annotations.SerializedName

class MasterWaterUseType {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("water_use_type")
    var waterUseType: String? = null

    /**
     * Shows the water use type, or an empty string when it is null.
     */
    override fun toString(): String {
        return waterUseType ?: ""
    }
}
