/*
 * Grievance category with its id and display name, parsed from the master data.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName

/**
 * Each SubGrievanceType refers back to one of these through its grievanceId.
 */
class GrievanceType(
    @field:SerializedName("id")
    var grievanceTypeId: String? = null,

    @field:SerializedName("grievance_type_name")
    var grievanceTypeName: String? = null
)
