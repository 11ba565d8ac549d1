package com.pelnevio.eaaccess.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelnevio.eaaccess.network.module.Licence

@Dao
interface LicenceDao {

    @Query("SELECT * FROM licences")
    fun getLicences(): LiveData<List<Licence>>

    @Query("SELECT * FROM licences")
    suspend fun getLicencesNow(): List<Licence>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLicence(licence: Licence)

    @Delete
    suspend fun deleteLicence(licence: Licence)
}
