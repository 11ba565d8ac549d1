package com.pelnevio.eaaccess.network.module

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A symbol saved for one licence: what to trade on it, how big and on which platform ("MT5:N").
 */
@Entity(tableName = "symbols")
data class Symbol(
    @PrimaryKey val id: Int,
    val name: String,
    val phone_secret_key: String,
    val lotSize: Double?,
    val platform: String?,
    val action: String?
) : Serializable
