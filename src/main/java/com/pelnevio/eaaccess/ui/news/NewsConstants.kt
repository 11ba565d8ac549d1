/*
 * Holds fixed lookup data and helpers for the news screen. The data are four market sessions with
 * UTC hour ranges and a currency-to-country table. The helpers turn a country or currency code
 * into a flag emoji and an impact level into a hex colour. isSessionActive reads the current UTC
 * hour on each call, so its answer depends on when it is called.
 */
package com.pelnevio.eaaccess.ui.news

object NewsConstants {

    // ── Market sessions ──────────────────────────────────────────────────
    // Times are in UTC
    val SESSIONS = listOf(
        MarketSession("Sydney",    "AU", 22, 7),   // 22:00 – 07:00 UTC
        MarketSession("Tokyo",     "JP",  0, 9),   //  0:00 – 09:00 UTC
        MarketSession("London",    "GB",  8, 17),  //  8:00 – 17:00 UTC
        MarketSession("New York",  "US", 13, 22)   // 13:00 – 22:00 UTC
    )

    // ── Currency → country-code map ──────────────────────────────────────
    private val CURRENCY_TO_COUNTRY: Map<String, String> = mapOf(
        "USD" to "US", "EUR" to "EU", "GBP" to "GB", "JPY" to "JP",
        "AUD" to "AU", "CAD" to "CA", "CHF" to "CH", "NZD" to "NZ",
        "CNY" to "CN", "SEK" to "SE", "NOK" to "NO", "DKK" to "DK",
        "SGD" to "SG", "HKD" to "HK", "ZAR" to "ZA", "MXN" to "MX",
        "PLN" to "PL", "HUF" to "HU", "CZK" to "CZ", "INR" to "IN",
        "BRL" to "BR", "KRW" to "KR", "TRY" to "TR", "RUB" to "RU"
    )

    /**
     * Builds a flag from two regional indicator symbols; only the first two characters are used,
     * and shorter input gets the fallback.
     */
    fun countryToFlag(countryCode: String): String {
        if (countryCode.length < 2) return "⛳"
        val cc = countryCode.uppercase()
        // Map each letter to its regional indicator symbol
        val a = Character.toChars(cc[0].code - 0x41 + 0x1F1E6)
        // Worked example: 'U' is 0x55, and 0x55 - 0x41 = 20, so 20 + 0x1F1E6 = 0x1F1FA; toChars
        // returns a surrogate pair because the code point is above 0xFFFF.
        val b = Character.toChars(cc[1].code - 0x41 + 0x1F1E6)
        return String(a) + String(b)
    }

    fun currencyFlag(currency: String): String {
        // Lookup ignores case, and a currency absent from the table, such as XAU, gets the
        // fallback instead of a flag.
        val cc = CURRENCY_TO_COUNTRY[currency.uppercase()] ?: return "⛳"
        return countryToFlag(cc)
    }

    // ── Impact →  colour ─────────────────────────────────────────────────
    fun impactColor(impact: String): String {
        // Lowercasing makes HIGH and High match; holiday and unknown levels both get grey.
        return when (impact.lowercase()) {
            "high"    -> "#FF4444"
            "medium"  -> "#FFD700"
            "low"     -> "#00FF88"
            "holiday" -> "#888888"
            else      -> "#888888"
        }
    }

    // ── Session open/close detection (UTC) ───────────────────────────────
    fun isSessionActive(session: MarketSession): Boolean {
        val utcCal = java.util.Calendar.getInstance(
            java.util.TimeZone.getTimeZone("UTC")
        )
        val hour = utcCal.get(java.util.Calendar.HOUR_OF_DAY)
        // When the open hour is after the close hour the session spans midnight: Sydney (22, 7) is
        // open at hour 23 and hour 5 but closed at 10. Close hours are exclusive, so London (8,
        // 17) is closed at 17.
        return if (session.openUTC < session.closeUTC) {
            hour in session.openUTC until session.closeUTC
        } else {
            hour >= session.openUTC || hour < session.closeUTC
        }
    }
}
