/*
 * Structure record filled by Gson from "id" and "property_structure"; anything that prints it
 * shows only the structure.
 */
package `in`.prilador.user.db.entity.master

import com.google.gson.annotations.SerializedName

class MasterPropertyStructure {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("property_structure")
    var propertyStructure: String? = null

    /**
     * Shows the structure name, or an empty string when it is null.
     */
    override fun toString(): String {
        return propertyStructure ?: ""
    }
}
