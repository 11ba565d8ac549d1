package com.pelnevio.eaaccess.network.module

data class DashboardCheckEmailBody(
    val email: String
)
