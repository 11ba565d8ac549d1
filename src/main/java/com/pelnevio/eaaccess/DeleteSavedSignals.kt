/*
 * Deletes saved signals through rtRepository; handleSavedSignal calls it on Dispatchers.IO.
 */
package com.pelnevio.eaaccess

suspend fun ControlService.deleteSavedSignals() {
    rtRepository.deleteSignals()
}
