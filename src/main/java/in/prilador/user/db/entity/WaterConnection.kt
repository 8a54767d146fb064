/*
 * Room row for the water_connection table that Gson also maps to and from JSON. Gson skips
 * @Transient fields by default. The three OptionItem fields therefore hold picked options locally,
 * while their matching ...Id fields carry the serialized values. In the same way, localPropertyFK
 * keeps the local parent key in column propertyId, and serverPropertyId carries the server's
 * property_id. Identity is split too: id is the Room row key and serverWaterConnectionId is the
 * server's.
 */
package `in`.prilador.user.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import `in`.prilador.user.ui.bottomsheet.OptionItem

/**
 * Local row of WaterConnectionDao's table: the DAO names the primary key rowId and the parent
 * Property row's column propertyId.
 */
@Entity(tableName = "water_connection")
class WaterConnection {
    //Local param, not serialized
    @Transient
    var sizeOfConnection: OptionItem? = null

    @SerializedName("size_of_connection_id")
    var sizeOfConnectionId: Long? = null

    @SerializedName("meter_condition_id")
    var meterConditionId: Long? = null

    @Transient
    var meterCondition: OptionItem? = null
    /**
     * No SerializedName, so Gson uses the field name photo1. It is kept apart from
     * documentPhoto1ServerUrl below, which maps to the key "file".
     */
    var photo1: String? = null
    @SerializedName("file")
    var documentPhoto1ServerUrl: String? = null

    @SerializedName("survey_time")
    var surveyTime: String? = null

    @SerializedName("survey_date")
    var surveyDate: String? = null

    @SerializedName("meter_no")
    var meterNo: String? = null

    @SerializedName("consumer_id")
    var consumerId: Long = 0

    @SerializedName("consumer_number")
    var consumerNumber: String? = null

    @SerializedName("new_consumer_number")
    var newConsumerNumber: String? = null

    @SerializedName("consumer_name")
    var consumerName: String? = null

    @SerializedName("connection_type")
    var connectionType: String? = null

    @SerializedName("property_number")
    var propertyNumber: String? = null

    @SerializedName("tap_size")
    var tapSize: String? = null

    @SerializedName("mobile_number")
    var mobileNumber: String? = null
    var address: String? = null

    @SerializedName("is_removed")
    var removed: Int = 0

    @Transient
    @ColumnInfo(name = "propertyId")
    var localPropertyFK: Long = 0

    @SerializedName("property_id")
    var serverPropertyId: Long = 0

    @SerializedName("time_stamp")
    var timestamp: Long? = null

    @SerializedName("consumer_f_name")
    var consumerFirstName: String? = null

    @SerializedName("consumer_m_name")
    var consumerMiddleName: String? = null

    @SerializedName("consumer_l_name")
    var consumerLastName: String? = null


    /**
     * Serialized under the key "id", separate from serverWaterConnectionId. Leave it at 0 on insert
     * so Room generates it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "rowId")
    var id:Int=0

    //Local param, not serialized
    @Transient
    var waterConnectionType: OptionItem? = null

    @SerializedName("connection_type_id")
    var waterConnectionTypeId: Long? = null

    //Server Id
    @SerializedName("water_connection_id")
    var serverWaterConnectionId: Long = 0

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("contractor_name")
    var contractorName: String? = null

    @SerializedName("synced")
    var synced: Int = 0

    /**
     * This flag and the two below are nullable with a default of 0. A missing JSON key keeps 0,
     * but an explicit JSON null sets null, so readers must handle both.
     */
    @SerializedName("has_consumer_no_sticker")
    var hasConsumerNoSticker: Int? = 0

    @SerializedName("is_meter_active")
    var isMeterActive: Int? = 0

    @SerializedName("is_meter_ad_hoc")
    var isMeterAdHoc: Int? = 0

    /**
     * Kotlin drops the is prefix and names this property's own setter setMeterAdHoc. This method
     * adds a separate setIsMeterAdHoc that accepts only a non-null Int.
     */
    fun setIsMeterAdHoc(value: Int) {
        isMeterAdHoc = value
    }

    /**
     * Same pattern as setIsMeterAdHoc, here for isMeterActive.
     */
    fun setIsMeterActive(value: Int) {
        isMeterActive = value
    }

}
