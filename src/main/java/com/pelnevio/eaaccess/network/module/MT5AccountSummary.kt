package com.pelnevio.eaaccess.network.module

data class MT5AccountSummary(
    val balance: Double?,
    val equity: Double?,
    val currency: String?
)
