package com.pelnevio.eaaccess.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.pelnevio.eaaccess.db.RoboTraderDatabase
import com.pelnevio.eaaccess.network.api.RetrofitInstance
import com.pelnevio.eaaccess.network.module.AuthBody
import com.pelnevio.eaaccess.network.module.Licence
import com.pelnevio.eaaccess.network.module.Signal
import com.pelnevio.eaaccess.network.module.Signals
import com.pelnevio.eaaccess.network.module.Symbol
import com.pelnevio.eaaccess.network.module.log
import retrofit2.Response

/**
 * One place for the local database (signals, logs, symbols, licences) and the RoboTrader feed.
 */
class RoboTraderRepository(context: Context) {

    private val database = RoboTraderDatabase.getInstance(context)
    private val signalDao = database.signalDao()
    private val logDao = database.logDao()
    private val symbolDao = database.symbolDao()
    private val licenceDao = database.licenceDao()

    fun getDBSignals(): LiveData<List<Signal>> {
        return signalDao.getSignals()
    }

    suspend fun saveSignals(signal: Signal) {
        signalDao.insertSignal(signal)
    }

    suspend fun deleteSignals() {
        signalDao.deleteSignals()
    }

    suspend fun insertLog(entry: log) {
        logDao.insertLog(entry)
    }

    suspend fun deleteLogs() {
        logDao.deleteLogs()
    }

    suspend fun getLogs(): List<log> {
        return logDao.getLogs()
    }

    fun getSavedSymbols(phoneSecret: String): LiveData<List<Symbol>> {
        return symbolDao.getSymbols(phoneSecret)
    }

    suspend fun getSymbolsNow(phoneSecret: String): List<Symbol> {
        return symbolDao.getSymbolsNow(phoneSecret)
    }

    suspend fun saveSymbol(symbol: Symbol) {
        symbolDao.insertSymbol(symbol)
    }

    suspend fun deleteSymbol(symbol: Symbol) {
        symbolDao.deleteSymbol(symbol)
    }

    fun getLicences(): LiveData<List<Licence>> {
        return licenceDao.getLicences()
    }

    suspend fun getLicencesNow(): List<Licence> {
        return licenceDao.getLicencesNow()
    }

    suspend fun insertLicence(licence: Licence) {
        licenceDao.insertLicence(licence)
    }

    suspend fun deleteLicence(licence: Licence) {
        licenceDao.deleteLicence(licence)
    }

    suspend fun getSignals(auth: AuthBody): Response<Signals> {
        return RetrofitInstance.api.getSignals(auth.phone_secret)
    }
}
