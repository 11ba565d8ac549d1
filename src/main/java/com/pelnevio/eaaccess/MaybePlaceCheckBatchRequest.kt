/*
 * Turns one trade request into a suspend call that cannot throw, always opening a trade for the
 * Symbol's name. A null result and a non-successful Response are both failures to the caller.
 * Nothing is retried here; every call sends a fresh request with the given lot and comment.
 */
package com.pelnevio.eaaccess

import com.pelnevio.eaaccess.network.api.RetrofitInstance
import com.pelnevio.eaaccess.network.module.MT5TradeRequest
import com.pelnevio.eaaccess.network.module.MT5TradeResponse
import com.pelnevio.eaaccess.network.module.Symbol
import retrofit2.Response

/**
 * Opens one trade of a check batch through the API2Trade API for the
 * configured symbol and returns the [Response], or null on any exception.
 *
 * @param uuid       API2Trade UUID sent with the request.
 * @param configured The [Symbol] whose name is traded.
 * @param operation  Trade operation sent to the API.
 * @param lot        Lot size of the trade.
 * @param comment    Comment attached to the order.
 * @return [Response]&lt;[MT5TradeResponse]&gt; or null if the call failed.
 */
suspend fun maybePlaceCheckBatchRequest(
    uuid: String,
    configured: Symbol,
    operation: String,
    lot: Double,
    comment: String,
): Response<MT5TradeResponse>? {
    return try {
        // Always sends the open action; the traded name comes from the configured Symbol.
        RetrofitInstance.api2trade.sendTrade(
            MT5TradeRequest(
                uuid,
                "open",
                configured.name,
                operation,
                lot,
                comment = comment
            )
        )
    } catch (e: Exception) {
        // Thrown errors such as network failures become null; an HTTP error status still returns a
        // Response, so its status must be checked as well.
        null
    }
}
