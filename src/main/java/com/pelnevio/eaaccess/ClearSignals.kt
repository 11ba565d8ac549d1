/*
 * Deletes every stored signal through rtRepository and leaves stored logs alone.
 */
package com.pelnevio.eaaccess

suspend fun ControlService.clearSignals(){
    rtRepository.deleteSignals()

}
