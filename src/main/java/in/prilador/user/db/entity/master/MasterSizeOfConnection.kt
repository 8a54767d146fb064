/*
 * Connection-size record filled by Gson from "id" and "size_of_connection"; anything that prints
 * it shows only the size.
 */
package `in`.prilador.user.db.entity.master

import com.google.gson.annotations.SerializedName

class MasterSizeOfConnection {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("size_of_connection")
    var sizeOfConnection: String? = null

    /**
     * Shows the connection size, or an empty string when it is null.
     */
    override fun toString(): String {
        return sizeOfConnection ?: ""
    }
}
