/*
 * Holds the master lookup lists sent by the server, one nullable list per JSON key. Each list is
 * typed with the matching class from the db.entity.master package. Unlike the response classes
 * around it, it does not extend BasicResponse, so it has no success or msg fields.
 */
package `in`.prilador.user.network.response

import com.google.gson.annotations.SerializedName
import `in`.prilador.user.db.entity.master.MasterAmrutZones
import `in`.prilador.user.db.entity.master.MasterConnectionType
import `in`.prilador.user.db.entity.master.MasterConsumerNo
import `in`.prilador.user.db.entity.master.MasterExistingArea
import `in`.prilador.user.db.entity.master.MasterMeterCondition
import `in`.prilador.user.db.entity.master.MasterOfficialZoneWithCorporation
import `in`.prilador.user.db.entity.master.MasterOldProperty
import `in`.prilador.user.db.entity.master.MasterPropertyStatusReport
import `in`.prilador.user.db.entity.master.MasterPropertyStructure
import `in`.prilador.user.db.entity.master.MasterPropertyType
import `in`.prilador.user.db.entity.master.MasterSizeOfConnection
import `in`.prilador.user.db.entity.master.MasterWaterUseType

/**
 * Has only vals set to null, so Gson fills them by reflection, and any key missing from the JSON
 * leaves its list null rather than empty.
 */
class Masters {
    @SerializedName("connection_type")
    val masterConnectionType: List<MasterConnectionType>? = null

    @SerializedName("property_types")
    val masterPropertyType: List<MasterPropertyType>? = null

    /**
     * The plural key consumer_numbers maps to MasterConsumerNo items.
     */
    @SerializedName("consumer_numbers")
    val masterConsumerNumbers: List<MasterConsumerNo>? = null

    /**
     * The key old_prop_number is singular, yet it holds the full list of MasterOldProperty items.
     */
    @SerializedName("old_prop_number")
    val masterOldPropertyNumbers: List<MasterOldProperty>? = null

    @SerializedName("size_of_connection")
    val masterSizeOfConnection: List<MasterSizeOfConnection>? = null

    @SerializedName("meter_condition")
    val masterMeterCondition: List<MasterMeterCondition>? = null

    @SerializedName("property_structure")
    val masterPropertyStructure: List<MasterPropertyStructure>? = null

    @SerializedName("water_use_type")
    val masterWaterUseType: List<MasterWaterUseType>? = null

    @SerializedName("property_status_report")
    val masterPropertyStatusReport: List<MasterPropertyStatusReport>? = null

    @SerializedName("existing_area")
    val masterExistingArea: List<MasterExistingArea>? = null

    @SerializedName("amrut_zones")
    val masterAmrutZones: List<MasterAmrutZones>? = null

    /**
     * The short key official_zone_with_corp maps to the long property name; the annotation is what
     * ties the two together.
     */
    @SerializedName("official_zone_with_corp")
    val masterOfficialZoneWithCorporation: List<MasterOfficialZoneWithCorporation>? = null
}
