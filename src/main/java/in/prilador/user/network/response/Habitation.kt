/*
 * Habitation record from the registration master data, tied to its parent village through
 * villageId.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName

class Habitation(
    @field:SerializedName("id")
    var habitationId: String? = null,

    @field:SerializedName("habitation_name")
    var habitationName: String? = null,

    @field:SerializedName("village_id")
    var villageId: String? = null
) {
    /**
     * Returns the name's text; a null name becomes the string "null".
     */
    override fun toString(): String {
        return habitationName.toString()
    }
}
