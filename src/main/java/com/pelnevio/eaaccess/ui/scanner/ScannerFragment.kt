package com.pelnevio.eaaccess.ui.scanner

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelnevio.eaaccess.R

/**
 * Displays the web scanner page inside a WebView.
 */
class ScannerFragment : Fragment(R.layout.fragment_scanner) {

    companion object {
        /** Web scanner page loaded into the WebView. */
        private const val SCANNER_URL = "https://scanner.example/partner/connect"
    }

    /**
     * The lint warning is suppressed because JavaScript is turned on in the settings below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = view.findViewById<WebView>(R.id.scanner_webview)

        // ── Back button ───────────────────────────────────────────────────
        view.findViewById<View>(R.id.scanner_back_btn).setOnClickListener {
            // Let WebView's own back stack take priority before leaving the fragment
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                // Reached only when the WebView has no history left, so earlier taps walk back
                // through pages first.
                findNavController().navigateUp()
            }
        }

        // ── WebView settings ──────────────────────────────────────────────
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // With useWideViewPort, a page that declares no viewport is zoomed out to fit the
            // screen width.
            loadWithOverviewMode = true
            useWideViewPort = true
            cacheMode = WebSettings.LOAD_DEFAULT
            // Lets the page start audio or video without a tap first.
            mediaPlaybackRequiresUserGesture = false
        }

        // ── WebViewClient (handles navigation within the WebView) ─────────
        webView.webViewClient = WebViewClient()

        // ── Load the scanner ──────────────────────────────────────────────
        webView.loadUrl(SCANNER_URL)
    }
}
