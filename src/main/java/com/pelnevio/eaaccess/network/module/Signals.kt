package com.pelnevio.eaaccess.network.module

/** The RoboTrader feed's answer to signals/. */
data class Signals(
    val signals: List<Signal>
)
