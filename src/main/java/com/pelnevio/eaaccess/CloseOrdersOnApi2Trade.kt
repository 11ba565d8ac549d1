/*
 * Sends one close request for each JSON order in turn, and every request carries the same uuid.
 */
package com.pelnevio.eaaccess

import android.util.Log
import com.pelnevio.eaaccess.network.api.RetrofitInstance
import com.pelnevio.eaaccess.network.module.MT5TradeRequest
import org.json.JSONArray

suspend fun closeOrdersOnApi2Trade(arr: JSONArray, uuid: String) {


    for (i in 0 until arr.length()) {
        // An element that is not a JSON object throws here, outside the try, and stops the
        // remaining orders.
        val o = arr.getJSONObject(i)
            try {
                RetrofitInstance.api2trade.sendTrade(
                    MT5TradeRequest(
                        id = uuid,
                        action = "close",
                        ticket = o.getInt("ticket"),
                        lots = o.getDouble("lots")
                    )
                )
            }catch (e:Exception){
                // A failed request or a missing ticket or lots key is only logged, and the loop
                // goes on to the next order.
                Log.e("Api2Trade", "Close error: ${e.message}")
            }
    }
}
