package com.pelnevio.eaaccess.network.module

data class MT5BrokerSearchResult(
    val company: String?,
    val servers: List<String>?
)
