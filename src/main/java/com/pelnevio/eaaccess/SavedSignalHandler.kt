/*
 * Executes a saved signal by trying Api2Trade with the signal's lot and a trade count set by its
 * platform. If that fails, it opens MT with the signal instead. On success it deletes the saved
 * signals, waits five seconds and then clears busy. On both paths the autotrade popup is hidden at
 * the end.
 */
package com.pelnevio.eaaccess

import android.view.View
import android.widget.RelativeLayout
import com.pelnevio.eaaccess.network.module.Signal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ControlService.handleSavedSignal(mySig: Signal, uuid: String) {
    addLogMessage(0, ">>Executing via Api2Trade...")

    // A missing lot size becomes 0.01.
    val tradeLot = mySig.lotSize ?: 0.01
    val totalTrades = tradesPerSignal(mySig.platform)
    val api2tradeSuccess = executeViaApi2Trade(uuid, mySig.asset, mySig.action, tradeLot, totalTrades)

    if (!api2tradeSuccess)
    {
        //Fall back to WebView if Api2Trade fails
        addLogMessage(0, ">>Api2Trade failed, falling back to WebView")
        openMT(mySig)
        addLogMessage(0, ">>Opening MT5")

    }else{
        addLogMessage(0, ">>Api2Trade: $totalTrades x ${mySig.action} ${mySig.asset} @ $tradeLot lot")

        withContext(Dispatchers.IO) {
            // Deleting only after success keeps the saved signal in place when falling back to MT.
            deleteSavedSignals()
        }
        delay(5000)
        busy = false
    }
    //Dismiss Popup
    myView.findViewById<RelativeLayout>(R.id.autotrade).visibility = View.GONE
}
