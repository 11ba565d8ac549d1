/*
 * Opens totalTrades identical trades at the same time within the receiving scope and returns their
 * responses in launch order.
 */
package com.pelnevio.eaaccess

import com.pelnevio.eaaccess.network.module.MT5TradeResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import retrofit2.Response

suspend fun CoroutineScope.openTrades(
    totalTrades: Int,
    uuid: String,
    asset: String,
    operation: String,
    lots: Double
): List<Response<MT5TradeResponse>?> {
    // A count of zero or less still sends one trade; totalTrades = 3 starts three async calls.
    return (1..totalTrades.coerceAtLeast(1)).map {
        async { sendOpenTrade(uuid, asset, operation, lots) }
    }.awaitAll()
}
