/*
 * Carries email, login and server, while app and event default to fixed strings.
 */
package com.pelnevio.eaaccess.network.module

data class MT5ConnectedBody(
    val email: String,
    val login: String,
    val server: String,
    val app : String = "ea-access-android",
    val event: String = "connect"
)
