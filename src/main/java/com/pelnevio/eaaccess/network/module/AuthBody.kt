package com.pelnevio.eaaccess.network.module

data class AuthBody(
    val phone_secret: String
)
