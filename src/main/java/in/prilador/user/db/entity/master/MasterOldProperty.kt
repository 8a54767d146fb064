/*
 * Gson-mapped old property record. Its text form is oldPropertyNumber, or an empty string when
 * null.
 */
package `in`.prilador.user.db.entity.master

import com.google.gson.annotations.SerializedName

class MasterOldProperty {
    @SerializedName("id")
    var id: Long = 0

    /**
     * Read from "old_prop_id" and distinct from id above, which Gson reads from "id".
     */
    @SerializedName("old_prop_id")
    var oldPropertyId: Long = 0

    /**
     * Filled from the key "property_number", while "new_prop_number" goes to newPropNumber.
     */
    @SerializedName("property_number")
    var oldPropertyNumber: String? = null

    @SerializedName("owner_name")
    var ownerName: String? = null

    @SerializedName("renter_name")
    var renterName: String? = null

    var address: String? = null

    @SerializedName("mobile_number")
    var mobileNumber: String? = null

    @SerializedName("new_prop_number")
    var newPropNumber: String? = null

    @SerializedName("ward_number")
    var wardNumber: String? = null


    override fun toString(): String {
        return oldPropertyNumber ?: ""
    }
}
