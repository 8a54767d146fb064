/*
 * Property-type record filled by Gson from "id" and "property_type"; anything that prints it shows
 * only the type.
 */
package `in`.prilador.user.db.entity.master

import com.google.gson.annotations.SerializedName

class MasterPropertyType {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("property_type")
    var propertyType: String? = null

    /**
     * Shows the property type, or an empty string when it is null.
     */
    override fun toString(): String {
        return propertyType ?: ""
    }
}
