/*
 * Passes the auth body to rtRepository.getSignals and returns its Retrofit response to the caller.
 */
package com.pelnevio.eaaccess

import com.pelnevio.eaaccess.network.module.AuthBody
import com.pelnevio.eaaccess.network.module.Signals
import retrofit2.Response

suspend fun ControlService.fetchSignals(auth: AuthBody): Response<Signals> {
    return rtRepository.getSignals(auth)

}
