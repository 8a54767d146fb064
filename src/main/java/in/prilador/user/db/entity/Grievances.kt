/*
 * Carries one grievance as Gson maps it to and from snake_case JSON keys, plus local-only fields
 * for files and dropdown selections. Fields marked @Transient become JVM transient, which Gson
 * skips by default, so doc1 to doc3, photo1 to photo3 and the OptionItem choices never reach or
 * come from JSON. Parcelable support carries only userId and serverGrievancesId, so an object
 * passed through a parcel arrives with every other field at its default.
 */
package `in`.prilador.user.db.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.prilador.user.ui.bottomsheet.OptionItem

/**
 * Gson builds instances through this no-arg constructor, so keys missing from the JSON leave the
 * initial values, such as false for canWithdrawGrievance and 0 for grievancesStatusCode.
 */
class Grievances() : Parcelable {


    @SerializedName("aadhar")
    var aadhar: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("block_id")
    var blockId: String? = null

    @SerializedName("can_withdraw_grievance")
    var canWithdrawGrievance: Boolean = false

    @SerializedName("contact_no")
    var contactNo: String? = null

    @SerializedName("district_id")
    var districtId: String? = null

    @SerializedName("doc_1")
    var doc1ServerUrl: String? = null

    /**
     * Separate from doc1ServerUrl and transient, so whatever it holds stays out of JSON, while the
     * doc_1 key maps only to doc1ServerUrl.
     */
    @Transient
    var doc1: String? = null

    @SerializedName("doc_2")
    var doc2ServerUrl: String? = null

    @Transient
    var doc2: String? = null

    @SerializedName("doc_3")
    var doc3ServerUrl: String? = null

    @Transient
    var doc3: String? = null

    @SerializedName("email_id")
    var emailId: String? = null

    @SerializedName("full_name")
    var fullName: String? = null

    @SerializedName("grampanchayat_id")
    var grampanchayatId: String? = null

    @SerializedName("grievance_remark")
    var grievanceRemark: String? = null

    /**
     * Each entry is a GrievanceStatus; stays null when the key is absent.
     */
    @SerializedName("grievance_status")
    var grievanceStatus: List<GrievanceStatus>? = null

    @SerializedName("grievance_type_id")
    var grievancesCategoryId: String? = null

    @SerializedName("grievances_no")
    var grievancesNo: String? = null

    @SerializedName("grievances_status_code")
    var grievancesStatusCode: Int = 0
    @SerializedName("sub_grievance_type_id")
    var grievancesSubCategoryId: String? = null

    @SerializedName("habitation_id")
    var habitationId: String? = null

    @SerializedName("is_feedback_provided")
    var isFeedbackProvided: Boolean = false

    @SerializedName("landline")
    var landline: String? = null

    @SerializedName("photo_1")
    var photo1ServerUrl: String? = null

    @Transient
    var photo1: String? = null

    @SerializedName("photo_2")

    var photo2ServerUrl: String? = null

    @Transient
    var photo2: String? = null

    @SerializedName("photo_3")

    var photo3ServerUrl: String? = null

    @Transient
    var photo3: String? = null

    @SerializedName("postcode")
    var postcode: String? = null

    @SerializedName("time_stamp")

    var timestamp: Long? = null

    @SerializedName("village_id")

    var villageId: String? = null








    /**
     * Starts at 0 rather than null, and writeToParcel writes 0 for null, so after a parcel round
     * trip it is never null.
     */
    @SerializedName("grievances_id")
    var serverGrievancesId: Long? = 0

    @SerializedName("grievances_status")
    var grievancesStatus: String = ""

    @SerializedName("user_id")
    var userId: String? = null

    /**
     * OptionItem selections are transient, so they are lost both in JSON and in a parcel.
     */
    @Transient
    var grievanceType: OptionItem? = null

    @Transient
    var subGrievanceType: OptionItem? = null

    @Transient
    var district: OptionItem? = null

    @Transient
    var gramPanchayat: OptionItem? = null

    @Transient
    var village: OptionItem? = null

    @Transient
    var habitation: OptionItem? = null

    @Transient
    var block: OptionItem? = null


    /**
     * Reads in the same order writeToParcel writes, a String then a Long; changing one side
     * without the other misaligns the values.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readString()
        serverGrievancesId = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeLong(serverGrievancesId ?: 0L) // Handle null values
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild the object
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Grievances> {
        override fun createFromParcel(parcel: Parcel): Grievances {
            return Grievances(parcel)
        }

        override fun newArray(size: Int): Array<Grievances?> {
            return arrayOfNulls(size)
        }
    }
}
