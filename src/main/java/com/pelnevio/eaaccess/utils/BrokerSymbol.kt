/*
 * Holds one tradable symbol's name, readable description and category label.
 */
package com.pelnevio.eaaccess.utils

data class BrokerSymbol(val name: String, val description: String, val category: String)
