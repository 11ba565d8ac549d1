/*
 * Holds quote figures for one symbol, such as bid, ask, spread and daily change, and every field
 * is nullable.
 */
package com.pelnevio.eaaccess.network.module

data class MT5MarketWatchItem(
    val symbol: String?,
    val bid: Double?,
    val ask: Double?,
    val high: Double?,
    val low: Double?,
    val spread: Double?,
    val volume: Double?,
    val openPrice: Double?,
    val closePrice: Double?,
    val dailyChange: Double?
)
