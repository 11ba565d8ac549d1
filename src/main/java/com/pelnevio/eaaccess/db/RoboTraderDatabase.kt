package com.pelnevio.eaaccess.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnevio.eaaccess.network.module.Licence
import com.pelnevio.eaaccess.network.module.Signal
import com.pelnevio.eaaccess.network.module.Symbol
import com.pelnevio.eaaccess.network.module.log

/**
 * The app's local store: signals waiting to be handled, the service's console log, the symbols
 * saved per licence and the licences themselves.
 */
@Database(
    entities = [Signal::class, Symbol::class, Licence::class, log::class],
    version = 1,
    exportSchema = false
)
abstract class RoboTraderDatabase : RoomDatabase() {

    abstract fun signalDao(): SignalDao

    abstract fun logDao(): LogDao

    abstract fun symbolDao(): SymbolDao

    abstract fun licenceDao(): LicenceDao

    companion object {
        private const val DATABASE_NAME = "robotrader_database"

        @Volatile
        private var INSTANCE: RoboTraderDatabase? = null

        fun getInstance(context: Context): RoboTraderDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    RoboTraderDatabase::class.java,
                    DATABASE_NAME
                ).build().also { INSTANCE = it }
            }
    }
}
