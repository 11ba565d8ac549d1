package com.pelnevio.eaaccess.ui.news

// A trading session; openUTC and closeUTC are whole hours in UTC
data class MarketSession(
    val name: String,
    val countryCode: String,
    val openUTC: Int,
    val closeUTC: Int
)
