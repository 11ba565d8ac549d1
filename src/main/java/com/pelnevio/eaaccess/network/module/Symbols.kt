package com.pelnevio.eaaccess.network.module

/** The RoboTrader backend's answer to symbols/. */
data class Symbols(
    val symbols: List<Symbol>
)
