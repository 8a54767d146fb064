/*
 * Gson writes JSON "id" and "district_name" straight into the backing fields, since @field:
 * targets them; turned to text, a District reads as its name alone.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-arg constructor exists for Gson.
 */
class District(
    @field:SerializedName("id")
    var districtId: String? = null,

    @field:SerializedName("district_name")
    var districtName: String? = null
) {
    /**
     * Shows the name; a null name yields the text "null".
     */
    override fun toString(): String {
        return districtName.toString()
    }
}
