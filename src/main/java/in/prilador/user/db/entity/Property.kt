/*
 * Room entity for the properties table; an id left at 0 lets Room pick the key on insert.
 */
package `in`.prilador.user.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Local property row that OwnershipDocument and WaterConnection rows point at through propertyId.
 */
@Entity(tableName = "properties")
class Property {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
