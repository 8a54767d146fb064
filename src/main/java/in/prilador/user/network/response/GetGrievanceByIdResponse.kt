/*
 * Response for one grievance, read from the grievance_detail key into a single Grievances, or null
 * when absent.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName
import `in`.prilador.user.db.entity.Grievances

class GetGrievanceByIdResponse : BasicResponse() {

    @SerializedName("grievance_detail")
    val grievances: Grievances? = null

}
