package com.pelnevio.eaaccess.network.module

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A trading signal, as the RoboTrader feed and the MQTT broker send it and as it is stored locally.
 */
@Entity(tableName = "signals")
data class Signal(
    @PrimaryKey val id: Int,
    val action: String,
    val asset: String,
    val latestupdate: String,
    val price: String,
    val sl: String,
    val time: String,
    val tp: String,
    val lotSize: Double? = null,
    val platform: String? = null,
    val used: Boolean = false
)
