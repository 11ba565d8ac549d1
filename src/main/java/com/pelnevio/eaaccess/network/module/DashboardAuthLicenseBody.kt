package com.pelnevio.eaaccess.network.module

data class DashboardAuthLicenseBody(
    val email: String,
    val license_key: String
)
