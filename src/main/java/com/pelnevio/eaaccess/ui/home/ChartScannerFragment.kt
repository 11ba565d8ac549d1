package com.pelnevio.eaaccess.ui.home

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.ui.HomeActivity
import com.pelnevio.eaaccess.utils.ChartAnalyzerHtml
import com.pelnevio.eaaccess.utils.ChartHeuristics
import com.pelnevio.eaaccess.utils.Resource
import com.bumptech.glide.Glide
import kotlin.random.Random
import org.json.JSONObject

/**
 * Picks a chart image, runs the analyzer page in an off-screen WebView, and posts the outcome to
 * homeViewModel.chartAnalysis. The screen state is driven only by the observer on that LiveData,
 * and results are held back until the reveal time set when loading began.
 */
class ChartScannerFragment : Fragment(R.layout.fragment_chart_scanner) {

    private lateinit var homeViewModel: HomeViewModel
    private var selectedImageUri: Uri? = null
    private var analyzerWebView: WebView? = null

    private var scanLineAnimator: ObjectAnimator? = null
    private var cardPulseAnimator: ObjectAnimator? = null
    private var glowPulseAnimator: ValueAnimator? = null

    // Reveal logic: minimum duration the loading phases stay on screen,
    // measured against the moment analysis started (not when computation
    // returned). When computation finishes early, we hold results back
    // until revealAtMs so the user always sees the full progress sequence;
    // when computation takes longer, results show as soon as they're
    // ready with no extra delay.
    private var revealAtMs: Long = 0L
    private var pendingInsights: ChartHeuristics.ChartInsights? = null
    private var isAnalyzing: Boolean = false
    private val mainHandler = Handler(Looper.getMainLooper())
    private var typewriterRunnable: Runnable? = null

    // Phase sequence — cycles through the reveal window cosmetically,
    // marking every phase done shortly before revealAtMs.
    private var currentPhase: Int = -1
    private val phaseRunnables = mutableListOf<Runnable>()
    private var neonColor: Int = Color.WHITE

    /**
     * Registered as a field initializer, so it is in place before the fragment starts, as the
     * Activity Result API requires. A cancelled pick returns null and keeps the previous image.
     */
    private val pickImage: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                selectedImageUri = uri
                showImagePreview(uri)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeViewModel = (activity as HomeActivity).homeViewModel

