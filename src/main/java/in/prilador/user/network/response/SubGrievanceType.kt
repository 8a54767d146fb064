package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName

/**
 * Tied to its parent grievance type through grievanceId.
 */
class SubGrievanceType(
    @field:SerializedName("id")
    var subGrievanceTypeId: String? = null,

    @field:SerializedName("sub_grievance_type_name")
    var subGrievanceTypeName: String? = null,

    @field:SerializedName("grievance_id")
    var grievanceId: String? = null
)
