package com.pelnevio.eaaccess.network.module

/** The RoboTrader backend's answer to auth/. */
data class Account(
    val name: String?,
    val email: String?,
    val phone_secret_key: String?
)
