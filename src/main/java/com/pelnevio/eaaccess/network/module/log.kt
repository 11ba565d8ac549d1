package com.pelnevio.eaaccess.network.module

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One line of the service's console, kept so that it can be shown again. */
@Entity(tableName = "logs")
data class log(
    val id: Int,
    val msg: String,
    @PrimaryKey(autoGenerate = true) val rowId: Long = 0
)