        val tv = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.neonGlowColor, tv, true)
        neonColor = tv.data

        val uploadCard = view.findViewById<View>(R.id.upload_card)

        uploadCard.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        uploadCard.setOnClickListener {
            pickImage.launch("image/*")
        }
        view.findViewById<View>(R.id.change_image_btn).setOnClickListener {
            pickImage.launch("image/*")
        }
        view.findViewById<View>(R.id.analyze_btn).setOnClickListener {
            selectedImageUri?.let { uri -> analyzeLocally(uri) }
        }

        // Header labels for the analysis stats — set once, never change
        // (only the values below do).
        setStatLabel(view, R.id.stat_row_bias, "BIAS")
        setStatLabel(view, R.id.stat_row_structure, "STRUCTURE")
        setStatLabel(view, R.id.stat_row_volatility, "VOLATILITY")
        setStatLabel(view, R.id.stat_row_momentum, "MOMENTUM")

        observeViewModel(view)
    }

    private fun observeViewModel(view: View) {
        val errorText = view.findViewById<TextView>(R.id.error_text)
        val resultsCard = view.findViewById<View>(R.id.results_card)
        val actionsRow = view.findViewById<View>(R.id.actions_row)
        val loadingPhases = view.findViewById<LinearLayout>(R.id.phases_box)

        homeViewModel.chartAnalysis.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    isAnalyzing = true
                    pendingInsights = null
                    // Reset for a (possible) re-analysis: clear the previous
                    // card's pulse animation and the typewriter's pending
                    // steps before the new sequence starts.
                    cardPulseAnimator?.cancel()
                    typewriterRunnable?.let { mainHandler.removeCallbacks(it) }
                    // Cancelling the pulse can leave the card mid-scale, up to 1.012, so scale is
                    // reset by hand.
                    resultsCard.scaleX = 1f
                    resultsCard.scaleY = 1f
                    view.findViewById<FrameLayout>(R.id.levels_overlay).removeAllViews()
                    errorText.visibility = View.GONE
                    resultsCard.visibility = View.GONE
                    actionsRow.visibility = View.GONE
                    loadingPhases.visibility = View.VISIBLE
                    startScanLine(view)
                    startPhaseSequence()
                }
                is Resource.Success -> {
                    // A Success carrying null data is ignored, so whatever state is on screen
                    // stays as it is.
                    val insights = resource.data ?: return@observe
                    // isAnalyzing is false when no analysis was started by this fragment instance.
                    // This happens when LiveData redelivers its latest value to a freshly created
                    // view. That result renders at once, without the reveal delay.
                    if (isAnalyzing) {
                        onInsightsReady(view, insights)
                    } else {
                        loadingPhases.visibility = View.GONE
                        renderInsights(view, insights)
                    }
                }
                is Resource.Error -> {
                    isAnalyzing = false
                    pendingInsights = null
                    stopScanLine(view)
                    cancelPhaseSequence()
                    loadingPhases.visibility = View.GONE
                    // The actions row is shown after an error only when an image is still
                    // selected, so Analyze can be retried.
                    actionsRow.visibility = if (selectedImageUri != null) View.VISIBLE else View.GONE
                    resultsCard.visibility = View.GONE
                    errorText.text = resource.message
                    errorText.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showImagePreview(uri: Uri) {
        val rootView = view ?: return
        val preview = rootView.findViewById<ImageView>(R.id.chart_preview)
        val placeholder = rootView.findViewById<View>(R.id.upload_placeholder)
        val actionsRow = rootView.findViewById<View>(R.id.actions_row)
        val resultsCard = rootView.findViewById<View>(R.id.results_card)
        val errorText = rootView.findViewById<TextView>(R.id.error_text)

        placeholder.visibility = View.GONE
        preview.visibility = View.VISIBLE
        actionsRow.visibility = View.VISIBLE
        resultsCard.visibility = View.GONE
        errorText.visibility = View.GONE

        Glide.with(this).load(uri).fitCenter().into(preview)
    }

    private fun analyzeLocally(uri: Uri) {
        val ctx = context ?: return
        // Loading is posted before the file is read. A read failure then lands as an Error, which
        // ends the loading state the observer just started.
        homeViewModel.postChartAnalysisLoading()

        runCatching {
            val inputStream = ctx.contentResolver.openInputStream(uri)
                ?: error("Could not open picked image")
            // The whole image is read into memory, and Base64 grows it by about 4/3. A 3 MB
            // picture becomes roughly a 4 MB string inside the HTML.
            val bytes = inputStream.use { it.readBytes() }

            // Mime hint from the resolver (defaults to jpeg) plus base64
            // inline data URI handed to the WebView.
            val mime = ctx.contentResolver.getType(uri) ?: "image/jpeg"
            val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
            val dataUrl = "data:$mime;base64,$base64"

            runAnalyzer(dataUrl)
        }.onFailure {
            homeViewModel.postChartAnalysisError(it.localizedMessage ?: "Could not read the selected image.")
        }
    }

    private fun runAnalyzer(dataUrl: String) {
        val ctx = context ?: return
        // Only one analyzer WebView exists at a time. Starting a new run destroys the previous
        // one, so its result can no longer arrive.
        analyzerWebView?.destroy()

        // The WebView is never added to the layout. It only runs the analyzer page, so it is built
        // on the application context rather than the activity.
        val webView = WebView(ctx.applicationContext)
        analyzerWebView = webView

        // JavaScript is required for the analyzer page. File and content access stay off because
        // the image arrives inline as a data URI.
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = false
        webView.settings.allowContentAccess = false

        webView.addJavascriptInterface(AnalyzerBridge { raw ->
            // JS-bridge calls come on a non-UI thread; hop to main to
            // touch WebView lifecycle and the LiveData.
            // A message from an earlier run, whose WebView is no longer current, is dropped.
            view?.post {
                if (analyzerWebView === webView) handleAnalyzerMessage(raw)
            }
        }, "AndroidBridge")

        webView.loadDataWithBaseURL(
            null,
            ChartAnalyzerHtml.build(dataUrl),
            "text/html",
            "utf-8",
            null
        )
    }

    /**
     * Handles the single message of one analyzer run. The finally block destroys the WebView
     * whether parsing succeeds or throws, so later messages from that page are never received.
     * Missing numeric fields default to zero, and a missing "levels" array gives no overlays.
     */
    private fun handleAnalyzerMessage(raw: String) {
        try {
            val data = JSONObject(raw)

            if (data.has("__error")) {
                val detail = data.optString("detail").ifBlank { data.optString("__error") }
                homeViewModel.postChartAnalysisError("Analyzer failed: $detail")
                return
            }

            val levelsArr = data.optJSONArray("levels")
            val levels = if (levelsArr == null) emptyList() else buildList {
                for (i in 0 until levelsArr.length()) add(levelsArr.optDouble(i))
            }

            val stats = ChartHeuristics.RawStats(
                data.optInt("greenCount", 0),
                data.optInt("redCount", 0),
                data.optInt("totalSampled", 0),
                data.optDouble("slope", 0.0),
                data.optDouble("spreadVariance", 0.0),
                data.optDouble("leftBias", 0.0),
                data.optDouble("rightBias", 0.0),
                levels
            )

            val insights = ChartHeuristics.buildInsights(stats)
            homeViewModel.postChartAnalysisSuccess(insights)
        } catch (t: Throwable) {
            homeViewModel.postChartAnalysisError("Analyzer parse failed: ${t.localizedMessage ?: t.javaClass.simpleName}")
        } finally {
            analyzerWebView?.destroy()
            analyzerWebView = null
        }
    }

    private fun onInsightsReady(view: View, insights: ChartHeuristics.ChartInsights) {
        // Computation finished. Hold results back until the fixed reveal
        // time (computed when analysis started) so the user always sees
        // the complete progress sequence. No-op if we're already past it
        // (slow computation path — show immediately, no extra delay).
        pendingInsights = insights
        val now = System.currentTimeMillis()
        // Failsafe: if we somehow got results without a phase sequence
        // ever starting, still reveal after the same default window
        // rather than instantly.
        if (revealAtMs <= 0L) revealAtMs = now + defaultRevealMs
        // For example, with revealAtMs 5000 ms ahead of now, results wait 5000 ms. If revealAtMs
        // is already past, the delay is 0 and results post on the next loop turn.
        val delay = (revealAtMs - now).coerceAtLeast(0L)
        mainHandler.postDelayed({
            // Other insights, or none, here mean the reveal was cancelled in the meantime: an
            // error, a new analysis, or the view being destroyed all clear or replace
            // pendingInsights. The runnable then does nothing.
            val pending = pendingInsights?.takeIf { it === insights } ?: return@postDelayed
            pendingInsights = null
            revealAtMs = 0L
            isAnalyzing = false
            renderInsights(view, pending)
        }, delay)
    }

    private fun renderInsights(view: View, insights: ChartHeuristics.ChartInsights) {
        stopScanLine(view)
        cancelPhaseSequence()

        view.findViewById<View>(R.id.phases_box).visibility = View.GONE
        view.findViewById<View>(R.id.actions_row).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.error_text).visibility = View.GONE

        val color = signalColor(insights.signalAction)
        val colorSoft = (color and 0x00FFFFFF) or 0x33000000 // ~20% alpha, for empty bar segments

        // Tinted results card: soft tinted background + colored
        // outline, matching the card's signal color.
        val resultsCard = view.findViewById<View>(R.id.results_card)
        val tintedBg = GradientDrawable().apply {
            cornerRadius = 20 * resources.displayMetrics.density
            setColor((color and 0x00FFFFFF) or 0x1A000000) // ~10% alpha fill
            setStroke((2 * resources.displayMetrics.density).toInt(), color)
        }
        resultsCard.background = tintedBg
        resultsCard.visibility = View.VISIBLE

        // Signal header — direction icon + headline (with glow) + meta line.
        val signalIcon = view.findViewById<ImageView>(R.id.signal_icon)
        signalIcon.setImageResource(when (insights.signalAction) {
            "BUY" -> R.drawable.ic_signal_up
            "SELL" -> R.drawable.ic_signal_down
            else -> R.drawable.ic_signal_hold
        })
        signalIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        val headline = view.findViewById<TextView>(R.id.signal_headline)
        headline.text = insights.signalHeadline
        headline.setTextColor(color)
        // Glow halo around the headline in the signal color.
        headline.setShadowLayer(14f, 0f, 0f, color)

        val meta = view.findViewById<TextView>(R.id.signal_meta)
        val metaParts = mutableListOf<String>()
        // On WAIT the strength word is left out. The trend and volatility still show.
        if (insights.signalAction != "WAIT") {
            metaParts.add(insights.signalStrength.uppercase())
        }
        val trendLabel = when (insights.trend) {
            "up" -> "UPTREND"
            "down" -> "DOWNTREND"
            else -> "SIDEWAYS"
        }
        metaParts.add(trendLabel)
        metaParts.add("${insights.volatility.uppercase()} VOL")
        meta.text = metaParts.joinToString(" • ")
        meta.setTextColor(color)

        // Strength bars — 3 segments, lit by strength, dimmed otherwise.
        // Hidden entirely on WAIT (no "strength of a direction" exists
        // when there's no direction at all).
        val litCount = when (insights.signalStrength) {
            "strong" -> 3
            "moderate" -> 2
            else -> 1
        }
        listOf(R.id.strength_bar_1, R.id.strength_bar_2, R.id.strength_bar_3).forEachIndexed { i, id ->
            val bar = view.findViewById<View>(id)
            bar.setBackgroundColor(if (i < litCount) color else colorSoft)
        }
        view.findViewById<View>(R.id.strength_bars).visibility =
            if (insights.signalAction == "WAIT") View.GONE else View.VISIBLE

        // Confidence gauge — animated to the new value.
        val gauge = view.findViewById<ConfidenceGaugeView>(R.id.confidence_gauge)
        gauge.setColor(color)
        gauge.animateTo(insights.confidence)

        // Summary text.
        view.findViewById<TextView>(R.id.summary_text).text = insights.summary

        // Bull/Bear mix bar — proportional flex weights.
        val greenSeg = view.findViewById<View>(R.id.mix_bar_green)
        val redSeg = view.findViewById<View>(R.id.mix_bar_red)
        (greenSeg.layoutParams as LinearLayout.LayoutParams).weight = insights.bullishPercent.toFloat().coerceAtLeast(1f)
        (redSeg.layoutParams as LinearLayout.LayoutParams).weight = insights.bearishPercent.toFloat().coerceAtLeast(1f)
        // Changing weight on the existing LayoutParams does not relayout by itself. Each weight is
        // floored at 1, so both segments stay visible, and a 0/0 mix splits evenly.
        greenSeg.requestLayout()
        redSeg.requestLayout()
        // The labels show the real percentages, not the floored weights.
        view.findViewById<TextView>(R.id.mix_label_green).text = "${insights.bullishPercent}% bullish"
        view.findViewById<TextView>(R.id.mix_label_red).text = "${insights.bearishPercent}% bearish"

        // Stats — only the values change here, the row labels were set
        // once in onViewCreated.
        setStatValue(view, R.id.stat_row_bias, insights.bias.replaceFirstChar { it.uppercase() })
        setStatValue(view, R.id.stat_row_structure, when (insights.trend) {
            "up" -> "Uptrend"
            "down" -> "Downtrend"
            else -> "Sideways range"
        })
        setStatValue(view, R.id.stat_row_volatility, insights.volatility.replaceFirstChar { it.uppercase() })
        setStatValue(view, R.id.stat_row_momentum, insights.momentum.replaceFirstChar { it.uppercase() })

        // Rationale — typewriter reveal.
        startTypewriter(view.findViewById(R.id.rationale_text), insights.signalRationale)

        // Level overlays — dashed lines positioned by percent-from-top,
        // tagged L1/L2/... in the chart's signal color.
        drawLevelOverlays(view, insights.levels, color)

        // Repeating subtle scale pulse on the results card.
        startCardPulse(resultsCard)
    }

    private fun drawLevelOverlays(view: View, levels: List<Double>, color: Int) {
        val overlay = view.findViewById<FrameLayout>(R.id.levels_overlay)
        val uploadCard = view.findViewById<FrameLayout>(R.id.upload_card)
        overlay.removeAllViews()
        if (levels.isEmpty()) return

        // Wait for the upload card to finish layout so its height (and
        // therefore the correct pixel Y for each level) is known.
        overlay.post {
            // The post can run after onDestroyView, when the captured views belong to a discarded
            // layout.
            if (this@ChartScannerFragment.view == null) return@post
            val areaHeight = uploadCard.height
            // If the card has no height yet, the levels are not drawn at all for this render.
            if (areaHeight <= 0) return@post

            val density = resources.displayMetrics.density
            val horizontalPad = (10 * density).toInt()
            val lineHeight = (8 * density).toInt()
            val tagFill = (color and 0x00FFFFFF) or 0xE6000000.toInt() // ~90% alpha

            levels.forEachIndexed { i, fraction ->
                val clamped = fraction.coerceIn(0.0, 1.0)
                val centerY = (areaHeight * clamped).toInt()
                // The line is clamped to stay fully inside the card. With areaHeight 600 px and
                // lineHeight 16 px (density 2), a level of 1.0 gives centerY 600 and topY 592,
                // which clamps to 584.
                val topY = (centerY - lineHeight / 2).coerceIn(0, areaHeight - lineHeight)

                // Dashed line spanning the overlay width.
                overlay.addView(DashedLineView(requireContext()).apply {
                    setLineColor(color)
                }, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    lineHeight
                ).apply {
                    leftMargin = horizontalPad
                    rightMargin = horizontalPad
                    topMargin = topY
                })

                // L1/L2/L3 tag — small filled badge just above the line.
                val tagBg = GradientDrawable().apply {
                    cornerRadius = 4 * density
                    setColor(tagFill)
                }
                overlay.addView(TextView(requireContext()).apply {
                    text = "L${i + 1}"
                    setTextColor(Color.BLACK)
                    textSize = 9f
                    setTypeface(typeface, android.graphics.Typeface.BOLD)
                    setPadding(
                        (6 * density).toInt(),
                        (2 * density).toInt(),
                        (6 * density).toInt(),
                        (2 * density).toInt()
                    )
                    background = tagBg
                }, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    leftMargin = horizontalPad + (6 * density).toInt()
                    // The badge sits 8 dp above the line but never above the top edge of the
                    // overlay.
                    topMargin = (topY - 8 * density).toInt().coerceAtLeast(0)
                    gravity = android.view.Gravity.TOP or android.view.Gravity.START
                })
            }
        }
    }

    private fun setStatLabel(view: View, rowId: Int, label: String) {
        view.findViewById<View>(rowId).findViewById<TextView>(R.id.stat_label).text = label
    }

    private fun setStatValue(view: View, rowId: Int, value: String) {
        view.findViewById<View>(rowId).findViewById<TextView>(R.id.stat_value).text = value
    }

    private fun startScanLine(view: View) {
        val scanLine = view.findViewById<View>(R.id.scan_line)
        val scanVeil = view.findViewById<View>(R.id.scan_veil)
        val uploadCard = view.findViewById<View>(R.id.upload_card)
        scanLine.visibility = View.VISIBLE
        scanVeil.visibility = View.VISIBLE

        // Wait for the upload card to finish layout so its height is known.
        scanLine.post {
            if (this@ChartScannerFragment.view == null) return@post
            // The travel is at least 1 px, so the animator still has a range when the card hasn't
            // been laid out.
            val travel = (uploadCard.height - scanLine.height).toFloat().coerceAtLeast(1f)
            scanLineAnimator?.cancel()
            scanLineAnimator = ObjectAnimator.ofFloat(scanLine, View.TRANSLATION_Y, 0f, travel).apply {
                duration = 1600
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                start()
            }
        }
    }

    private fun stopScanLine(view: View) {
        scanLineAnimator?.cancel()
        scanLineAnimator = null
        view.findViewById<View>(R.id.scan_line).visibility = View.GONE
        view.findViewById<View>(R.id.scan_veil).visibility = View.GONE
    }

    private fun startPhaseSequence() {
        cancelPhaseSequence()
        // Read the getter once. Each read draws a new random value, and the phase timings and
        // revealAtMs must share the same window.
        val totalMs = defaultRevealMs
        revealAtMs = System.currentTimeMillis() + totalMs
        currentPhase = 0
        updatePhaseDots()
        val view = view ?: return
        pulsePhaseDot(view, currentPhase)

        // Advances through phases 1-3 over the fixed window.
        val phaseInterval = ((totalMs - 800L) / 3L).coerceAtLeast(700L)
        for (next in 1..3) {
            val r = Runnable {
                currentPhase = next
                updatePhaseDots()
                this@ChartScannerFragment.view?.let { pulsePhaseDot(it, currentPhase) }
            }
            phaseRunnables.add(r)
            mainHandler.postDelayed(r, phaseInterval * next)
        }

        // ~400ms before revealAtMs, stop the looping pulse and light up
        // the final phase as "done" so there's a brief "all checks
        // passed" moment before results appear.
        val finalStage = Runnable {
            currentPhase = 4
            updatePhaseDots()
            glowPulseAnimator?.cancel()
        }
        phaseRunnables.add(finalStage)
        // Runs 400 ms before revealAtMs. With currentPhase 4, all four dots read as done.
        mainHandler.postDelayed(finalStage, totalMs - 400L)
    }

    /**
     * Only cosmetic timers are cleared here. revealAtMs is left as it is until the next sequence
     * or reveal sets it.
     */
    private fun cancelPhaseSequence() {
        phaseRunnables.forEach { mainHandler.removeCallbacks(it) }
        phaseRunnables.clear()
        glowPulseAnimator?.cancel()
        glowPulseAnimator = null
        currentPhase = -1
    }

    /**
     * currentPhase -1 shows every phase pending, and 4 shows every phase done. Each dot's alpha is
     * reset to 1, because a cancelled pulse leaves whatever alpha it last set.
     */
    private fun updatePhaseDots() {
        val view = view ?: return
        val dotIds = listOf(R.id.phase_dot_1, R.id.phase_dot_2, R.id.phase_dot_3, R.id.phase_dot_4)
        val labelIds = listOf(R.id.phase_label_1, R.id.phase_label_2, R.id.phase_label_3, R.id.phase_label_4)
        dotIds.forEachIndexed { i, dotId ->
            val dot = view.findViewById<View>(dotId)
            val label = view.findViewById<TextView>(labelIds[i])
            when {
                i < currentPhase -> {
                    // Done phase — solid filled check mark.
                    dot.setBackgroundResource(R.drawable.scanner_phase_dot_done)
                    dot.alpha = 1f
                    label.setTextColor(neonColor)
                }
                i == currentPhase -> {
                    // Active phase — neon ring, pulsing alpha via the
                    // shared glowPulseAnimator (started separately).
                    dot.setBackgroundResource(R.drawable.scanner_phase_dot_active)
                    dot.alpha = 1f
                    label.setTextColor(neonColor)
                }
                else -> {
                    // Pending — faint outlined circle.
                    dot.setBackgroundResource(R.drawable.scanner_phase_dot_pending)
                    dot.alpha = 1f
                    label.setTextColor(0x59FFFFFF) // faint white label
                }
            }
        }
    }

    private fun pulsePhaseDot(view: View, index: Int) {
        // Index 4 is the final "all done" state. It has no active dot, so nothing pulses.
        if (index < 0 || index >= 4) return
        val dotId = when (index) {
            0 -> R.id.phase_dot_1
            1 -> R.id.phase_dot_2
            2 -> R.id.phase_dot_3
            else -> R.id.phase_dot_4
        }
        val dot = view.findViewById<View>(dotId)
        glowPulseAnimator?.cancel()
        // Looping alpha pulse on the active dot until the next phase
        // starts or the sequence is cancelled.
        glowPulseAnimator = ValueAnimator.ofFloat(0.55f, 1f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { anim -> dot.alpha = anim.animatedValue as Float }
            start()
        }
    }

    private fun startCardPulse(card: View) {
        cardPulseAnimator?.cancel()
        cardPulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
            card,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.012f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.012f, 1f)
        ).apply {
            duration = 1400
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    private fun startTypewriter(target: TextView, full: String) {
        typewriterRunnable?.let { mainHandler.removeCallbacks(it) }
        // Cancelling the previous runnable first keeps two typewriters from writing into the same
        // TextView.
        target.text = ""
        var i = 0
        val step = object : Runnable {
            override fun run() {
                // i runs from 0 to full.length inclusive, so the full text is shown on the last
                // step and then the loop stops. A 200-character rationale takes about 120 + 201 ×
                // 18 ≈ 3.7 s.
                if (i > full.length) return
                target.text = full.substring(0, i)
                i++
                mainHandler.postDelayed(this, 18)
            }
        }
        typewriterRunnable = step
        // Short delay before typing starts.
        mainHandler.postDelayed(step, 120)
    }

    /**
     * Any action other than BUY or SELL, including WAIT, gets the neutral grey.
     */
    private fun signalColor(action: String): Int = when (action) {
        "BUY" -> 0xFF22C55E.toInt()
        "SELL" -> 0xFFEF4444.toInt()
        else -> 0xFF9CA3AF.toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A run still under way can no longer report, so it ends as an error rather than leaving
        // Loading for the next view.
        if (analyzerWebView != null) homeViewModel.postChartAnalysisError("Analysis stopped: the scanner was closed.")
        analyzerWebView?.destroy()
        analyzerWebView = null
        scanLineAnimator?.cancel()
        cardPulseAnimator?.cancel()
        glowPulseAnimator?.cancel()
        typewriterRunnable?.let { mainHandler.removeCallbacks(it) }
        phaseRunnables.forEach { mainHandler.removeCallbacks(it) }
        phaseRunnables.clear()
        // Clearing this turns any reveal already posted by onInsightsReady into a no-op, because
        // that runnable checks pendingInsights first.
        pendingInsights = null
    }

    private class AnalyzerBridge(private val sink: (String) -> Unit) {
        @JavascriptInterface
        fun onMessage(message: String) {
            sink(message)
        }
    }

    companion object {
        /**
         * Default reveal window: a random duration between 10s and 20s.
         * Used by startPhaseSequence() to set revealAtMs, and as a
         * failsafe if results ever arrive without a phase sequence
         * having started first.
         */
        private val defaultRevealMs: Long
            get() = Random.nextLong(10_000L, 20_001L)
    }
}
