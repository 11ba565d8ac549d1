/*
 * Describes a trade request where only id and action are required and every other field defaults
 * to null, so a caller names just the fields it sets.
 */
package com.pelnevio.eaaccess.network.module

data class MT5TradeRequest(
    val id: String,
    val action: String,
    val symbol: String? = null,
    val operation: String? = null,
    val volume: Double? = null,
    val ticket: Int? = null,
    val stoploss: Double? = null,
    val takeprofit: Double? = null,
    val price: Double? = null,
    val slippage: Int? = null,
    val comment: String? = null,
    val lots: Double? = null
)
