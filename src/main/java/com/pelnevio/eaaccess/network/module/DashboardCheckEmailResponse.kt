package com.pelnevio.eaaccess.network.module

/** licensed is true when the e-mail holds a licence; message tells why not. */
data class DashboardCheckEmailResponse(
    val licensed: Boolean?,
    val license_key: String?,
    val message: String?
)
