/*
 * Gson request body for submitting feedback on a grievance, with each property written under the
 * JSON key in its SerializedName.
 */
package `in`.prilador.user.network.request

import com.google.gson.annotations.SerializedName

class SubmitFeedbackRequest {
    /**
     * anyoneContacted and resolvedOnTime are Int, not Boolean, so the JSON carries numbers for
     * these answers.
     */
    @SerializedName("anyone_contacted")
    var anyoneContacted: Int? = null

    @SerializedName("feedback")
    var feedback: String? = null

    @SerializedName("grievance_id")
    var grievanceId: String? = null

    @SerializedName("rating")
    var rating: Int? = null

    @SerializedName("resolved_on_time")
    var resolvedOnTime: Int? = null

    /**
     * Long, so it can hold an epoch-style count that would overflow an Int.
     */
    @SerializedName("timestamp")
    var timestamp: Long? = null

    @SerializedName("user_id")
    var userId: String? = null
}
