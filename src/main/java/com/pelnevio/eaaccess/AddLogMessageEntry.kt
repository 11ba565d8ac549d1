package com.pelnevio.eaaccess

import com.pelnevio.eaaccess.network.module.log

/**
 * Wraps id and msg with log() and passes the entry to rtRepository.insertLog.
 */
suspend fun ControlService.addLogMessageEntry(id: Int, msg:String){
    rtRepository.insertLog(log(id, msg))
}
