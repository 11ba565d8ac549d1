/*
 * Runs the service's signal-driven trading loop. It first restores startup state and logs on the
 * IO dispatcher, then watches stored signals and subscribes to MQTT signals, and finally runs an
 * endless two-second watchdog. Each accepted signal sets the shared busy flag, then either trades
 * through Api2Trade or stores the signal in the database. The watchdog uses busy, wait and
 * checkCount to clear a busy flag that stays set too long.
 */
package com.pelnevio.eaaccess

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnevio.eaaccess.network.MqttSignalClient
import com.pelnevio.eaaccess.network.module.Signal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the startup work on IO, observes the saved signals, connects the MQTT
 * client, then runs the busy watchdog every 2 seconds.
 */
suspend fun ControlService.licenceObserverLoop() {
    withContext(Dispatchers.IO) {
        loadStartupState()
        restoreLogsToConsole()
    }
    savedSignalData = rtRepository.getDBSignals()
    // observeForever has no lifecycle owner, so savedSignalObserver stays attached and fires on
    // every change to the stored signals.
    savedSignalData.observeForever(savedSignalObserver)
    val client = MqttSignalClient { signal ->
        // Only process if not busy and not paused
        if (!busy && !paused) {
            MainScope().launch {
                // Checked again on Main, where busy is set before the first suspension, so a
                // signal that arrived before an earlier one's coroutine ran is dropped too.
                if (busy || paused) return@launch
                val mySymbol = testIfSymbolIsAllowed(
                    signal.asset, useSymbols
                )
                // A symbol action of "BOTH" accepts either direction, while a BUY signal for a
                // SELL-only symbol is ignored.
                if (mySymbol != null && (signal.action == mySymbol.action || mySymbol.action == "BOTH")) {

                    // The configured lot wins over the broker's lot, so config null and broker
                    // 0.05 gives 0.05, and both null gives 0.01.
                    val effectiveLot = mySymbol.lotSize ?: signal.lotSize ?: 0.01
                    Log.d(
                        "runnable",
                        "MQTT signal: ${signal.action} ${signal.asset} @ ${signal.price} lot=$effectiveLot (config=${mySymbol.lotSize}, broker=${signal.lotSize})"
                    )

                    // Trade execution starts NOW
                    busy = true

                    val tradeSucceeded: Boolean
                    val tradesCount: Int

                    val uuid = api2TradeUuid
                    val platform = mySymbol.platform
                    // Direct execution needs an Api2Trade uuid and a platform starting with "MT5";
                    // any other case takes the database fallback below.
                    if (uuid != null && platform != null && platform.startsWith("MT5")) {
                        tradesCount = tradesPerSignal(platform)
                        tradeSucceeded =
                            executeViaApi2Trade(
                                uuid, signal.asset, signal.action,
                                effectiveLot, tradesCount
                            )
                    } else {
                        tradesCount = 0
                        tradeSucceeded = false
                    }

                    if (tradeSucceeded) {
                        addLogMessage(0, ">>Api2Trade: $tradesCount x ${signal.action} ${signal.asset} @ $effectiveLot lot")
                        withContext(Dispatchers.IO) { logApi2TradeResults() }
                        // busy stays true through this cooldown, so any signal arriving in these 5
                        // seconds is dropped.
                        delay(5_000) // 5-second tradeCoolDown
                        busy = false
                    } else {
                        // Fallback: store the signal in the local database; busy is reset by the watchdog
                        withContext(Dispatchers.IO) {
                            // The tables are cleared before saving, so the database holds only the
                            // latest fallback signal.
                            rtRepository.deleteSignals()
                            rtRepository.deleteLogs()
                            rtRepository.saveSignals(
                                Signal(
                                    signal.id, signal.action, signal.asset,
                                    signal.latestupdate, signal.price, signal.sl,
                                    signal.time, signal.tp, effectiveLot,
                                    mySymbol.platform, signal.used
                                )
                            )
                        }
                    }
                }
            }
        }
    }
    client.connect()
    mqttClient = client

    delay(2_000)
    while (true) {
        // While busy, checkCount counts up from 0 once per tick until it reaches 61, and the next
        // tick sets wait. The tick after that clears the signals, so this begins about 126 seconds
        // after busy was set.
        if (busy) {
            if (wait) {
                myView.findViewById<TextView>(R.id.note_text).visibility = View.GONE
                myView.findViewById<RelativeLayout>(R.id.autotrade).visibility = View.GONE

                withContext(Dispatchers.IO) {
                    rtRepository.deleteSignals()
                }

                // busy is still true during this 100-second pause, so incoming MQTT signals are
                // dropped until it ends.
                delay(100000)

                busy = false

            } else if (checkCount <= 60) {
                checkCount++
            } else {
                wait = true
            }
            Log.d("runnable", checkCount.toString())

        } else {
            wait = false
            // Resetting on every idle tick restarts the stall count for each new busy period.
            checkCount = 0
            myView.findViewById<TextView>(R.id.note_text).visibility = View.GONE
            myView.findViewById<RelativeLayout>(R.id.autotrade).visibility = View.GONE
        }
        delay(2_000)
    }
}
