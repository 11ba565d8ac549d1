/*
 * Tapping powered_by on home navigates to the web scanner destination, whose WebView loads the
 * scanner page. The scanner's back button steps back through the WebView history while one exists
 * and otherwise returns to the home destination.
 */
package com.pelnevio.eaaccess.ui.scanner

import android.view.View
import android.webkit.WebView
import androidx.navigation.Navigation
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.ui.launchHome
import com.pelnevio.eaaccess.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScannerFragmentTest {

    @Test
    fun poweredByLoadsTheScannerAndBackWalksHistoryThenReturnsHome() {
        val activity = launchHome()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_home)
        activity.findViewById<View>(R.id.powered_by).performClick()
        waitUntil { activity.findViewById<View>(R.id.scanner_webview) != null }
        // The destination's id is looked up by its name through the resources.
        assertEquals(activity.resources.getIdentifier("webScannerFragment", "id", activity.packageName),
            nav.currentDestination?.id)
        val webView = activity.findViewById<WebView>(R.id.scanner_webview)
        assertEquals("https://scanner.example/partner/connect", shadowOf(webView).lastLoadedUrl)

        // With a page behind it, back walks the WebView history and stays.
        shadowOf(webView).setCanGoBack(true)
        activity.findViewById<View>(R.id.scanner_back_btn).performClick()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        // Going back in the page history keeps the scanner screen and the same WebView in place.
        assertEquals(webView, activity.findViewById<WebView>(R.id.scanner_webview))

        shadowOf(webView).setCanGoBack(false)
        activity.findViewById<View>(R.id.scanner_back_btn).performClick()
        // Navigation back to home commits asynchronously, so the test waits for it.
        waitUntil { nav.currentDestination?.id == R.id.navigation_home }
    }
}
