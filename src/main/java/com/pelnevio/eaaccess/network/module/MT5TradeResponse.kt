package com.pelnevio.eaaccess.network.module

// --- MT5 Trade Action Response ---
data class MT5TradeResponse(
    val result: Boolean?,
    val ticket: Int?,
    val error: String?
)
