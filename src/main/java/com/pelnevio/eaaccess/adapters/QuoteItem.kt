/*
 * Immutable row for one quoted instrument: name, description, category and active flag are
 * required, and the trading fields default to null or 0.
 */
package com.pelnevio.eaaccess.adapters

data class QuoteItem(
    val name: String,
    val description: String,
    val category: String,
    val isActive: Boolean,
    val lotSize: Double? = null,
    val platform: String? = null,
    val direction: String? = null,
    val symbolId: Int = 0,
    val bid: Double? = null,
    val ask: Double? = null,
    val spread: Double? = null,
    val dailyChange: Double? = null
)
