/*
 * Checks the repository's storage rules against a Room database that each test opens afresh
 * through the TestApplication reset: signals replace by id, logs keep insertion order, symbols are
 * filtered by licence key and licences list in insert order.
 */
package com.pelnevio.eaaccess.db

import com.pelnevio.eaaccess.network.module.Signal
import com.pelnevio.eaaccess.network.module.Symbol
import com.pelnevio.eaaccess.network.module.log
import com.pelnevio.eaaccess.repository
import com.pelnevio.eaaccess.storeLicence
import com.pelnevio.eaaccess.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoboTraderRepositoryTest {

    /**
     * Built when the test instance is constructed, so each test talks to the database bound to
     * that test's Application.
     */
    private val repo = repository()

    private fun signal(id: Int, asset: String) = Signal(id, "BUY", asset, "", "1.1", "0", "", "0")

    @Test
    fun signalsReplaceByIdAndDeleteAll() = runBlocking {
        var seen: List<Signal>? = null
        // observeForever needs no lifecycle owner; seen changes only when waitUntil drains the
        // main looper.
        repo.getDBSignals().observeForever { seen = it }
        repo.saveSignals(signal(1, "EURUSD"))
        // Same id 1, so this replaces the EURUSD row: the expected list is GBPUSD then XAUUSD, two
        // rows rather than three.
        repo.saveSignals(signal(1, "GBPUSD"))
        repo.saveSignals(signal(2, "XAUUSD"))
        waitUntil { seen?.map { it.asset } == listOf("GBPUSD", "XAUUSD") }
        repo.deleteSignals()
        waitUntil { seen == emptyList<Signal>() }
    }

    @Test
    fun logsComeBackInOrderUntilDeleted() = runBlocking {
        repo.insertLog(log(0, "first"))
        repo.insertLog(log(0, "second"))
        assertEquals(listOf("first", "second"), repo.getLogs().map { it.msg })
        repo.deleteLogs()
        assertEquals(emptyList<log>(), repo.getLogs())
    }

    @Test
    fun symbolsBelongToTheirLicence() = runBlocking {
        val mine = Symbol(1, "EURUSD", "key-a", 0.1, "MT5:1", "BOTH")
        repo.saveSymbol(mine)
        repo.saveSymbol(Symbol(2, "XAUUSD", "key-b", 0.2, "MT5:1", "BUY"))
        // The copy keeps id 1 and key-a, so this save overwrites the row instead of adding one;
        // key-b's row is untouched by the delete below.
        repo.saveSymbol(mine.copy(lotSize = 0.5))
        assertEquals(listOf(mine.copy(lotSize = 0.5)), repo.getSymbolsNow("key-a"))
        repo.deleteSymbol(mine)
        assertEquals(emptyList<Symbol>(), repo.getSymbolsNow("key-a"))
        assertEquals(1, repo.getSymbolsNow("key-b").size)
    }

    @Test
    fun licencesAreStoredAndRemoved() = runBlocking {
        val licence = storeLicence("key-a")
        storeLicence("key-b")
        assertEquals(listOf("key-a", "key-b"), repo.getLicencesNow().map { it.phone_secret_key })
        repo.deleteLicence(licence)
        assertEquals(listOf("key-b"), repo.getLicencesNow().map { it.phone_secret_key })
    }
}
