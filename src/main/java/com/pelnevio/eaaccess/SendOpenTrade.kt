/*
 * Sends one open order for asset with the given operation, using lots as the volume.
 */
package com.pelnevio.eaaccess

import com.pelnevio.eaaccess.network.api.RetrofitInstance
import com.pelnevio.eaaccess.network.module.MT5TradeRequest
import com.pelnevio.eaaccess.network.module.MT5TradeResponse
import retrofit2.Response

suspend fun sendOpenTrade(uuid: String, asset: String, operation: String, lots: Double): Response<MT5TradeResponse>? {
    return try {
        RetrofitInstance.api2trade.sendTrade(
            MT5TradeRequest(
                id = uuid,
                action = "open",
                symbol = asset,
                operation = operation,
                volume = lots
            )
        )
    } catch (e: Exception) {
        // Any exception becomes null, so openTrades gets a null entry in its list and does not
        // fail the whole batch.
        null
    }
}
