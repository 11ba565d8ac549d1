/*
 * Declares the RoboTrader endpoints, reached through RetrofitInstance.api. Symbols and signals are
 * fetched with a phone_secret query parameter, authenticate posts credentials and returns the
 * account, and getApp looks up by email.
 */
package com.pelnevio.eaaccess.network.api

import com.pelnevio.eaaccess.network.module.Account
import com.pelnevio.eaaccess.network.module.AuthBody
import com.pelnevio.eaaccess.network.module.Signals
import com.pelnevio.eaaccess.network.module.Symbols

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RoboTraderAPI {

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path rather than
     * from the host root.
     */
    @GET("symbols/")
    suspend fun getSymbols(
        @Query("phone_secret") phone_secret: String
    ): Response<Symbols>

    @POST("auth/")
    suspend fun authenticate(
        @Body authBody: AuthBody
    ): Response<Account>

    /**
     * GET auth/app/?email=<email>&use=<use>
     */
    @GET("auth/app/")
    suspend fun getApp(
        @Query("email") email: String,
        @Query("use") use: Boolean?
    ): Response<ResponseBody>

    @GET("signals/")
    suspend fun getSignals(
        @Query("phone_secret") phone_secret: String
    ): Response<Signals>
}
