/*
 * Holds a disconnect reply with a nullable message and a nullable error.
 */
package com.pelnevio.eaaccess.network.module

data class MT5DisconnectResponse(
    val message: String?,
    val error: String?
)
