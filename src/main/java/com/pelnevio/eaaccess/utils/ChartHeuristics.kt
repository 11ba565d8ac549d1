/*
 * Turns precomputed chart statistics into a labelled trading read: bias, trend, volatility,
 * momentum, a BUY/SELL/WAIT action with a strength, a confidence score, and prose. buildInsights
 * sorts each statistic against fixed thresholds. It derives the action from the bias, and grades
 * the strength by whether slope and momentum agree with that action. It then uses pickSeed to hash
 * the inputs and choose wording from the template tables, filling placeholders through
 * interpolate. No state is kept between calls, so equal stats always produce equal output, text
 * included.
 */
package com.pelnevio.eaaccess.utils

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object ChartHeuristics {

    /**
     * Result of buildInsights. The string fields hold fixed vocabularies: bias is bullish, bearish
     * or neutral, and trend is up, down or sideways. bullishPercent plus bearishPercent is always
     * 100, and confidence is clamped to 10..96. levels is copied straight from the input.
     */
    data class ChartInsights(
        val bias: String,
        val trend: String,
        val volatility: String,
        val momentum: String,
        val bullishPercent: Int,
        val bearishPercent: Int,
        val confidence: Int,
        val signalAction: String,
        val signalStrength: String,
        val signalHeadline: String,
        val signalRationale: String,
        val summary: String,
        val bullets: List<String>,
        val levels: List<Double>,
    )

    /**
     * Input to buildInsights. The sign of leftBias and rightBias is read as direction, and
     * momentum comes from the change between them.
     */
    data class RawStats(
        val greenCount: Int,
        val redCount: Int,
        val totalSampled: Int,
        val slope: Double,
        val spreadVariance: Double,
        val leftBias: Double,
        val rightBias: Double,
        val levels: List<Double>,
    )

    fun buildInsights(stats: RawStats): ChartInsights {
        val green = stats.greenCount
        val red = stats.redCount
        val slope = stats.slope
        val variance = stats.spreadVariance

        /**
         * The floor of 1 prevents division by zero. With no candles the ratio is 0, so the read is
         * 0% bullish and the bias comes out bearish.
         */
        val total = max(1, green + red)
        val greenRatio = green.toDouble() / total.toDouble()
        /**
         * Example: 2 green and 1 red give a ratio of 0.667, so 67% bullish and 33% bearish.
         * Deriving bearish by subtraction keeps the pair summing to 100 despite rounding.
         */
        val bullishPercent = (100 * greenRatio).roundToInt()
        val bearishPercent = 100 - bullishPercent

        /**
         * The thresholds are strict, so a slope of exactly 0.15 or -0.15 still counts as sideways.
         */
        val trend = when {
            slope > 0.15 -> "up"
            slope < -0.15 -> "down"
            else -> "sideways"
        }

        /**
         * Exactly 0.6 reads as moderate and exactly 0.3 reads as low.
         */
        val volatility = when {
            variance > 0.6 -> "high"
            variance > 0.3 -> "moderate"
            else -> "low"
        }

        /**
         * A shift smaller than 0.15 in size is stable. Otherwise momentum is strengthening only
         * when the shift points the same way as rightBias's sign. Example: left 0.1 and right 0.4
         * give a shift of 0.3 with right positive, which is strengthening. Left 0.4 and right 0.1
         * give -0.3 with right positive, which is weakening. A rightBias of exactly 0 is always
         * weakening.
         */
        val momentumShift = stats.rightBias - stats.leftBias
        val momentum = when {
            abs(momentumShift) < 0.15 -> "stable"
            momentumShift > 0 && stats.rightBias > 0 -> "strengthening"
            momentumShift < 0 && stats.rightBias < 0 -> "strengthening"
            else -> "weakening"
        }

        /**
         * Neutral needs both a green ratio within 0.01 of one half and a slope under 0.08. An
         * exact 5/5 split with slope 0.1 fails the flat test, matches neither ratio branch, and
         * falls to the slope sign, giving bullish.
         */
        val nearEven = abs(greenRatio - 0.5) < 0.01
        val flatSlope = abs(slope) < 0.08
        val bias = when {
            nearEven && flatSlope -> "neutral"
            greenRatio > 0.5 -> "bullish"
            greenRatio < 0.5 -> "bearish"
            slope >= 0 -> "bullish"
            else -> "bearish"
        }

        /**
         * Action maps one-to-one from bias, so WAIT occurs only for neutral.
         */
        val action = when (bias) {
            "bullish" -> "BUY"
            "bearish" -> "SELL"
            else -> "WAIT"
        }

        /**
         * The ±0.05 dead zone means a slope in [-0.05, 0.05] neither agrees nor contradicts. For
         * WAIT both flags are false.
         */
        val slopeAgrees = (action == "BUY" && slope > 0.05) || (action == "SELL" && slope < -0.05)
        val slopeContradicts = (action == "BUY" && slope < -0.05) || (action == "SELL" && slope > 0.05)
        /**
         * Support needs rightBias beyond ±0.1 in the action's direction and strengthening
         * momentum, so WAIT never qualifies.
         */
        val momentumSupports =
            (action == "BUY" && stats.rightBias > 0.1 && momentum == "strengthening") ||
            (action == "SELL" && stats.rightBias < -0.1 && momentum == "strengthening")

        /**
         * WAIT is always weak, so the bucket built below is one of the seven keys present in
         * HEADLINES and RATIONALES.
         */
        val strength = when {
            action == "WAIT" || slopeContradicts -> "weak"
            slopeAgrees && momentumSupports -> "strong"
            else -> "moderate"
        }

        val biasLabel = when (bias) {
            "bullish" -> "Bullish"
            "bearish" -> "Bearish"
            else -> "Balanced"
        }
        val trendLabel = when (trend) {
            "up" -> "uptrend"
            "down" -> "downtrend"
            else -> "sideways range"
        }

        /**
         * One seed feeds every pick, and salts 0–3 offset each table. Example: seed 10 picks
         * headline (10+0) mod 6 = 4, rationale 11 mod 6 = 5, volatility note 12 mod 3 = 0 and
         * summary 13 mod 4 = 1.
         */
        val seed = pickSeed(stats)
        val bucket = "$action-$strength"
        val headline = pickFrom(HEADLINES[bucket] ?: HEADLINES["WAIT-weak"]!!, seed, 0)
        val rationaleTpl = pickFrom(RATIONALES[bucket] ?: RATIONALES["WAIT-weak"]!!, seed, 1)
        /**
         * volatility is always one of the three VOL_NOTES keys, so this lookup finds a list.
         */
        val volNoteTpl = pickFrom(VOL_NOTES[volatility]!!, seed, 2)
        val summaryTpl = pickFrom(SUMMARIES, seed, 3)

        /**
         * Keys must match the brace names used in RATIONALES and SUMMARIES, because interpolate
         * blanks any name it cannot find.
         */
        val vars = mapOf(
            "bullishPercent" to bullishPercent.toString(),
            "bearishPercent" to bearishPercent.toString(),
            "biasLabel" to biasLabel,
            "trendLabel" to trendLabel,
            "momentum" to momentum,
            "volatility" to volatility,
        )
        /**
         * The volatility note and the headline are used as picked, without interpolation, since
         * neither table contains placeholders.
         */
        val rationale = interpolate(rationaleTpl, vars) + " " + volNoteTpl
        val summary = interpolate(summaryTpl, vars)

        /**
         * Example BUY with slope 0.4, 70% bullish, agreeing slope and supporting momentum: 55 + 10
         * = 65, then bias extremity 20/50 = 0.4 adds 12 for 77, then +8 and +6 give 91.
         */
        var confidence = 55.0
        confidence += abs(slope) * 25.0
        val biasExtremity = abs(bullishPercent - 50) / 50.0
        confidence += 30.0 * biasExtremity
        if (slopeAgrees) confidence += 8.0
        if (slopeContradicts) confidence -= 20.0
        if (momentumSupports) confidence += 6.0
        /**
         * The cap is applied after all adjustments, so a neutral read never scores above 40
         * whatever its slope.
         */
        if (action == "WAIT") confidence = min(confidence, 40.0)
        /**
         * Clamped to 10..96. Example: a BUY at 52% against slope -0.6 gives 55 + 15 + 1.2 − 20 =
         * 51.2, which rounds to 51.
         */
        val confidenceInt = max(10, min(96, confidence.roundToInt()))

        /**
         * Bullet order is fixed: mix, structure, volatility, momentum.
         */
        val bullets = listOf(
            "Candle mix: $bullishPercent% bullish, $bearishPercent% bearish",
            "Structure: ${if (trend == "up") "Uptrend" else if (trend == "down") "Downtrend" else "Sideways range"}",
            "Volatility: $volatility",
            "Momentum: $momentum",
        )

        return ChartInsights(
            bias = bias,
            trend = trend,
            volatility = volatility,
            momentum = momentum,
            bullishPercent = bullishPercent,
            bearishPercent = bearishPercent,
            confidence = confidenceInt,
            signalAction = action,
            signalStrength = strength,
            signalHeadline = headline,
            signalRationale = rationale,
            summary = summary,
            bullets = bullets,
            levels = stats.levels,
        )
    }

    // Deterministic hash of the stats so the same chart always picks the same wording.
    private fun pickSeed(stats: RawStats): Int {
        // Scaling by 1000 before rounding means slopes closer than about 0.0005 can hash alike.
        val s = (stats.slope * 1000.0).roundToInt()
        val v = (stats.spreadVariance * 777.0).roundToInt()
        val g = stats.greenCount
        val r = stats.redCount
        // Biases are shifted by +1 before scaling, so values near -1 map near 0 rather than to
        // negatives.
        val lb = ((stats.leftBias + 1.0) * 500.0).roundToInt()
        val rb = ((stats.rightBias + 1.0) * 500.0).roundToInt()
        // Each field gets its own odd multiplier before the xor, so swapping green and red counts
        // usually changes the hash.
        var h = (s * 13) xor (v * 17) xor (g * 23) xor (r * 29) xor (lb * 31) xor (rb * 37)
        // Folds the high 16 bits into the low ones, so the small modulo in pickFrom also reflects
        // the high bits.
        h = h xor (h ushr 16)
        // Clearing the sign bit keeps the seed non-negative.
        return h and 0x7fffffff
    }

    /**
     * Adding a salt to a seed near Int.MAX_VALUE can overflow to a negative number. floorMod still
     * returns an index in 0 until size. An empty list would make floorMod throw, and every table
     * here is non-empty.
     */
    private fun <T> pickFrom(arr: List<T>, seed: Int, salt: Int): T {
        val idx = Math.floorMod(seed + salt, arr.size)
        return arr[idx]
    }

    /**
     * Each {word} placeholder is replaced by its value from vars, and unknown names become empty.
     * Text without braces passes through unchanged.
     */
    private fun interpolate(tpl: String, vars: Map<String, String>): String {
        return tpl.replace(Regex("\\{(\\w+)\\}")) { match ->
            vars[match.groupValues[1]] ?: ""
        }
    }

    /**
     * Keyed by "action-strength" to match the bucket built in buildInsights, with six headlines
     * per key.
     */
    private val HEADLINES = mapOf(
        "BUY-strong" to listOf(
            "BUY SIGNAL", "LONG ENTRY", "BULLISH BREAKOUT",
            "UPSIDE MOMENTUM", "STRONG LONG", "RIDE THE TREND",
        ),
        "BUY-moderate" to listOf(
            "BUY BIAS", "LONG SETUP", "BULLISH LEAN",
            "TENTATIVE LONG", "BUY THE DIP", "UPSIDE BIAS",
        ),
        "BUY-weak" to listOf(
            "CAUTIOUS LONG", "BUY — EXHAUSTION RISK", "LOW-CONVICTION LONG",
            "MIXED BULLISH", "BUY WITH CAUTION", "FADING LONG",
        ),
        "SELL-strong" to listOf(
            "SELL SIGNAL", "SHORT ENTRY", "BEARISH BREAKDOWN",
            "DOWNSIDE MOMENTUM", "STRONG SHORT", "FADE THE RALLY",
        ),
        "SELL-moderate" to listOf(
            "SELL BIAS", "SHORT SETUP", "BEARISH LEAN",
            "TENTATIVE SHORT", "SELL THE RIP", "DOWNSIDE BIAS",
        ),
        "SELL-weak" to listOf(
            "CAUTIOUS SHORT", "SELL — EXHAUSTION RISK", "LOW-CONVICTION SHORT",
            "MIXED BEARISH", "SELL WITH CAUTION", "FADING SHORT",
        ),
        "WAIT-weak" to listOf(
            "NO CLEAN EDGE", "RANGE-BOUND", "SIT ON HANDS",
            "NO SIGNAL", "INDECISIVE TAPE", "WAIT FOR BREAK",
        ),
    )

    /**
     * Same keys as HEADLINES, six per key. Placeholders are limited to bullishPercent,
     * bearishPercent and momentum.
     */
    private val RATIONALES = mapOf(
        "BUY-strong" to listOf(
            "Buyers are clearly in control — {bullishPercent}% of candles are green and structure is climbing with {momentum} momentum. Bias and slope are aligned, ride the move.",
            "Clean uptrend backed by a {bullishPercent}/{bearishPercent} bullish majority; every pullback is being bought. This is as textbook as a long gets.",
            "Demand is stacking — {bullishPercent}% green candles on a confirmed uptrend leaves dip-buyers firmly in control. Momentum is {momentum}.",
            "Bulls own the tape. {bullishPercent}% bullish candles, rising highs, and {momentum} momentum behind the push — clean long setup.",
            "Pixel read is stacked bullish: {bullishPercent}% green, slope rising, momentum {momentum}. Trend-followers get paid here.",
            "Strong long conditions — {bullishPercent}% bullish dominance, expanding uptrend, and buyers pressing on every dip.",
        ),
        "BUY-moderate" to listOf(
            "{bullishPercent}% of candles are green, which tilts bias to the upside, though slope is flat enough that this reads as a lean, not a breakout.",
            "Bullish lean with a {bullishPercent}/{bearishPercent} candle mix — the idea is right, but wait for a clean higher-low before pressing.",
            "Buyers have the edge ({bullishPercent}% green candles), but structure is not fully confirming yet. Momentum is {momentum}.",
            "The tape leans long: {bullishPercent}% bullish candles on an unresolved slope. Conviction is moderate until the trend kicks in.",
            "There is a bullish bias baked into the candles ({bullishPercent}%); without a strong slope this is a graze long, not a pound-the-table long.",
            "Buyers hold the balance at {bullishPercent}% of candles — call it bullish, but size accordingly until slope confirms.",
        ),
        "BUY-weak" to listOf(
            "Candle count leans bullish ({bullishPercent}% green), but slope is actually rolling over — classic exhaustion risk. Treat longs as counter-trend.",
            "Bullish candle majority ({bullishPercent}%) on a downward slope reads like late longs getting trapped. Wait for confirmation before pressing.",
            "{bullishPercent}% green candles contradict a downward-sloping structure — possible reversal brewing, not a clean long. Manage risk tightly.",
            "Green candle count is high ({bullishPercent}%) but structure is breaking lower. Longs here are fighting the slope.",
            "The candle mix says buy ({bullishPercent}% green), the slope says otherwise. Conflicts like this usually resolve against the latecomers.",
            "Bullish participation ({bullishPercent}%) on a bearish slope — either bulls overwhelm the structure or buyers get squeezed out. Low-conviction setup.",
        ),
        "SELL-strong" to listOf(
            "Sellers are dictating the tape — {bearishPercent}% of candles are red and structure is rolling over with {momentum} momentum. Fade every bounce.",
            "Clean downtrend backed by a {bearishPercent}/{bullishPercent} bearish majority; every rally is being sold into. Textbook short setup.",
            "Supply is hitting bounces — {bearishPercent}% red candles on a confirmed downtrend leaves sellers firmly in control. Momentum is {momentum}.",
            "Bears own the tape. {bearishPercent}% bearish candles, lower lows, and {momentum} momentum pushing the move — clean short setup.",
            "Pixel read is stacked bearish: {bearishPercent}% red, slope falling, momentum {momentum}. Trend-followers get paid on the short side.",
            "Strong short conditions — {bearishPercent}% bearish dominance, expanding downtrend, and sellers pressing on every bounce.",
        ),
        "SELL-moderate" to listOf(
            "{bearishPercent}% of candles are red, which tilts bias to the downside, though slope is flat enough that this reads as a lean, not a breakdown.",
            "Bearish lean with a {bearishPercent}/{bullishPercent} candle mix — the idea is right, but wait for a clean lower-high before shorting.",
            "Sellers have the edge ({bearishPercent}% red candles), but structure is not fully confirming yet. Momentum is {momentum}.",
            "The tape leans short: {bearishPercent}% bearish candles on an unresolved slope. Conviction is moderate until the trend kicks in.",
            "There is a bearish bias baked into the candles ({bearishPercent}%); without a strong slope this is a graze short, not a full commit.",
            "Sellers hold the balance at {bearishPercent}% of candles — call it bearish, but size accordingly until slope confirms.",
        ),
        "SELL-weak" to listOf(
            "Candle count leans bearish ({bearishPercent}% red), but slope is actually rising — classic exhaustion risk. Treat shorts as counter-trend.",
            "Bearish candle majority ({bearishPercent}%) on an upward slope reads like late shorts getting squeezed. Wait for confirmation.",
            "{bearishPercent}% red candles contradict an upward-sloping structure — possible reversal brewing, not a clean short. Manage risk tightly.",
            "Red candle count is high ({bearishPercent}%) but structure is pushing higher. Shorts here are fighting the slope.",
            "The candle mix says sell ({bearishPercent}% red), the slope says otherwise. These conflicts usually resolve against the latecomers.",
            "Bearish participation ({bearishPercent}%) on a bullish slope — either bears overwhelm the structure or sellers get covered out. Low-conviction setup.",
        ),
        "WAIT-weak" to listOf(
            "Candle mix is practically 50/50 ({bullishPercent}/{bearishPercent}) on a flat slope — no clean edge for either side. Patience pays here.",
            "Buyers and sellers are evenly matched ({bullishPercent}% / {bearishPercent}%) and structure is sideways. Sit on hands until the market picks a side.",
            "Tape is in equilibrium at {bullishPercent}/{bearishPercent} with no directional slope. Wait for a range break before committing.",
            "Nothing resolves: {bullishPercent}/{bearishPercent} candle split, flat structure. This is a do-nothing chart.",
            "Neither side is winning — {bullishPercent}/{bearishPercent} mix on a flat slope. Step aside until one takes control.",
            "Perfect indecision: {bullishPercent}/{bearishPercent} candles, flat structure, no reason to force a trade.",
        ),
    )

    /**
     * Keyed by the three volatility labels buildInsights can produce, three notes each.
     */
    private val VOL_NOTES = mapOf(
        "low" to listOf(
            "Volatility is low — tight stops are workable.",
            "Range is compressed — keep risk close.",
            "Quiet tape — stops can sit tight.",
        ),
        "moderate" to listOf(
            "Moderate volatility — standard stop placement.",
            "Range is normal — size as usual.",
            "Volatility is in the neutral zone — no special adjustments.",
        ),
        "high" to listOf(
            "High volatility — widen stops and size down.",
            "Range is wide — give stops room and cut size.",
            "Volatile tape — reduce size and respect the noise.",
        ),
    )

    /**
     * Four templates interpolated with the full vars map. Only these use biasLabel, trendLabel and
     * volatility.
     */
    private val SUMMARIES = listOf(
        "{biasLabel} candle majority ({bullishPercent}% green / {bearishPercent}% red) on a {trendLabel} with {volatility} volatility. Momentum is {momentum}.",
        "Candle split sits at {bullishPercent}/{bearishPercent} ({biasLabel} lean). Structure is a {trendLabel}, volatility reads {volatility}, momentum {momentum}.",
        "{trendLabel} backdrop with {bullishPercent}% bullish candles vs {bearishPercent}% bearish. Volatility {volatility}, momentum {momentum}.",
        "{biasLabel} tape ({bullishPercent}/{bearishPercent} candle mix) on a {trendLabel}. {volatility} volatility, {momentum} momentum.",
    )
}
