/*
 * Block record from the registration master data, tied to its parent district through districtId.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName

class Block(
    @field:SerializedName("id")
    var blockId: String? = null,

    @field:SerializedName("block_name")
    var blockName: String? = null,

    @field:SerializedName("district_id")
    var districtId: String? = null
) {
    /**
     * Kotlin's toString on a null String gives "null", so a block with no name prints that text.
     */
    override fun toString(): String {
        return blockName.toString()
    }
}
