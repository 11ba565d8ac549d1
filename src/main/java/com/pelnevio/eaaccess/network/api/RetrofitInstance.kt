/*
 * Builds one Retrofit client per backend (RoboTrader, dashboard and API2Trade) on first use and
 * exposes a typed service for each. All three share one OkHttpClient and one lenient Gson, so
 * timeouts, retries and JSON parsing behave the same everywhere. Each base URL is read from a
 * system property only when its Retrofit is first built, so the property must be set before that
 * service is first used.
 */
package com.pelnevio.eaaccess.network.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitInstance {

    companion object {
        /**
         * All three backends share this client and its connection pool. Every call gets 30-second
         * connect, read and write timeouts, and OkHttp retries failed connections.
         */
        private val client: OkHttpClient by lazy {
            // Request lines and bodies carry secrets (phone_secret, credentials), so nothing is logged.
            val logging = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }
            OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        }

        /**
         * Lenient parsing lets responses that are not strictly valid JSON still be converted
         * instead of failing.
         */
        private val gson: Gson by lazy {
            GsonBuilder()
                .setLenient()
                .create()
        }

        /** RoboTrader backend (signals, symbols, auth). */
        private val retrofit: Retrofit by lazy {
            Retrofit.Builder()
                .baseUrl(System.getProperty("eaaccess.robotrader.url", "https://robotrader.example/admin/api/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
        }

        /** Dashboard backend */
        private val dashboardRetrofit: Retrofit by lazy {
            Retrofit.Builder()
                .baseUrl(System.getProperty("eaaccess.dashboard.url", "https://dashboard.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
        }

        /** API2Trade backend */
        private val api2tradeRetrofit: Retrofit by lazy {
            Retrofit.Builder()
                .baseUrl(System.getProperty("eaaccess.api2trade.url", "https://trade-api.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
        }

        /**
         * Each service proxy is created once and then reused. The first access builds its Retrofit
         * and, if needed, the shared client and Gson.
         */
        val api: RoboTraderAPI by lazy {
            retrofit.create(RoboTraderAPI::class.java)
        }

        val dashboardApi: DashboardAPI by lazy {
            dashboardRetrofit.create(DashboardAPI::class.java)
        }

        val api2trade: Api2TradeAPI by lazy {
            api2tradeRetrofit.create(Api2TradeAPI::class.java)
        }
    }
}
