/*
 * Drives the floating control service end to end under Robolectric: an embedded MQTT broker
 * delivers signals, one mock server stands in for the trade API and another, when started, for the
 * signal feed, and the repository holds the licence, saved symbols and logs. Each test stores what
 * it needs, starts the service, and then waits on the service's fields, its console view, the
 * repository or the mock servers' request counts. Main runs only when its looper is idled, so
 * tests that need a cooldown or delay to pass use advanceUntil, while waitUntil leaves Main's
 * clock where it is.
 */
package com.pelnevio.eaaccess

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pelnevio.eaaccess.network.module.Signal
import com.pelnevio.eaaccess.network.module.Symbol
import com.pelnevio.eaaccess.network.module.log
import com.pelnevio.eaaccess.ui.HomeActivity
import io.moquette.broker.Server
import io.netty.buffer.Unpooled
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ControlServiceTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var broker: Server
    private lateinit var api2trade: MockWebServer
    /**
     * Only the feed test starts this server, so it is nullable and shut down only when set.
     */
    private var robotrader: MockWebServer? = null
    /**
     * Kept so tearDown can destroy whichever service the test started.
     */
    private var controller: ServiceController<ControlService>? = null

    @Before
    fun setUp() {
        broker = startBroker()
        api2trade = startServer(TestPorts.API2TRADE)
        // Every trade request gets the same success with ticket 7, which is why the console shows
        // >>Ticket: 7 once per trade.
        api2trade.dispatcher = answer { MockResponse().setBody("""{"result":true,"ticket":7}""") }
    }

    @After
    fun tearDown() {
        controller?.destroy()
        broker.stopServer()
        api2trade.shutdown()
        robotrader?.shutdown()
    }

    /**
     * Wraps a lambda as a mock dispatcher, answering each request with what the lambda returns.
     */
    private fun answer(body: (RecordedRequest) -> MockResponse) = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = body(request)
    }

    /** A licence, a saved symbol for it and, when [uuid] is given, the Api2Trade session. */
    private fun trader(symbol: Symbol = Symbol(1, "EURUSD", "secret-1", 0.05, "MT5:2", "BOTH"), uuid: String? = "uuid-1") {
        storeLicence()
        runBlocking { repository().saveSymbol(symbol) }
        // commit() writes synchronously, so the uuid is in place before the service starts; the
        // file and key are the ones MetaTraderFragment uses.
        if (uuid != null) app.getSharedPreferences("mt5", 0).edit().putString("api2trade_uuid", uuid).commit()
    }

    private fun startService(paused: Boolean = false): ControlService {
        val intent = Intent(app, ControlService::class.java).putExtra(ControlService.EXTRA_PAUSED, paused)
        // startCommand(0, 1) passes no flags and start id 1; the controller is kept for tearDown.
        return Robolectric.buildService(ControlService::class.java, intent).create().startCommand(0, 1)
            .also { controller = it }.get()
    }

    private fun publish(id: String, asset: String, retained: Boolean = false) {
        // The payload has no lot or platform; the lots and trade counts the tests expect come from
        // the saved symbol.
        val json = """{"id":"$id","action":"BUY","asset":"$asset","price":"1.1"}"""
        // Published on signals/all at QoS 1; a retained message is kept by the broker and
        // delivered on subscribe, which is how a signal reaches a service that has not started
        // yet.
        broker.internalPublish(
            MqttMessageBuilders.publish().topicName("signals/all").qos(MqttQoS.AT_LEAST_ONCE).messageId(1)
                .retained(retained).payload(Unpooled.copiedBuffer(json.toByteArray())).build(), "test"
        )
    }

    /**
     * The trailing space keeps a check for EURUSD from matching a line for EURUSD.m or EURUSDX.
     */
    private fun parsed(asset: String) =
        ShadowLog.getLogsForTag("MqttSignalClient").any { it.msg.startsWith("Signal parsed: BUY $asset ") }

    /**
     * Collects the text of every log_text view depth first, so lines come in the console's layout
     * order.
     */
    private fun consoleLines(view: View): List<String> = when {
        view.id == R.id.log_text -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { consoleLines(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Like waitUntil, moving Robolectric's clock on so that delay() on Main runs. */
    private fun advanceUntil(done: () -> Boolean) =
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); done() }

    @Test
    fun mqttBuyOnAllowedSymbolOpensTradesAndLogs() {
        trader()
        publish("s1", "EURUSD", retained = true)
        val service = startService()
        // Two trades because the saved symbol's platform is MT5:2, each at its 0.05 lot.
        waitUntil { ">>Api2Trade: 2 x BUY EURUSD @ 0.05 lot" in consoleLines(service.myView) }
        assertEquals(2, api2trade.requestCount)

        advanceUntil { !service.busy } // the 5 s cooldown
        // Once the cooldown has passed both answers are logged as tickets, and the summary line is
        // also stored in the repository's logs.
        assertEquals(2, consoleLines(service.myView).count { it == ">>Ticket: 7" })
        assertTrue(runBlocking { repository().getLogs() }.any { it.msg == ">>Api2Trade: 2 x BUY EURUSD @ 0.05 lot" })

        publish("s2", "GBPUSD") // not saved: ignored
        publish("s3", "EURUSD")
        // Two from s1 plus two from s3; the unsaved GBPUSD adds none.
        waitUntil { api2trade.requestCount == 4 }
        // takeRequest returns requests in arrival order, and all four must be EURUSD opens for
        // uuid-1 at the saved lot.
        repeat(4) {
            val request = api2trade.takeRequest()
            assertEquals("/api/mt5/trade", request.path)
            assertTrue(request.body.readUtf8().contains(""""id":"uuid-1","action":"open","symbol":"EURUSD","operation":"BUY","volume":0.05"""))
        }
    }

    @Test
    fun twoSignalsHandedOverBeforeMainRunsPlaceOneSetOfTrades() {
        trader()
        val service = startService()
        // Publishing an unsaved asset until it is parsed proves the subscription is live without
        // placing any trade.
        waitUntil { publish("p", "GBPUSD"); parsed("GBPUSD") } // subscribed
        publish("s1", "EURUSD")
        publish("s2", "EURUSD")
        val end = System.currentTimeMillis() + 5_000 // both parsed, Main not run meanwhile
        // Polls on real time with Thread.sleep and never idles the looper, so both signals are
        // handed over before Main handles either.
        while (ShadowLog.getLogsForTag("MqttSignalClient").count { it.msg.startsWith("Signal parsed: BUY EURUSD ") } < 2) {
            check(System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        waitUntil { service.busy }
        advanceUntil { !service.busy }
        // Two requests, one set of MT5:2 trades, for the two signals.
        assertEquals(2, api2trade.requestCount)
    }

    @Test
    fun withoutUuidTheSignalIsStoredAndMetaTraderOpened() {
        trader(uuid = null)
        publish("s1", "EURUSD", retained = true)
        val service = startService()
        var started: Intent? = null
        // The test takes the started activity from the shadow application as soon as one appears.
        waitUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals("market://details?id=net.metaquotes.metatrader5", started!!.dataString)
        val stored = service.savedSignalData.value!!.single()
        // The stored signal takes its asset, lot and platform from the saved symbol.
        assertEquals("EURUSD" to 0.05, stored.asset to stored.lotSize)
        assertEquals("MT5:2", stored.platform)
        assertEquals(View.VISIBLE, service.myView.findViewById<View>(R.id.autotrade).visibility)
        assertEquals(0, api2trade.requestCount)
    }

    @Test
    fun queuedFeedSignalIsStoredWithSymbolLotAndPlatformAndTraded() {
        trader(Symbol(2, "XAUUSD", "secret-1", 0.2, "MT5:3", "BOTH"))
        // Answers 404 to everything except the feed request for this licence's phone secret.
        robotrader = startServer(TestPorts.ROBOTRADER).apply {
            dispatcher = answer {
                if (it.path != "/admin/api/signals/?phone_secret=secret-1") MockResponse().setResponseCode(404)
                else MockResponse().setBody(
                    """{"signals":[{"id":5,"action":"SELL","asset":"XAUUSD.m","latestupdate":"","price":"2300",
                    "sl":"0","time":"","tp":"0","lotSize":0.7,"platform":"MT5:1","used":false}]}"""
                )
            }
        }
        val service = startService()
        // Three trades at 0.2: the saved symbol's MT5:3 and lot win over the signal's MT5:1 and
        // 0.7, while the order keeps the signal's own asset name XAUUSD.m.
        advanceUntil { ">>Api2Trade: 3 x SELL XAUUSD.m @ 0.2 lot" in consoleLines(service.myView) }
        assertEquals(3, api2trade.requestCount)
        assertTrue(api2trade.takeRequest().body.readUtf8().contains(""""symbol":"XAUUSD.m","operation":"SELL","volume":0.2"""))
    }

    @Test
    fun startClearsSignalsKeepsLogsAndLicenceRemovalClearsAllAndStops() {
        val licence = storeLicence()
        // observeForever keeps the LiveData active so its value follows the database without a
        // lifecycle owner.
        val signals = repository().getDBSignals().apply { observeForever {} }
        runBlocking {
            repository().saveSignals(Signal(9, "BUY", "EURUSD", "", "1.1", "0", "", "0"))
            repository().insertLog(log(0, ">>earlier line"))
        }
        val service = startService()
        // Starting shows the stored log line and empties the signal table.
        waitUntil { ">>earlier line" in consoleLines(service.myView) && signals.value == emptyList<Signal>() }
        // The header views show the licence's bot and owner names and the last log line.
        assertEquals(listOf("Gold EA", "Trader", ">>earlier line"),
            listOf(R.id.bot_name, R.id.owner_name, R.id.last_activity).map { service.myView.findViewById<TextView>(it).text.toString() })

        runBlocking { repository().saveSignals(Signal(10, "BUY", "EURUSD", "", "1.1", "0", "", "0")) }
        waitUntil { signals.value.orEmpty().isNotEmpty() }
        runBlocking { repository().deleteLicence(licence) }
        // Deleting the licence must stop the service and empty the signals; the next assertion
        // checks that the logs are gone too.
        waitUntil { shadowOf(service).isStoppedBySelf && signals.value.orEmpty().isEmpty() }
        assertEquals(emptyList<log>(), runBlocking { repository().getLogs() })
    }

    @Test
    fun whilePausedASignalPlacesNothing() {
        trader()
        publish("s1", "EURUSD", retained = true)
        val service = startService(paused = true)
        waitUntil { parsed("EURUSD") }
        publish("s2", "GBPUSD") // once parsed, s1 has been fully handed over
        waitUntil { parsed("GBPUSD") }
        // Runs everything queued on Main, so any trade the paused service had scheduled would have
        // started by now.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(service.busy)
        assertEquals(0, api2trade.requestCount)
    }

    @Test
    fun floatingWindowButtonsPauseResumeOpenTheAppAndClose() {
        val service = startService()
        val status = service.myView.findViewById<TextView>(R.id.status_label)
        // Pausing and resuming flip both the paused flag and the status label.
        assertEquals(ControlService.STATUS_RUNNING, status.text.toString())
        service.myView.findViewById<View>(R.id.btn_stop).performClick()
        assertEquals(true to ControlService.STATUS_PAUSED, service.paused to status.text.toString())
        service.myView.findViewById<View>(R.id.btn_start).performClick()
        assertEquals(false to ControlService.STATUS_RUNNING, service.paused to status.text.toString())

        service.myView.findViewById<View>(R.id.btn_open_app).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, opened.component?.className)
        // An activity started from a service has no task of its own, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        service.myView.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun symbolMatchTradeCountAndApi2TradeResult() {
        // No start command is sent; the helpers below are called directly.
        val service = Robolectric.buildService(ControlService::class.java).create().also { controller = it }.get()
        val symbols = listOf(Symbol(1, "EURUSD", "k", null, null, "BUY"), Symbol(2, "XAUUSD.m", "k", null, null, "BOTH"))
        // Matching ignores case and a dot suffix on either side: eurusd.pro finds EURUSD and
        // XAUUSD finds XAUUSD.m, but EURUSDX matches nothing.
        assertEquals(1, service.testIfSymbolIsAllowed("eurusd.pro", symbols)?.id)
        assertEquals(2, service.testIfSymbolIsAllowed("XAUUSD", symbols)?.id)
        assertNull(service.testIfSymbolIsAllowed("EURUSDX", symbols))

        // Null, MT4 and a non-numeric MT5 suffix all give one trade per signal.
        assertEquals(listOf(1, 1, 1), listOf(null, "MT4", "MT5:x").map { service.tradesPerSignal(it) })

        // A queue answers in order: first a success, then result false with an error.
        api2trade.dispatcher = QueueDispatcher()
        api2trade.enqueue(MockResponse().setBody("""{"result":true,"ticket":1}"""))
        api2trade.enqueue(MockResponse().setBody("""{"result":false,"error":"market closed"}"""))
        // With two trades, one refused answer makes the whole call false.
        assertFalse(runBlocking { service.executeViaApi2Trade("uuid-1", "EURUSD", "BUY", 0.01, 2) })
    }
}
