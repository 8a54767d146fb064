/*
 * Defines the ownership_documents Room table, each row a document tied to a local Property row,
 * with Gson names for the matching server JSON keys.
 */
package `in`.prilador.user.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import `in`.prilador.user.ui.bottomsheet.OptionItem

/**
 * CASCADE deletes a property's documents when that property row is deleted; the propertyId index
 * keeps those checks and the DAO's propertyId filters from scanning the whole table.
 */
@Entity(tableName = "ownership_documents",
    indices = [Index(value = ["propertyId"])],
    foreignKeys = [
        ForeignKey(
            entity = Property::class,
            parentColumns = ["id"],
            childColumns = ["propertyId"],
            onDelete = CASCADE
        )])
class OwnershipDocument {

    /**
     * Left at 0 on a new object, Room treats it as unset and assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @SerializedName("ownership_id")
    var serverOwnershipId: Long = 0

    @SerializedName("property_id")
    var serverPropertyId: Long = 0

    // Local row id of the parent property
    @ColumnInfo(name = "propertyId")
    var localPropertyFK: Long = 0

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("document_type_id")
    var documentTypeId: Long? = null

    @SerializedName("document_value")
    var documentValue: String? = null

    var documentPhoto: String? = null

    @SerializedName("file")
    var documentServerPhotoUrl: String? = null

    /**
     * Stays 0 until updateOwnershipSyncStatus sets it to 1; the sync query picks only rows still
     * at 0.
     */
    @SerializedName("synced")
    var synced: Int = 0

    @SerializedName("time_stamp")
    var timestamp: Long? = null

    @SerializedName("survey_time")
    var surveyTime: String? = null

    @SerializedName("survey_date")
    var surveyDate: String? = null

    @SerializedName("polygon_id")
    var polygonId: String? = null

    @SerializedName("is_removed")
    var removed: Int = 0

    /**
     * Transient, so Gson leaves this OptionItem out of the JSON in both directions.
     */
    @Transient
    var documentType: OptionItem? = null

}
