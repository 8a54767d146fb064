/*
 * Version-check response that adds the newest version code and label to success and msg.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName

class CheckVersionResponse : BasicResponse() {

    /**
     * Starts at 0, so a reply without this key reads as version 0.
     */
    @SerializedName("latest_version_code")
    val latestVersionCode = 0

    @SerializedName("latest_version_label")
    val latestVersionLabel : String? = null

}
