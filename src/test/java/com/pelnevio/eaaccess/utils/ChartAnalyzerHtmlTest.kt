/*
 * Checks the chart-analyzer page end to end by drawing a synthetic candlestick PNG, embedding it
 * as a data URL in the built page, running that page in headless Chromium and parsing the JSON the
 * page sends to its bridge. The shim replaces the Android bridge with one that leaves the message
 * in the DOM, so Chromium's DOM dump carries the result back to the test.
 */
package com.pelnevio.eaaccess.utils

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.util.Base64
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** Runs the analyzer page's script in headless Chromium (Robolectric's WebView runs none). */
class ChartAnalyzerHtmlTest {

    /**
     * A 400x200 chart in TradingView's dark colours (teal-green #089981, red #F23645) with grey grid
     * lines: 20 candles, 12 px wide in 20 px slots, climbing 7 px a slot; the left half 9 green 1
     * red, the right half 3 green 7 red.
     */
    private fun risingChartPng(): ByteArray {
        // Set before any AWT work so image drawing needs no display.
        System.setProperty("java.awt.headless", "true")
        val image = BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(0x13, 0x17, 0x22)
        g.fillRect(0, 0, 400, 200)
        g.color = Color(60, 60, 60)
        // Grey lines at y 0, 50, 100 and 150 give the analyzer non-candle colour to pass over.
        for (y in 0 until 200 step 50) g.drawLine(0, y, 399, y)
        val colours = "GGGGGGGGGRGGGRRRRRRR"
        colours.forEachIndexed { i, c ->
            g.color = if (c == 'G') Color(0x08, 0x99, 0x81) else Color(0xF2, 0x36, 0x45)
            // Candle i spans x 20i+4 to 20i+15 and its top rises 7 px a slot, from y 140 at i=0 to
            // y 7 at i=19.
            g.fillRect(i * 20 + 4, 140 - 7 * i, 12, 21)
        }
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** Loads the page with a bridge that writes its message into the DOM, and reads it back. */
    private fun analyze(dataUrl: String): JsonObject {
        val dir = Files.createTempDirectory("analyzer").toFile()
        try {
            val shim = "<script>var AndroidBridge={onMessage:function(m){var p=document.createElement('pre');" +
                "p.id='out';p.textContent=m;document.body.appendChild(p);}};</script>"
            val page = File(dir, "page.html")
            // The shim goes right after the opening head tag so the bridge exists before any page
            // script runs.
            page.writeText(ChartAnalyzerHtml.build(dataUrl).replaceFirst("<head>", "<head>$shim"))
            val process = ProcessBuilder(
                "/usr/bin/chromium", "--headless", "--no-sandbox", "--disable-gpu",
                "--disable-background-networking", "--no-first-run", "--user-data-dir=${File(dir, "profile")}",
                "--virtual-time-budget=5000", "--dump-dom", page.toURI().toString()
            ).redirectOutput(File(dir, "dom.html")).redirectError(File(dir, "stderr.txt")).start()
            if (!process.waitFor(60, TimeUnit.SECONDS)) {
                // Chromium starts child processes, so they are killed as well as the parent.
                process.descendants().forEach { it.destroyForcibly() }
                process.destroyForcibly()
                fail("chromium did not finish in 60 s")
            }
            val dom = File(dir, "dom.html").readText()
            val json = Regex("<pre id=\"out\">(.*?)</pre>", RegexOption.DOT_MATCHES_ALL).find(dom)?.groupValues?.get(1)
                ?: error("no bridge message in: ${dom.take(300)}")
            // &amp; is decoded last so an escaped ampersand is not turned into a quote.
            return JsonParser.parseString(json.replace("&quot;", "\"").replace("&amp;", "&")).asJsonObject
        } finally {
            dir.deleteRecursively()
        }
    }

    @Test
    fun pageReadsTheCandleMixAndDirectionOfAChart() {
        val dataUrl = "data:image/png;base64," + Base64.getEncoder().encodeToString(risingChartPng())
        val message = analyze(dataUrl)

        // 12 green and 8 red candles, 12 columns each.
        assertEquals(144, message["greenCount"].asInt)
        assertEquals(96, message["redCount"].asInt)
        // Every one of the 400 pixel columns is counted.
        assertEquals(400, message["totalSampled"].asInt)
        assertTrue(message["slope"].asDouble > 0.15)
        assertTrue(message["leftBias"].asDouble > 0)
        assertTrue(message["rightBias"].asDouble < 0)
        assertTrue(message["levels"].asJsonArray.size() in 1..3)

        // Bytes that are not a PNG must take the page's load-error path.
        val broken = analyze("data:image/png;base64,AAAA")
        assertEquals(true, broken["__error"].asBoolean)
        assertEquals("Could not load the image", broken["detail"].asString)
    }
}
