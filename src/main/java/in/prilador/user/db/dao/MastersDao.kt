/*
 * Declares Room queries for twelve master tables, each with the same four calls: an observable
 * LiveData read, a one-shot read, a delete of every row and a single-row insert. Both reads of a
 * table sort by id, so callers get the same order from either one. While a LiveData read is
 * observed, Room re-runs it and emits a new list after any insert or delete on that table. A table
 * can be emptied with its delete call and filled again through repeated inserts.
 */
package `in`.prilador.user.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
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
 * Room generates the implementation at compile time and checks every query against the declared
 * entities, so a table or column name that no entity defines stops the build.
 */
@Dao
interface MastersDao {


//OldProperty

@Query("Select * from masters_old_properties order by id")
fun getAllOldProperties(): LiveData<List<MasterOldProperty>>

/**
 * One-shot form of the query above: it returns the rows present at call time and does not follow
 * later changes; an empty table gives an empty list, not null.
 */
@Query("Select * from masters_old_properties order by id")
suspend fun getAllOldProperties1(): List<MasterOldProperty>


/**
 * There is no WHERE clause, so every row goes; the return value is the number removed, 0 when the
 * table was already empty.
 */
@Query("DELETE FROM masters_old_properties")
suspend fun deleteOldProperties(): Int


/**
 * REPLACE deletes any row with the same primary key and writes the new one in its place, so
 * inserting the same record twice leaves one row.
 */
@Insert(onConflict = OnConflictStrategy.REPLACE)
suspend fun insertOldProperty(masterOldProperty: MasterOldProperty)


//MasterOfficialZoneWithCorporation

@Query("Select * from master_official_zone_with_corporation order by id")
fun getAllMasterOfficialZoneWithCorporation(): LiveData<List<MasterOfficialZoneWithCorporation>>

/**
 * Same ordering as the LiveData read, so a list from either call lines up index by index.
 */
@Query("Select * from master_official_zone_with_corporation order by id")
suspend fun getAllMasterOfficialZoneWithCorporation1(): List<MasterOfficialZoneWithCorporation>


@Query("DELETE FROM master_official_zone_with_corporation")
suspend fun deleteMasterOfficialZoneWithCorporation(): Int



/**
 * Inserts one record per call, so filling the table from a list of N items takes N calls, each run
 * by Room as its own transaction.
 */
@Insert(onConflict = OnConflictStrategy.REPLACE)
suspend fun insertMasterOfficialZoneWithCorporation(zone: MasterOfficialZoneWithCorporation)




//MasterAmrutZones

@Query("Select * from master_amrut_zones order by id")
fun getAllMasterAmrutZones(): LiveData<List<MasterAmrutZones>>

@Query("Select * from master_amrut_zones order by id")
suspend fun getAllMasterAmrutZones1(): List<MasterAmrutZones>



/**
 * Returns how many zone rows were removed.
 */
@Query("DELETE FROM master_amrut_zones")
suspend fun deleteMasterAmrutZones(): Int


@Insert(onConflict = OnConflictStrategy.REPLACE)
suspend fun insertMasterAmrutZones(zone: MasterAmrutZones)


//MasterWaterUseType

@Query("Select * from master_water_use_type order by id")
fun getAllMasterWaterUseType(): LiveData<List<MasterWaterUseType>>

/**
 * Suspends until the rows are read; calling it from a coroutine keeps the query off the calling
 * thread's blocking path.
 */
@Query("Select * from master_water_use_type order by id")
suspend fun getAllMasterWaterUseType1(): List<MasterWaterUseType>



@Query("DELETE FROM master_water_use_type")
suspend fun deleteMasterWaterUseType(): Int

@Insert(onConflict = OnConflictStrategy.REPLACE)
suspend fun insertMasterWaterUseType(type: MasterWaterUseType)


//MasterPropertyType

@Query("Select * from master_property_type order by id")
fun getAllMasterPropertyType(): LiveData<List<MasterPropertyType>>

@Query("Select * from master_property_type order by id")
suspend fun getAllMasterPropertyType1(): List<MasterPropertyType>


/**
 * Note the name differs from the table's other calls, which use the Master prefix; it still clears
 * master_property_type.
 */
@Query("DELETE FROM master_property_type")
suspend fun deletePropertyType(): Int


@Insert(onConflict = OnConflictStrategy.REPLACE)
suspend fun insertPropertyType(type: MasterPropertyType)


//MasterExistingArea

@Query("Select * from master_existing_area order by id")
fun getAllMasterExistingArea(): LiveData<List<MasterExistingArea>>

@Query("Select * from master_existing_area order by id")
suspend fun getAllMasterExistingArea1(): List<MasterExistingArea>


@Query("DELETE FROM master_existing_area")
suspend fun deleteMasterExistingArea(): Int



@Insert(onConflict = OnConflictStrategy.REPLACE)
suspend fun insertMasterExistingArea(area: MasterExistingArea)


//MasterConnectionType

@Query("Select * from master_connection_type order by id")
fun getAllMasterConnectionType(): LiveData<List<MasterConnectionType>>

@Query("Select * from master_connection_type order by id")
suspend fun getAllMasterConnectionType1(): List<MasterConnectionType>

@Query("DELETE FROM master_connection_type")
suspend fun deleteMasterConnectionType(): Int


@Insert(onConflict = OnConflictStrategy.REPLACE)
suspend fun insertMasterConnectionType(type: MasterConnectionType)


//MasterPropertyStatusReport

@Query("Select * from master_property_status_report order by id")
fun getAllMasterPropertyStatusReport(): LiveData<List<MasterPropertyStatusReport>>

/**
 * Unlike the other one-shot reads this one is not suspend, so the query runs synchronously on the
 * calling thread and blocks it until the rows are read.
 */
@Query("Select * from master_property_status_report order by id")
fun getAllMasterPropertyStatusReport1(): List<MasterPropertyStatusReport>


@Query("DELETE FROM master_property_status_report")
suspend fun deletePropertyStatusReport(): Int


@Insert(onConflict = OnConflictStrategy.REPLACE)
suspend fun insertPropertyStatusReport(type: MasterPropertyStatusReport)


//PropertyStructure

@Query("Select * from master_property_structure order by id")
fun getAllPropertyStructure(): LiveData<List<MasterPropertyStructure>>

/**
 * Returns every property structure row ordered by id, once.
 */
@Query("Select * from master_property_structure order by id")
suspend fun getAllPropertyStructure1(): List<MasterPropertyStructure>


@Query("DELETE FROM master_property_structure")
suspend fun deletePropertyStructure(): Int


@Insert(onConflict = OnConflictStrategy.REPLACE)
suspend fun insertPropertyStructure(type: MasterPropertyStructure)


//MasterSizeOfConnection

@Query("Select * from master_size_of_connection order by id")
fun getAllMasterSizeOfConnection(): LiveData<List<MasterSizeOfConnection>>

@Query("Select * from master_size_of_connection order by id")
suspend fun getAllMasterSizeOfConnection1(): List<MasterSizeOfConnection>


/**
 * Returns the number of rows deleted from master_size_of_connection.
 */
@Query("DELETE FROM master_size_of_connection")
suspend fun deleteMasterSizeOfConnection(): Int



@Insert(onConflict = OnConflictStrategy.REPLACE)
suspend fun insertMasterSizeOfConnection(type: MasterSizeOfConnection)


//MasterMeterCondition

@Query("Select * from master_meter_condition order by id")
fun getAllMasterMeterCondition(): LiveData<List<MasterMeterCondition>>

@Query("Select * from master_meter_condition order by id")
suspend fun getAllMasterMeterCondition1(): List<MasterMeterCondition>



/**
 * Returns the number of rows deleted from master_meter_condition.
 */
@Query("DELETE FROM master_meter_condition")
suspend fun deleteMasterMeterCondition(): Int



@Insert(onConflict = OnConflictStrategy.REPLACE)
suspend fun insertMasterMeterCondition(type: MasterMeterCondition)


//consumerno

@Query("Select * from masters_consumer_no order by id")
fun getAllConsumerNoList(): LiveData<List<MasterConsumerNo>>

@Query("Select * from masters_consumer_no order by id")
suspend fun getAllConsumerNoList1(): List<MasterConsumerNo>


@Query("DELETE FROM masters_consumer_no")
suspend fun deleteConsumerNo(): Int


/**
 * With REPLACE, a MasterConsumerNo sharing an existing primary key overwrites that row instead of
 * failing.
 */
@Insert(onConflict = OnConflictStrategy.REPLACE)
suspend fun insertConsumerNo(masterConsumerNo: MasterConsumerNo)




}
