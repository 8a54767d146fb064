/*
 * Carries one user's profile as Gson reads or writes it, together with the login id, password,
 * access and bearer tokens and a remember flag kept on the same object.
 */
package `in`.prilador.user.model

import com.google.gson.annotations.SerializedName

class LoginUser {
    /**
     * Maps to the JSON key id and starts empty; the nullable fields below stay null when their key
     * is absent from the JSON.
     */
    @SerializedName("id")
    var userId: String = ""

    /**
     * Fields without SerializedName use their own property names as Gson keys.
     */
    var loginId: String = ""
    var loginPassword: String = ""

    @SerializedName("full_name")
    var fullName: String? = null

    @SerializedName("contact_no")
    var mobileNo: String? = null

    @SerializedName("email_id")
    var email: String? = null

    @SerializedName("landline")
    var landline: String? = null

    @SerializedName("aadhar")
    var aadhar: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("postcode")
    var postcode: String? = null

    @SerializedName("district_id")
    var districtId: String? = null

    @SerializedName("block_id")
    var blockId: String? = null

    @SerializedName("grampanchayat_id")
    var grampanchayatId: String? = null

    @SerializedName("village_id")
    var villageId: String? = null

    @SerializedName("habitation_id")
    var habitationId: String? = null

    var accessToken: String = ""
    var bearerToken: String = ""
    var isRememberCredentialsChecked: Boolean = false
}
