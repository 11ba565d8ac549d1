package com.pelnevio.eaaccess

/**
 * Signals go first; if that delete throws, stored logs remain.
 */
suspend fun ControlService.clearLicenceData(){
 //delete stored signals
    rtRepository.deleteSignals()
 //delete stored logs
    rtRepository.deleteLogs()

}
