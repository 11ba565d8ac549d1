/*
 * Keeps one Paho async MQTT connection and turns each JSON payload on a single topic into a Signal
 * for the constructor callback. connect() builds the client and starts connecting, and the
 * connectComplete callback subscribes after every successful connect or reconnect. handleMessage
 * drops repeated ids using a bounded set shared across messages, maps alternative key names onto
 * Signal fields and hands the result on. disconnect() closes the client and empties that set.
 */
package com.pelnevio.eaaccess.network

import android.util.Log
import com.pelnevio.eaaccess.network.module.Signal
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject

/**
 * MQTT client that subscribes to the signal topic and converts incoming
 * JSON messages into [Signal] objects.
 */
class MqttSignalClient(
    private val onSignalReceived: (Signal) -> Unit
) {
    companion object {
        private const val TAG = "MqttSignalClient"
        private const val DEFAULT_BROKER_URI = "ssl://203.0.113.10:8883"
        /**
         * Read on every access, so setting the eaaccess.mqtt.uri system property before connect()
         * picks the broker; the constant applies only when the property is unset.
         */
        private val BROKER_URI: String get() = System.getProperty("eaaccess.mqtt.uri", DEFAULT_BROKER_URI)
        private const val CLIENT_ID_PREFIX = "eaaccess-"
        private const val DISTRIBUTION_TOPIC = "signals/all"
    }

    private var client: MqttAsyncClient? = null
    /**
     * mutableSetOf keeps insertion order, which the eviction in handleMessage relies on to remove
     * the oldest id first.
     */
    private val seenIds = mutableSetOf<String>()
    private val maxSeenIds = 500

    /** Connect to the broker; the topic is subscribed once the connection completes. */
    fun connect() {
        try {
            val clientId = "${CLIENT_ID_PREFIX}${System.currentTimeMillis()}"
            // MemoryPersistence holds in-flight state only in memory, so nothing survives the
            // process.
            val mqtt = MqttAsyncClient(BROKER_URI, clientId, MemoryPersistence())

            mqtt.setCallback(object : MqttCallbackExtended {
                override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                    Log.d(TAG, "Connected to $serverURI (reconnect=$reconnect)")
                    // With a clean session the broker forgets subscriptions on each new
                    // connection, so the topic is subscribed again after every reconnect as well
                    // as the first connect.
                    subscribe(mqtt)
                }

                override fun connectionLost(cause: Throwable?) {
                    Log.w(TAG, "Connection lost: ${cause?.message}")
                }

                override fun messageArrived(topic: String?, message: MqttMessage?) {
                    message?.let { handleMessage(it) }
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {}
            })

            val options = MqttConnectOptions().apply {
                isCleanSession = true
                isAutomaticReconnect = true
                connectionTimeout = 15
                keepAliveInterval = 30
            }

            // Automatic reconnect covers only a lost connection, so a failed first connect starts
            // the same retry cycle.
            mqtt.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {}

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.w(TAG, "Connect failed: ${exception?.message}; retrying")
                    mqtt.reconnect()
                }
            })
            // Stored before the connection completes, so isConnected() stays false until the
            // broker accepts it.
            client = mqtt
            Log.d(TAG, "Connecting to $BROKER_URI...")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to create MQTT client: ${e.message}")
        }
    }

    private fun subscribe(mqtt: MqttAsyncClient) {
        try {
            // QoS 0 means at-most-once delivery, so messages published while disconnected are not
            // replayed.
            mqtt.subscribe(DISTRIBUTION_TOPIC, 0)
            Log.d(TAG, "Subscribed to $DISTRIBUTION_TOPIC")
        } catch (e: Exception) {
            Log.e(TAG, "Subscribe failed: ${e.message}")
        }
    }

    /**
     * Parse an incoming MQTT message into a [Signal]. Each field falls back to
     * alternative key names when the primary key is missing or empty.
     */
    private fun handleMessage(message: MqttMessage) {
        try {
            val payload = String(message.payload)
            Log.d(TAG, "Raw MQTT payload: $payload")
            val json = JSONObject(payload)

            // Deduplicate by ID
            val id = json.optString("id", "")
            // Messages without an id skip deduplication. With 500 ids stored, the 501st new id
            // grows the set to 501 and the oldest is evicted.
            if (id.isNotEmpty()) {
                if (id in seenIds) return
                seenIds.add(id)
                if (seenIds.size > maxSeenIds) {
                    seenIds.remove(seenIds.first())
                }
            }

            // A missing or empty action falls back to direction, and to BUY only when direction is
            // absent: {"direction":"SELL"} gives SELL, {} gives BUY.
            val action = json.optString("action", "").ifEmpty { json.optString("direction", "BUY") }
            val asset = json.optString("asset", "").ifEmpty { json.optString("symbol", "") }

            // The primary key is copied as text, while the alternative is read as a double and
            // printed back, so entryPrice 2 becomes "2.0"; with neither key the result is "0". tp
            // and sl follow the same pattern.
            val price = when {
                json.has("price") -> json.optString("price", "0")
                json.has("entryPrice") -> json.optDouble("entryPrice", 0.0).toString()
                else -> "0"
            }

            val tp = when {
                json.has("tp") -> json.optString("tp", "0")
                json.has("takeProfit") -> json.optDouble("takeProfit", 0.0).toString()
                else -> "0"
            }

            val sl = when {
                json.has("sl") -> json.optString("sl", "0")
                json.has("stopLoss") -> json.optDouble("stopLoss", 0.0).toString()
                else -> "0"
            }

            val time = json.optString("time", "").ifEmpty { json.optString("timestamp", "") }
            // Falls back from latestupdate to timestamp to time, so a message with only time
            // "10:00" gets that value in both fields.
            val latestupdate = json.optString("latestupdate", "")
                .ifEmpty { json.optString("timestamp", "") }
                .ifEmpty { time }

            // The first key present decides alone: {lotSize: 0, volume: 0.1} yields null, because
            // a non-positive value is dropped instead of trying the next key.
            val parsedLotSize = when {
                json.has("lotSize") -> json.optDouble("lotSize", 0.0).takeIf { it > 0.0 }
                json.has("lot_size") -> json.optDouble("lot_size", 0.0).takeIf { it > 0.0 }
                json.has("volume") -> json.optDouble("volume", 0.0).takeIf { it > 0.0 }
                else -> null
            }

            // The string id is reduced to its hashCode; without one, the current milliseconds
            // truncated to Int are used.
            val signal = Signal(
                id = if (id.isNotEmpty()) id.hashCode() else System.currentTimeMillis().toInt(),
                action = action,
                asset = asset,
                price = price,
                sl = sl,
                tp = tp,
                time = time,
                latestupdate = latestupdate,
                lotSize = parsedLotSize,
                used = false
            )

            Log.d(TAG, "Signal parsed: ${signal.action} ${signal.asset} @ ${signal.price} lot=${signal.lotSize}")
            onSignalReceived(signal)

        } catch (e: Exception) {
            // Any exception, such as a payload that is not JSON, drops the message without
            // reaching the callback.
            Log.e(TAG, "Failed to parse signal: ${e.message}", e)
        }
    }

    /** Disconnect and clean up. */
    fun disconnect() {
        try {
            client?.let {
                // Disconnect runs only on a live connection, but close always runs.
                if (it.isConnected) it.disconnect()
                it.close()
            }
            client = null
            // After this, a new connect() accepts ids that were already seen.
            seenIds.clear()
            Log.d(TAG, "Disconnected")
        } catch (e: Exception) {
            Log.e(TAG, "Disconnect error: ${e.message}")
        }
    }

    /**
     * False when no client exists, before connect() or after disconnect().
     */
    fun isConnected(): Boolean = client?.isConnected == true
}
