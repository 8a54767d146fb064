/*
 * Connection-type record filled by Gson from "id" and "connection_type"; anything that prints it
 * shows only the type.
 */
package `in`.prilador.user.db.entity.master

import com.google.gson.annotations.SerializedName

class MasterConnectionType {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("connection_type")
    var connectionType: String? = null

    /**
     * Shows the connection type, or an empty string when it is null.
     */
    override fun toString(): String {
        return connectionType ?: ""
    }
}
