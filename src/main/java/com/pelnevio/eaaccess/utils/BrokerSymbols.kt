/*
 * Keeps a fixed table of broker symbols and classifies or describes raw symbol strings against it.
 * Both lookups first pass the input through base, so broker suffixes and letter case do not affect
 * matching. categorize picks a category from prefix, currency-pair and index-key rules without
 * consulting SYMBOLS. describe searches SYMBOLS by name and returns an empty string on a miss.
 * Nothing is mutable, so calls can come in any order.
 */
package com.pelnevio.eaaccess.utils

object BrokerSymbols {

    /**
     * Category labels in the same order as the blocks of SYMBOLS below; categorize can also return
     * "Other", which is not listed here.
     */
    val CATEGORIES = listOf("", "Indices", "Metals")

    /**
     * Ordered table that describe scans front to back, so if two names match after trimming and
     * upper-casing, the earlier entry's description wins.
     */
    val SYMBOLS = listOf(
        BrokerSymbol("AUDCAD",       "Australian Dollar vs Canadian Dollar",      ""),
        BrokerSymbol("",       "Australian Dollar vs Swiss Franc",          ""),
        BrokerSymbol("",       "Australian Dollar vs Japanese Yen",         ""),
        BrokerSymbol("",       "Australian Dollar vs New Zealand Dollar",   ""),
        BrokerSymbol("",       "Australian Dollar vs Singapore Dollar",     ""),
        BrokerSymbol("AUDUSD",       "Australian Dollar vs US Dollar",            ""),
        BrokerSymbol("CADCHF",       "Canadian Dollar vs Swiss Franc",            ""),
        BrokerSymbol("CADJPY",       "Canadian Dollar vs Japanese Yen",           ""),
        BrokerSymbol("",       "Swiss Franc vs Japanese Yen",               ""),
        BrokerSymbol("EURAUD",       "Euro vs Australian Dollar",                 ""),
        BrokerSymbol("EURCAD",       "Euro vs Canadian Dollar",                   ""),
        BrokerSymbol("",       "Euro vs Swiss Franc",                       ""),
        BrokerSymbol("",       "Euro vs Czech Koruna",                      ""),
        BrokerSymbol("",       "Euro vs Danish Krone",                      ""),
        BrokerSymbol("",       "Euro vs Great Britain Pound",               ""),
        BrokerSymbol("",       "Euro vs Hong Kong Dollar",                  ""),
        BrokerSymbol("",       "Euro vs Hungarian Forint",                  ""),
        BrokerSymbol("",       "Euro vs Japanese Yen",                      ""),
        BrokerSymbol("",       "Euro vs Mexican Peso",                      ""),
        BrokerSymbol("",       "Euro vs New Zealand Dollar",                ""),
        BrokerSymbol("EURSEK",       "Euro vs Swedish Krona",                     ""),
        BrokerSymbol("EURUSD",       "Euro vs US Dollar",                         ""),
        BrokerSymbol("",       "Euro vs South African Rand",                ""),
        BrokerSymbol("",       "Great Britain Pound vs Australian Dollar",  ""),
        BrokerSymbol("",       "Great Britain Pound vs Canadian Dollar",    ""),
        BrokerSymbol("",       "Great Britain Pound vs Swiss Franc",        ""),
        BrokerSymbol("",       "Great Britain Pound vs Danish Krone",       ""),
        BrokerSymbol("",       "Great Britain Pound vs Japanese Yen",       ""),
        BrokerSymbol("",       "Great Britain Pound vs Mexican Peso",       ""),
        BrokerSymbol("",       "Great Britain Pound vs New Zealand Dollar", ""),
        BrokerSymbol("",       "Great Britain Pound vs Polish Zloty",       ""),
        BrokerSymbol("",       "Great Britain Pound vs Swedish Krona",      ""),
        BrokerSymbol("",       "Great Britain Pound vs Singapore Dollar",   ""),
        BrokerSymbol("",       "Great Britain Pound vs US Dollar",          ""),
        BrokerSymbol("",       "Great Britain Pound vs South African Rand", ""),
        BrokerSymbol("",       "New Zealand Dollar vs Canadian Dollar",     ""),
        BrokerSymbol("",       "New Zealand Dollar vs Swiss Franc",         ""),
        BrokerSymbol("",       "New Zealand Dollar vs Japanese Yen",        ""),
        BrokerSymbol("",       "New Zealand Dollar vs Singapore Dollar",    ""),
        BrokerSymbol("",       "New Zealand Dollar vs US Dollar",           ""),
        BrokerSymbol("",       "Singapore Dollar vs Japanese Yen",          ""),
        BrokerSymbol("USDCAD",       "US Dollar vs Canadian Dollar",              ""),
        BrokerSymbol("",       "US Dollar vs Swiss Franc",                  ""),
        BrokerSymbol("",       "US Dollar vs Chinese Renminbi",             ""),
        BrokerSymbol("",       "US Dollar vs Czech Koruna",                 ""),
        BrokerSymbol("",       "US Dollar vs Danish Krone",                 ""),
        BrokerSymbol("",       "US Dollar vs Hong Kong Dollar",             ""),
        BrokerSymbol("",       "US Dollar vs Hungarian Forint",             ""),
        BrokerSymbol("",       "US Dollar vs Japanese Yen",                 ""),
        BrokerSymbol("",       "US Dollar vs Mexican Peso",                 ""),
        BrokerSymbol("",       "US Dollar vs Polish Zloty",                 ""),
        BrokerSymbol("",       "US Dollar vs Singapore Dollar",             ""),
        BrokerSymbol("USDZAR",       "US Dollar vs South African Rand",   ""),

        BrokerSymbol("",       "German 40 Index",                           "Indices"),
        BrokerSymbol("",       "UK 100 Index",                              "Indices"),
        BrokerSymbol("",       "US Dow Jones Index",                        "Indices"),
        BrokerSymbol("",       "US 500 Index Cash",                         "Indices"),
        BrokerSymbol(".USTECH.",       "",                            "Indices"),
        BrokerSymbol("",       "OIL vs US Dollar",                          "Indices"),

        BrokerSymbol("XAGEUR",       "Silver vs EUR",                             "Metals"),
        BrokerSymbol("XAGUSD",       "Silver vs US Dollar",                       "Metals"),
        BrokerSymbol("",       "",                                    "Metals"),
        BrokerSymbol("",       "Gold vs US Dollar",                         "Metals"),
        BrokerSymbol("XPTUSD",       "Platinum vs US Dollar",                     "Metals"),
    )

