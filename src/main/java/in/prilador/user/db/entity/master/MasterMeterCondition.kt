/*
 * Gson-mapped meter condition. toString returns its meterCondition text, or an empty string when
 * null.
 */
package `in`.prilador.user.db.entity.master

import com.google.gson.annotations.SerializedName

class MasterMeterCondition {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("meter_condition")
    var meterCondition: String? = null

    override fun toString(): String {
        return meterCondition ?: ""
    }
}
