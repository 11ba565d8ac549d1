package com.pelnevio.eaaccess.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelnevio.eaaccess.network.module.Signal

@Dao
interface SignalDao {

    /** All stored signals, in the order of their ids (rowid is the INTEGER primary key `id`). */
    @Query("SELECT * FROM signals ORDER BY rowid")
    fun getSignals(): LiveData<List<Signal>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSignal(signal: Signal)

    @Query("DELETE FROM signals")
    suspend fun deleteSignals()
}
