/*
 * Room queries for ownership documents, filtered by userId and the local property row. A synced
 * flag of 0 or 1 drives upload: rows still at 0 are read for a property, then each is marked 1 by
 * id. Inserts abort on a key clash, unlike the REPLACE inserts used for master tables.
 */
package `in`.prilador.user.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import `in`.prilador.user.db.entity.OwnershipDocument

@Dao
interface OwnershipDocumentDao {

    /**
     * Returns the number of deleted rows, 0 when that id does not belong to that user.
     */
    @Query("DELETE FROM ownership_documents WHERE userId = :userId AND id = :rowId ")
    suspend fun deleteOwnershipById(userId: String, rowId: Int): Int

    @Query("SELECT * FROM ownership_documents WHERE userId = :userId AND propertyId = :localPropertyFK")
    suspend fun getAllOwnershipDocs(userId: String, localPropertyFK: String): List<OwnershipDocument>

    /**
     * SQL MAX yields NULL on an empty table, so the emitted value can be null.
     */
    @Query("SELECT MAX(id) FROM ownership_documents ")
    fun getLastId(userId: String): LiveData<Int>

    /**
     * Returns null when no row matches all three conditions.
     */
    @Query("SELECT * FROM ownership_documents WHERE userId = :userId AND propertyId = :localPropertyFK and id = :rowId")
    suspend fun getOwnershipDocsForEdit(userId: String, localPropertyFK: String, rowId: String): OwnershipDocument?

    @Query("SELECT * FROM ownership_documents WHERE userId = :userId AND synced = 0 AND propertyId = :localPropertyFK")
    fun getOwnershipDocsForSync(userId: String, localPropertyFK: Long): List<OwnershipDocument>

    @Update
    suspend fun updateOwnershipDocs(ownershipDocument: OwnershipDocument)

    /**
     * Changes only the synced column, so other edits to the row are kept; returns 0 if no row
     * matched.
     */
    @Query("UPDATE ownership_documents SET synced = 1 WHERE userId = :userId AND id = :rowId")
    suspend fun updateOwnershipSyncStatus(userId: String, rowId: Int): Int

    /**
     * ABORT makes a primary-key clash throw and undo the insert; an id left at 0 gets a new
     * generated id, and propertyId must name an existing property row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertOwnershipDocs(ownershipDocument: OwnershipDocument)

}
