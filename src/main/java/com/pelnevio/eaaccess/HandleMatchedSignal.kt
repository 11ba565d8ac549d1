/*
 * Logs a matched signal's id, then stores it with its symbol through saveMatchedSignal.
 */
package com.pelnevio.eaaccess

import android.util.Log
import com.pelnevio.eaaccess.network.module.Signal
import com.pelnevio.eaaccess.network.module.Symbol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 suspend fun ControlService.handleMatchedSignal(mySig:Signal, mySymbol:Symbol) {
    Log.d("runnable", "got the signal" + mySig.id)
    // The repository write runs on Dispatchers.IO, and the caller resumes after it finishes.
    withContext(Dispatchers.IO){
        saveMatchedSignal(mySig, mySymbol)
    }
}
