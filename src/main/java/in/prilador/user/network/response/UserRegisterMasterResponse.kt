/*
 * Registration master response that brings the location hierarchy and the grievance categories in
 * one reply. The classes link through their own fields: a Block carries districtId, a
 * GramPanchayat carries blockId, a Habitation carries villageId and a SubGrievanceType carries
 * grievanceId. This lets callers filter a child list by the parent that was picked.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class UserRegisterMasterResponse : BasicResponse() {
    /**
     * The lists are declared as ArrayList, so Gson builds that concrete type, and each list is
     * null when its key is missing.
     */
    @SerializedName("district_data")
    val districtList: ArrayList<District>? = null

    @SerializedName("block_data")
    val blockList: ArrayList<Block>? = null

    @SerializedName("grampanchayat_data")
    val gramPanchayatList: ArrayList<GramPanchayat>? = null

    @SerializedName("village_data")
    val villageList: ArrayList<Village>? = null

    @SerializedName("habitation_data")
    val habitationList: ArrayList<Habitation>? = null

    /**
     * Pairs with subGrievanceTypeList, whose grievanceId refers to the grievanceTypeId of these
     * entries.
     */
    @SerializedName("grievance_type")
    val grievanceTypeList: ArrayList<GrievanceType>? = null

    @SerializedName("sub_grievance_type")
    val subGrievanceTypeList: ArrayList<SubGrievanceType>? = null
}
