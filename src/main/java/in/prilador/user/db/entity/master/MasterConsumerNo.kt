/*
 * Gson-mapped consumer record that is not a Room entity. toString returns consumerNumber, or an
 * empty string when it is null, so any list that renders items through toString shows only that
 * number.
 */
package `in`.prilador.user.db.entity.master

import com.google.gson.annotations.SerializedName

class MasterConsumerNo {
    var id: Long = 0

    @SerializedName("consumer_id")
    var consumerId: Long = 0

    @SerializedName("consumer_name")
    var consumerName: String? = null

    @SerializedName("consumer_number")
    var consumerNumber: String? = null

    @SerializedName("mobile_number")
    var mobileNumber: String? = null

    @SerializedName("connection_type")
    var connectionType: String? = null

    @SerializedName("tap_size")
    var tapSize: String? = null

    @SerializedName("property_number")
    var propertyNumber: String? = null
    var address: String? = null


    override fun toString(): String {
        return consumerNumber ?: ""
    }
}
