/*
 * Response holding the closed grievances list under closed_grievances; the list is null when the
 * key is missing.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName
import `in`.prilador.user.db.entity.Grievances

class GetClosedGrievanceListResponse : BasicResponse() {

    @SerializedName("closed_grievances")
    val closedGrievances: List<Grievances>? = null

}