    /**
     * Codes accepted as either half of a six-letter pair in categorize.
     */
    private val CURRENCIES = setOf(
        "","","","","","","","","","",
        "","","","","","","","","",""
    )

    /**
     * Fragments matched anywhere inside the base symbol, not just at its start; order does not
     * matter because any only asks whether one matches.
     */
    private val INDEX_KEYS = listOf(
        "","","","","",
        "","","","","",
        "","","","","",
        "","","","","",
        "","","",""
    )

    // Upper-cased symbol without the broker suffix after '.'
    private fun base(symbol: String): String =
        symbol.trimStart(*charArrayOf()).substringBefore('.').uppercase()

    /**
     * The when branches are tried top to bottom and the first true one decides, so the metal
     * prefixes take precedence over the currency-pair test, and both over the index keys.
     */
    fun categorize(symbol: String): String {
        val b = base(symbol)
        return when {
            // Prefix tests on the base symbol; any one matching classifies it as a metal.
            b.startsWith("")   ||
            b.startsWith("")   ||
            b.startsWith("") ||
            b.startsWith("")   -> "Metals"
            // The base must be exactly six characters. For EURUSD.pro the base EURUSD splits into
            // EUR via take(3) and USD via drop(3), and each half is looked up in CURRENCIES. A
            // seven-letter base never passes, even if it starts with a pair.
            b.length == 6
                && b.take(3) in CURRENCIES
                && b.drop(3) in CURRENCIES -> ""
            // Reached only when neither earlier branch matched.
            INDEX_KEYS.any { b.contains(it) } -> "Indices"
            else                              -> "Other"
        }
    }

    fun describe(symbol: String): String {
        // The input is cut at '.' here, but the table names on the next line are only trimmed and
        // upper-cased, not cut.
        val b = base(symbol)
        // firstOrNull keeps the earliest match in SYMBOLS order, and the elvis operator turns a
        // miss into the empty fallback.
        return SYMBOLS.firstOrNull { it.name.trim(*charArrayOf()).uppercase() == b }?.description ?: ""
    }
}
