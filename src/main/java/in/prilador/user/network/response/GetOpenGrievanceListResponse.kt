/*
 * Response holding the open grievances list under open_grievances; the list is null when the key
 * is missing.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName
import `in`.prilador.user.db.entity.Grievances

class GetOpenGrievanceListResponse : BasicResponse() {

    @SerializedName("open_grievances")
    val openGrievances: List<Grievances>?= null
}
