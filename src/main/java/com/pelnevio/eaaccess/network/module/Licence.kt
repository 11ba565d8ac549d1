package com.pelnevio.eaaccess.network.module

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An EA licence stored on the phone; phone_secret_key identifies it to the backends. */
@Entity(tableName = "licences")
data class Licence(
    @PrimaryKey val phone_secret_key: String,
    val name: String,
    val email: String,
    val owner: String?
)
