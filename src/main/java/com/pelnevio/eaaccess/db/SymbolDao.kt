package com.pelnevio.eaaccess.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelnevio.eaaccess.network.module.Symbol

@Dao
interface SymbolDao {

    @Query("SELECT * FROM symbols WHERE phone_secret_key = :phoneSecret")
    fun getSymbols(phoneSecret: String): LiveData<List<Symbol>>

    @Query("SELECT * FROM symbols WHERE phone_secret_key = :phoneSecret")
    suspend fun getSymbolsNow(phoneSecret: String): List<Symbol>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSymbol(symbol: Symbol)

    @Delete
    suspend fun deleteSymbol(symbol: Symbol)
}
