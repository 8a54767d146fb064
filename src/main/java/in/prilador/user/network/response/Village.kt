/*
 * Holds one village parsed by Gson from the id, village_name and grampanchayat_id fields.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName

class Village (
    @field:SerializedName("id") var villageId: String? = null,
    @field:SerializedName("village_name") var villageName: String? = null,
    @field:SerializedName("grampanchayat_id") var grampanchayatId: String? = null){

    override fun toString(): String {
        // A null name yields the four-letter text null.
        return "$villageName"
    }
}
