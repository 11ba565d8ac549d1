/*
 * Checks the batch helpers against a mock trade server: maybePlaceCheckBatchResponses must send
 * one open per requested trade and return one response slot per trade, and closeCheckOrders must
 * send one close per ticket in array order. The dispatcher records every JSON body, hands out
 * rising tickets and can drop chosen requests, so the tests see both what was sent and how a lost
 * connection is reported.
 */
package com.pelnevio.eaaccess

import com.pelnevio.eaaccess.network.module.Symbol
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class CheckBatchTest {

    private lateinit var server: MockWebServer
    /**
     * The dispatcher runs on the server's threads while the test reads the list, so a
     * copy-on-write list is used.
     */
    private val bodies = CopyOnWriteArrayList<JSONObject>()
    /**
     * Starts at 100 so the first answered request gets ticket 101.
     */
    private val tickets = AtomicInteger(100)
    /** Trade requests whose ticket is in here get their connection dropped. */
    private var dropTickets = setOf<Int>()
    /**
     * When set, every open loses its connection instead of being answered.
     */
    private var dropOpens = false
    private val gold = Symbol(7, "XAUUSD", "secret-1", 0.05, "MT5:3", "BOTH")

    @Before
    fun startApi2Trade() {
        server = startServer(TestPorts.API2TRADE)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = JSONObject(request.body.readUtf8()).also { bodies += it }
                // Opens are dropped by the flag and closes by their ticket, so one close can fail
                // while the next one succeeds.
                val drop = if (body.getString("action") == "open") dropOpens else body.getInt("ticket") in dropTickets
                // The connection closes with no response, so the client sees an I/O failure rather
                // than an HTTP error.
                if (drop) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                return MockResponse().setBody("""{"result":true,"ticket":${tickets.incrementAndGet()}}""")
            }
        }
    }

    @After
    fun stopApi2Trade() {
        server.shutdown()
    }

    private fun closes(vararg orders: Pair<Int, Double>) =
        JSONArray(orders.map { (ticket, lots) -> JSONObject().put("ticket", ticket).put("lots", lots) })

    @Test
    fun aCheckBatchOpensNTradesAndClosesTheGivenTickets() {
        val responses = runBlocking { maybePlaceCheckBatchResponses(3, "uuid-1", gold, "BUY", 0.01, "check") }
        // Compared as a set, so the test does not depend on which of the three opens got which
        // ticket.
        assertEquals(setOf(101, 102, 103), responses.map { it!!.body()!!.ticket }.toSet())
        assertEquals(3, bodies.size)
        bodies.forEach {
            assertEquals("""{"id":"uuid-1","action":"open","symbol":"XAUUSD","operation":"BUY","volume":0.01,"comment":"check"}""",
                it.toString())
        }

        bodies.clear()
        // Each close body carries the lots given in the array, not the volume the trade was opened
        // with.
        runBlocking { closeCheckOrders(closes(101 to 0.01, 102 to 0.02), "uuid-1") }
        assertEquals(listOf("""{"id":"uuid-1","action":"close","ticket":101,"lots":0.01}""",
            """{"id":"uuid-1","action":"close","ticket":102,"lots":0.02}"""), bodies.map { it.toString() })
    }

    @Test
    fun aDroppedRequestGivesNullInTheBatchAndDoesNotStopTheNextClose() {
        dropOpens = true
        val responses = runBlocking { maybePlaceCheckBatchResponses(2, "uuid-1", gold, "SELL", 0.01, "check") }
        // A dropped open yields null in its slot instead of an exception or a shorter list.
        assertEquals(listOf(null, null), responses)

        bodies.clear()
        dropTickets = setOf(101)
        runBlocking { closeCheckOrders(closes(101 to 0.01, 102 to 0.01), "uuid-1") }
        // OkHttp may retry the dropped close; the next close is still sent, last.
        assertEquals(listOf(101, 102), bodies.map { it.getInt("ticket") }.distinct())
        assertEquals(102, bodies.last().getInt("ticket"))
    }
}
