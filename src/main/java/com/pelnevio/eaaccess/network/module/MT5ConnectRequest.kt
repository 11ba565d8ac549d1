package com.pelnevio.eaaccess.network.module

data class MT5ConnectRequest(
    val login: String,
    val password: String,
    val server: String
)
