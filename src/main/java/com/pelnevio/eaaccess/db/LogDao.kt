package com.pelnevio.eaaccess.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pelnevio.eaaccess.network.module.log

@Dao
interface LogDao {

    @Insert
    suspend fun insertLog(entry: log)

    @Query("DELETE FROM logs")
    suspend fun deleteLogs()

    /** All stored log entries, in the order they were written. */
    @Query("SELECT * FROM logs ORDER BY rowId")
    suspend fun getLogs(): List<log>
}
