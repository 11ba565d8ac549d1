package com.pelnevio.eaaccess

import com.pelnevio.eaaccess.network.module.log

/**
 * Wraps id and msg with log() and passes the entry to rtRepository.upsetLog.
 */
suspend fun ControlService.addLogMessageEntry(id: Int, msg:String){
    rtRepository.upsetLog(log(id, msg))
}
