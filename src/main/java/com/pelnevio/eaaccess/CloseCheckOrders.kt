/*
 * Runs the order-closing loop on the IO dispatcher and suspends until all close requests finish.
 */
package com.pelnevio.eaaccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

suspend fun closeCheckOrders(arr: JSONArray, uuid: String) {
    withContext(Dispatchers.IO) {
        closeOrdersOnApi2Trade(arr, uuid)
    }
}
