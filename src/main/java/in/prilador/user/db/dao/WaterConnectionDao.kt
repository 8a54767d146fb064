/*
 * Room queries for water connections with the same shape as the ownership document queries, keyed
 * by rowId: per-user and per-property reads, an unsynced read for upload, a flag update to synced
 * = 1, and inserts that abort on a key clash.
 */
package `in`.prilador.user.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import `in`.prilador.user.db.entity.WaterConnection

@Dao
interface WaterConnectionDao {

    @Query("DELETE FROM water_connection WHERE userId = :userId AND rowId = :rowId ")
    suspend fun deleteWaterConnectionById(userId: String, rowId: Int): Int

    /**
     * Sorted by rowId descending, so the highest rowId comes first.
     */
    @Query("SELECT * FROM water_connection WHERE userId = :userId AND propertyId = :localPropertyFK ORDER BY rowId DESC ")
    suspend fun getAllWaterConnection(userId: String, localPropertyFK: String): List<WaterConnection>

    @Query("SELECT MAX(rowId) FROM water_connection ")
    fun getLastId(userId: String): LiveData<Int>

    /**
     * Returns null when no row matches all three conditions, for example a rowId that belongs to
     * another property.
     */
    @Query("SELECT * FROM water_connection WHERE userId = :userId AND propertyId = :localPropertyFK AND rowId = :rowId ")
    suspend fun getWaterConnectionForEdit(userId: String, localPropertyFK: String, rowId: String): WaterConnection?

    @Query("SELECT * FROM water_connection WHERE userId = :userId AND synced = 0 AND propertyId = :localPropertyFK")
    fun getWaterConnectionForSync(userId: String, localPropertyFK: Long): List<WaterConnection>

    /**
     * Matches the row by its primary key and overwrites every column; an object whose key has no
     * row changes nothing.
     */
    @Update
    suspend fun updateWaterConnection(waterConnection: WaterConnection)

    /**
     * Returns the number of rows marked, 0 when the rowId is not that user's.
     */
    @Query("UPDATE water_connection SET synced = 1 WHERE userId = :userId AND rowId = :rowId")
    suspend fun updateWaterConnectionSyncStatus(userId: String, rowId: Int): Int

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertWaterConnection(waterConnection: WaterConnection)

}
