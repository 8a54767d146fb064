/*
 * Gson request body for a profile update. It pairs the location ids that are sent with the
 * OptionItem selections and the local photo that stay in memory.
 */
package `in`.prilador.user.network.request

import com.google.gson.annotations.SerializedName
import `in`.prilador.user.ui.bottomsheet.OptionItem

class UpdateProfileRequest {
    @SerializedName("aadhar")
    var aadhar: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("block_id")
    var blockId: String? = null

    @SerializedName("district_id")
    var districtId: String? = null

    /**
     * The property name differs from its key, so renaming the property does not change the JSON,
     * but editing the annotation does.
     */
    @SerializedName("email_id")
    var email: String? = null

    @SerializedName("full_name")
    var fullName: String? = null

    @SerializedName("grampanchayat_id")
    var grampanchayatId: String? = null

    @SerializedName("habitation_id")
    var habitationId: String? = null

    @SerializedName("landline")
    var landline: String? = null

    /**
     * mobileNo is sent under contact_no.
     */
    @SerializedName("contact_no")
    var mobileNo: String? = null

    /**
     * Holds the server-side URL sent as photo_1, kept apart from the local photo1 below.
     */
    @SerializedName("photo_1")
    var photo1ServerUrl: String? = null

    @SerializedName("postcode")
    var postcode: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("village_id")
    var villageId: String? = null

    @Transient var district: OptionItem? = null
    @Transient var block: OptionItem? = null
    @Transient var gramPanchayat: OptionItem? = null
    @Transient var village: OptionItem? = null
    @Transient var habitation: OptionItem? = null

    /**
     * Also transient, so this value is never serialised; only photo1ServerUrl goes out as photo_1.
     */
    @Transient
    var photo1:String? = null

}
