package com.pelnevio.eaaccess.network.module

/** The dashboard's answer to auth-license: the licence to store, or a message. */
data class DashboardConfigResponse(
    val phone_secret_key: String?,
    val name: String?,
    val owner: String?,
    val message: String?
)
