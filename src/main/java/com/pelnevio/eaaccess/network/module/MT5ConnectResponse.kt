/*
 * Holds a connect reply with a uuid, a message and an error, each nullable.
 */
package com.pelnevio.eaaccess.network.module

data class MT5ConnectResponse(
    val uuid: String?,
    val message: String?,
    val error: String?
)
