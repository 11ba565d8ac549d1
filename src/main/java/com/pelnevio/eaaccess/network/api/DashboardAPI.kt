package com.pelnevio.eaaccess.network.api

import com.pelnevio.eaaccess.network.module.DashboardAuthLicenseBody
import com.pelnevio.eaaccess.network.module.DashboardCheckEmailBody
import com.pelnevio.eaaccess.network.module.DashboardCheckEmailResponse
import com.pelnevio.eaaccess.network.module.DashboardConfigResponse
import com.pelnevio.eaaccess.network.module.MT5ConnectedBody

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Dashboard backend.
 */
interface DashboardAPI {

    /**
     * Check whether an email is licensed.
     */
    @POST("api/v1/check-email")
    suspend fun checkEmail(@Body body: DashboardCheckEmailBody): Response<DashboardCheckEmailResponse>

    /**
     * Authorize a license against the dashboard.
     */
    @POST("api/v1/auth-license")
    suspend fun authLicense(@Body body: DashboardAuthLicenseBody): Response<DashboardConfigResponse>

    /**
     * Report that MT5 login succeeded for the given account.
     */
    @POST("api/v1/mt5-connected")
    suspend fun reportMT5Connected(@Body body: MT5ConnectedBody): Response<ResponseBody>
}
