/*
 * Copies a matched signal but takes lotSize and platform from the symbol rather than the signal,
 * then saves the copy through rtRepository.
 */
package com.pelnevio.eaaccess

import com.pelnevio.eaaccess.network.module.Signal
import com.pelnevio.eaaccess.network.module.Symbol

suspend fun ControlService.saveMatchedSignal(mySig: Signal, mySymbol: Symbol) {
    // handleSavedSignal later reads these two fields to choose the lot size and the number of
    // trades.
    val s = Signal(
        id = mySig.id,
        action = mySig.action,
        asset = mySig.asset,
        latestupdate = mySig.latestupdate,
        price = mySig.price,
        sl = mySig.sl,
        time = mySig.time,
        tp = mySig.tp,
        lotSize = mySymbol.lotSize,
        platform = mySymbol.platform,
        used = mySig.used,
    )
    rtRepository.saveSignals(s)
}
