/*
 * Gram panchayat record from the registration master data, tied to its parent block through
 * blockId.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName

class GramPanchayat(
    @field:SerializedName("id")
    var gramPanchayatId: String? = null,

    @field:SerializedName("grampanchayat_name")
    var gramPanchayatName: String? = null,

    @field:SerializedName("block_id")
    var blockId: String? = null
) {
    /**
     * Returns the name's text; a null name becomes the string "null".
     */
    override fun toString(): String {
        return gramPanchayatName.toString()
    }
}
