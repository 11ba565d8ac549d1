/*
 * Tests the chart scanner screen without a real browser: a shadow content resolver serves one
 * readable and one failing image URI, the image picker is answered through the shadow activity,
 * and the analyzer's bridge is called directly with JSON as the page would send it. The assertions
 * then read the result card, stat rows, level overlay and gauge, or the error text; virtual time
 * gets past the delayed reveal, and one test checks that leaving mid-analysis stops it.
 */
package com.pelnevio.eaaccess.ui.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.ui.HomeActivity
import com.pelnevio.eaaccess.ui.launchHome
import com.pelnevio.eaaccess.utils.ChartAnalyzerHtml
import com.pelnevio.eaaccess.utils.ChartHeuristics
import com.pelnevio.eaaccess.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.FileNotFoundException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChartScannerFragmentTest {

    // The picked file's bytes: only passed through to the analyzer page as a data URL.
    private val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
    private val chartUri = Uri.parse("content://charts.test/chart.png")
    private val missingUri = Uri.parse("content://charts.test/missing.png")

    private lateinit var activity: HomeActivity

    /** Home's scan button, with chartUri readable and missingUri not. */
    private fun openScanner() {
        val resolver = shadowOf(ApplicationProvider.getApplicationContext<Application>().contentResolver)
        // Registered on the shared resolver before the activity starts, so every open of these
        // URIs during the test uses them; the missing one throws as an unopenable file would.
        resolver.registerInputStreamSupplier(chartUri) { png.inputStream() }
        resolver.registerInputStreamSupplier(missingUri) { throw FileNotFoundException("missing.png: open failed") }
        activity = launchHome()
        activity.findViewById<View>(R.id.scan_btn).performClick()
        // findViewById returns null until the scanner fragment's view is attached, so a non-null
        // result marks the screen as ready.
        waitUntil { activity.findViewById<View>(R.id.upload_card) != null }
    }

    /** Taps pickButton, answers the image picker with uri, then taps Analyze. */
    private fun pickAndAnalyze(pickButton: Int, uri: Uri) {
        activity.findViewById<View>(pickButton).performClick()
        // Takes the next intent started for a result from the shadow's record, the picker request
        // made by the button.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        // Delivers RESULT_OK with the URI as data to the pending request, as the picker would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        activity.findViewById<View>(R.id.analyze_btn).performClick()
    }

    /** The off-screen analyzer WebView of the scanner now on screen. */
    private fun analyzerWebView(): WebView {
        // The primary navigation fragment is the NavHost, whose child manager holds the
        // destination; first{} throws NoSuchElementException if no scanner is there.
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.first { it is ChartScannerFragment }
        val field = ChartScannerFragment::class.java.getDeclaredField("analyzerWebView").apply { isAccessible = true }
        return field.get(fragment) as WebView
    }

    private fun sendBridgeMessage(webView: WebView, json: String) {
        // The shadow keeps the objects added with addJavascriptInterface by name, so this is the
        // fragment's own bridge object.
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidBridge")
        val onMessage = bridge.javaClass.getMethod("onMessage", String::class.java).apply { isAccessible = true }
        // A real WebView exposes only annotated methods to the page.
        assertTrue(onMessage.isAnnotationPresent(JavascriptInterface::class.java))
        onMessage.invoke(bridge, json)
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun stat(rowId: Int) = activity.findViewById<View>(rowId).findViewById<TextView>(R.id.stat_value).text.toString()

    @Test
    fun pickedChartIsAnalyzedAndItsInsightsShown() {
        openScanner()
        pickAndAnalyze(R.id.upload_card, chartUri)
        val webView = analyzerWebView()
        val page = shadowOf(webView).lastLoadDataWithBaseURL
        // The expected page embeds the picked bytes as base64 under an image/jpeg data URL,
        // whatever the file's actual type.
        val dataUrl = "data:image/jpeg;base64," + java.util.Base64.getEncoder().encodeToString(png)
        assertEquals(ChartAnalyzerHtml.build(dataUrl), page.data)
        assertEquals("text/html", page.mimeType)

        // Green 14 and red 6 of 20 counted candles give the 70% bullish and 30% bearish labels
        // below.
        val message = """{"greenCount":14,"redCount":6,"totalSampled":400,"slope":0.4,"spreadVariance":0.1,
            "leftBias":0.1,"rightBias":0.6,"levels":[0.25,0.6]}"""
        sendBridgeMessage(webView, message)
        // Results are held back until the reveal time (10 to 20 s after the analysis started).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))

        // Only the headline and rationale are taken from ChartHeuristics itself; the other labels
        // are fixed expectations for these numbers.
        val expected = ChartHeuristics.buildInsights(ChartHeuristics.RawStats(14, 6, 400, 0.4, 0.1, 0.1, 0.6, listOf(0.25, 0.6)))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.results_card).visibility)
        assertEquals(expected.signalHeadline, text(R.id.signal_headline))
        assertEquals("STRONG • UPTREND • LOW VOL", text(R.id.signal_meta))
        assertEquals("70% bullish", text(R.id.mix_label_green))
        assertEquals("30% bearish", text(R.id.mix_label_red))
        assertEquals("Bullish", stat(R.id.stat_row_bias))
        assertEquals("Uptrend", stat(R.id.stat_row_structure))
        assertEquals("Low", stat(R.id.stat_row_volatility))
        assertEquals("Strengthening", stat(R.id.stat_row_momentum))
        assertEquals(expected.signalRationale, text(R.id.rationale_text))
        // Two levels: a dashed line and its tag each.
        assertEquals(4, activity.findViewById<FrameLayout>(R.id.levels_overlay).childCount)

        val gauge = activity.findViewById<ConfidenceGaugeView>(R.id.confidence_gauge)
        // The shadow canvas records text drawing calls, so event 0 is the first text the gauge
        // draws.
        val canvas = Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888))
        gauge.draw(canvas)
        assertEquals("91", shadowOf(canvas).getDrawnTextEvent(0).text)
    }

    @Test
    fun unreadableImageAndAnalyzerErrorShowTheirText() {
        openScanner()
        val error = activity.findViewById<TextView>(R.id.error_text)
        pickAndAnalyze(R.id.upload_card, missingUri)
        // Polls because the error text may be set only after queued main-looper work runs.
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("missing.png: open failed", error.text.toString())

        pickAndAnalyze(R.id.change_image_btn, chartUri)
        waitUntil { error.visibility == View.GONE }
        // An __error payload's detail is shown after the Analyzer failed prefix, and the results
        // card stays hidden.
        sendBridgeMessage(analyzerWebView(), """{"__error":true,"detail":"Could not load the image"}""")
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Analyzer failed: Could not load the image", error.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.results_card).visibility)
    }

    @Test
    fun leavingDuringAnalysisEndsItSoTheReopenedScannerIsNotLeftLoading() {
        openScanner()
        pickAndAnalyze(R.id.upload_card, chartUri)
        waitUntil { activity.findViewById<View>(R.id.phases_box).visibility == View.VISIBLE }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.findViewById<View>(R.id.scan_btn) != null }
        activity.findViewById<View>(R.id.scan_btn).performClick()
        waitUntil { activity.findViewById<View>(R.id.upload_card) != null }
        val error = activity.findViewById<TextView>(R.id.error_text)
        // The reopened scanner reports the stopped analysis instead of resuming its loading
        // phases.
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Analysis stopped: the scanner was closed.", error.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.phases_box).visibility)
    }
}
