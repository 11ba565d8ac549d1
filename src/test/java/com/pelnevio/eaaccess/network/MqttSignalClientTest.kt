/*
 * Exercises the MQTT client end to end against an embedded broker: a Paho publisher sends JSON on
 * signals/all and the client's callback collects the parsed Signal objects. Each test starts a
 * fresh broker and disconnects the client and the broker afterwards.
 */
package com.pelnevio.eaaccess.network

import com.pelnevio.eaaccess.TestPorts
import com.pelnevio.eaaccess.startBroker
import com.pelnevio.eaaccess.network.module.Signal
import com.pelnevio.eaaccess.waitUntil
import io.moquette.broker.Server
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class MqttSignalClientTest {

    private lateinit var broker: Server
    /**
     * Synchronized because the callback adds from the client's network thread while the test
     * thread reads the size and elements.
     */
    private val received = Collections.synchronizedList(mutableListOf<Signal>())
    private val client = MqttSignalClient { received.add(it) }

    @Before
    fun setUp() {
        broker = startBroker()
    }

    @After
    fun stop() {
        client.disconnect()
        broker.stopServer()
    }

    @Test
    fun brokerSignalReachesTheAppOnceWithItsAlternativeKeys() {
        client.connect()
        val publisher = MqttClient("tcp://127.0.0.1:${TestPorts.MQTT}", "test-publisher", MemoryPersistence())
        publisher.connect()
        val json = """{"id":"s-1","direction":"SELL","symbol":"XAUUSD","entryPrice":2010.5,
            "takeProfit":2000.0,"stopLoss":2020.0,"timestamp":"2024-01-15T10:00:00Z","volume":0.2}"""
        // Sent again until the client's subscription is up: the id keeps repeats out.
        waitUntil {
            // QoS 0 and not retained: a message sent before the subscription exists is dropped,
            // hence the loop.
            publisher.publish("signals/all", json.toByteArray(), 0, false)
            Thread.sleep(50)
            received.isNotEmpty()
        }
        // received[1] is checked to be the s-2 message, which holds only if the repeated s-1
        // copies were dropped.
        publisher.publish("signals/all", json.toByteArray(), 0, false)
        publisher.publish("signals/all", """{"id":"s-2","action":"BUY","asset":"EURUSD","price":"1.1"}""".toByteArray(), 0, false)
        waitUntil { received.size == 2 }
        publisher.disconnect()

        val first = received[0]
        // The string id arrives as its String.hashCode(), and numeric fields come back as decimal
        // text, e.g. 2010.5 as "2010.5".
        assertEquals("s-1".hashCode(), first.id)
        assertEquals("SELL", first.action)
        assertEquals("XAUUSD", first.asset)
        assertEquals("2010.5", first.price)
        assertEquals("2000.0", first.tp)
        assertEquals("2020.0", first.sl)
        assertEquals("2024-01-15T10:00:00Z", first.latestupdate)
        assertEquals(0.2, first.lotSize!!, 1e-9)
        assertEquals(false, first.used)
        // The second message uses the other key names (action, asset, price) and carries no
        // volume, so lotSize stays null.
        assertEquals(listOf("BUY", "EURUSD", null), received[1].let { listOf(it.action, it.asset, it.lotSize) })
    }

    @Test
    fun aBrokerDownAtTheFirstConnectIsTriedAgain() {
        broker.stopServer()
        client.connect()
        // The 500 ms only lets the refused attempt happen; the 10 s wait below covers the client's
        // retry.
        Thread.sleep(500) // the refused first connect
        broker = startBroker()
        val publisher = MqttClient("tcp://127.0.0.1:${TestPorts.MQTT}", "test-publisher", MemoryPersistence())
        publisher.connect()
        waitUntil(10_000) {
            publisher.publish("signals/all", """{"id":"s-3","action":"BUY","asset":"EURUSD"}""".toByteArray(), 0, false)
            Thread.sleep(50)
            received.isNotEmpty()
        }
        publisher.disconnect()
    }
}
