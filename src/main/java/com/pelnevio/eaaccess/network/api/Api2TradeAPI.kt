package com.pelnevio.eaaccess.network.api

import com.pelnevio.eaaccess.network.module.MT5AccountSummary
import com.pelnevio.eaaccess.network.module.MT5BrokerSearchResult
import com.pelnevio.eaaccess.network.module.MT5ConnectRequest
import com.pelnevio.eaaccess.network.module.MT5ConnectResponse
import com.pelnevio.eaaccess.network.module.MT5DisconnectResponse
import com.pelnevio.eaaccess.network.module.MT5MarketWatchItem
import com.pelnevio.eaaccess.network.module.MT5TradeRequest
import com.pelnevio.eaaccess.network.module.MT5TradeResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * API2Trade backend for MT5 operations (connect, trade, symbols, account, brokers).
 *
 * The `id` query parameter identifies the user session.
 */
interface Api2TradeAPI {

    /**
     * Connect an MT5 account.
     */
    @POST("api/mt5/connect")
    suspend fun connectMT5(@Body body: MT5ConnectRequest): Response<MT5ConnectResponse>

    /**
     * Disconnect the MT5 session.
     */
    @DELETE("api/mt5/connect")
    suspend fun disconnectMT5(@Query("id") uuid: String): Response<MT5DisconnectResponse>

    /**
     * Execute a trade.
     */
    @POST("api/mt5/trade")
    suspend fun sendTrade(@Body body: MT5TradeRequest): Response<MT5TradeResponse>

    /**
     * Fetch the list of available symbol names.
     */
    @GET("api/mt5/symbols")
    suspend fun getSymbols(
        @Query("id") uuid: String,
        @Query("action") action: String = "list"
    ): Response<List<String>>

    /**
     * Fetch Market Watch data for the given symbols.
     */
    @GET("api/mt5/symbols")
    suspend fun getMarketWatch(
        @Query("id") uuid: String,
        @Query("action") action: String = "watch",
        @Query("symbols") symbols: List<String>
    ): Response<List<MT5MarketWatchItem>>

    /**
     * Query the MT5 account summary.
     */
    @GET("api/mt5/account")
    suspend fun getAccountSummary(@Query("id") uuid: String): Response<MT5AccountSummary>

    /**
     * Search for brokers by company name.
     */
    @GET("api/mt5/brokers")
    suspend fun searchBrokers(@Query("company") query: String): Response<List<MT5BrokerSearchResult>>
}
