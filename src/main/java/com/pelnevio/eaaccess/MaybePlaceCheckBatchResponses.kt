package com.pelnevio.eaaccess

import com.pelnevio.eaaccess.network.module.MT5TradeResponse
import com.pelnevio.eaaccess.network.module.Symbol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import retrofit2.Response

/**
 * Sends tradeCount identical requests concurrently. A tradeCount below 1 gives an empty list, and
 * a failed request gives null in its place.
 */
suspend fun CoroutineScope.maybePlaceCheckBatchResponses(
    tradeCount: Int,
    tradeUuid: String,
    symbol: Symbol,
    finalAction: String,
    lotSize: Double,
    comment: String,
): List<Response<MT5TradeResponse>?> = (1..tradeCount).map {
    async { maybePlaceCheckBatchRequest(tradeUuid, symbol, finalAction, lotSize, comment) }
}.awaitAll()
