/*
 * Runs a sticky started service that trades on incoming signals while showing a floating overlay
 * with pause, open and close buttons and a console of log lines. onCreate builds the overlay and
 * observes the stored licences; the first onStartCommand launches licenceObserverLoop and the
 * 5-second feed poll once on a main-thread scope. The loops share licence, useSymbols and
 * api2TradeUuid, which loadStartupState fills, and paused, which the start intent and the overlay
 * buttons set. Signals go through the API2Trade calls when a uuid is stored and otherwise open the
 * MT5 app; onDestroy undoes the observers and overlay and cancels the scope.
 */
package com.pelnevio.eaaccess

import android.app.Service
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.pelnevio.eaaccess.databinding.FloatingWindowBinding
import com.pelnevio.eaaccess.databinding.LogItemBinding
import com.pelnevio.eaaccess.network.MqttSignalClient
import com.pelnevio.eaaccess.network.module.AuthBody
import com.pelnevio.eaaccess.network.module.Licence
import com.pelnevio.eaaccess.network.module.MT5TradeResponse
import com.pelnevio.eaaccess.network.module.Signal
import com.pelnevio.eaaccess.network.module.Symbol
import com.pelnevio.eaaccess.repository.RoboTraderRepository
import com.pelnevio.eaaccess.ui.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The trading service: runs licenceObserverLoop (MQTT signals and the busy watchdog) and polls the
 * signal feed, trading through Api2Trade or opening MetaTrader 5. myView is its overlay.
 */
class ControlService : Service() {

    /**
     * EXTRA_PAUSED is read on every start command; a missing extra means running.
     */
    companion object {
        const val EXTRA_PAUSED = "paused"
        /** The words the floating window and home show for the service's state. */
        const val STATUS_RUNNING = "Running"
        const val STATUS_PAUSED = "Paused"
        private const val MT5_PACKAGE = "net.metaquotes.metatrader5"
    }

    lateinit var rtRepository: RoboTraderRepository
    /**
     * Written on the main thread and marked volatile so reads on other threads see the latest
     * value.
     */
    @Volatile var busy = false
    @Volatile var paused = false
    var wait = false
    var checkCount = 0
    lateinit var myView: View
    lateinit var savedSignalData: LiveData<List<Signal>>
    /**
     * Assigned in loadStartupState and read by pollSignals, possibly on different threads.
     */
    @Volatile var useSymbols: List<Symbol> = emptyList()
    @Volatile var api2TradeUuid: String? = null
    var mqttClient: MqttSignalClient? = null

    private lateinit var scope: CoroutineScope
    private lateinit var floatingWindow: FloatingWindowBinding
    private lateinit var console: LinearLayout
    private lateinit var licences: LiveData<List<Licence>>
    /**
     * Stays null until loadStartupState finds a licence; pollSignals does nothing meanwhile.
     */
    @Volatile private var licence: Licence? = null
    /**
     * Lets the licence observer tell an initially empty table from licences that were removed.
     */
    private var hadLicence = false
    /**
     * onStartCommand can run many times; the loops must be launched only once.
     */
    private var started = false
    private var overlayAdded = false
    /**
     * Held in memory only, so it starts empty when the service is recreated; an id is added before
     * its used and asset checks, so a skipped signal is never looked at again.
     */
    private val handledSignalIds = mutableSetOf<Int>()
    /**
     * Last batch from executeViaApi2Trade, read by logApi2TradeResults, so that call must come
     * after it.
     */
    private var api2TradeResponses: List<Response<MT5TradeResponse>?> = emptyList()

    /**
     * Only the newest signal in the list is acted on; an empty list or a paused service is
     * ignored. api2TradeUuid is copied once so the branch and the launched call see the same
     * value.
     */
    val savedSignalObserver = Observer<List<Signal>> { signals ->
        if (signals.isNotEmpty() && !paused) {
            val sig = signals.last()
            busy = true
            myView.findViewById<RelativeLayout>(R.id.autotrade).visibility = View.VISIBLE
            val uuid = api2TradeUuid
            if (uuid != null) {
                scope.launch { handleSavedSignal(sig, uuid) }
            } else {
                openMT(sig)
            }
        }
    }

    /**
     * An empty list before any licence arrived is ignored; once a licence was seen, an empty list
     * clears the stored data on IO and stops the service.
     */
    private val licenceObserver = Observer<List<Licence>> { list ->
        if (list.isNotEmpty()) {
            hadLicence = true
        } else if (hadLicence) {
            scope.launch {
                withContext(Dispatchers.IO) { clearLicenceData() }
                stopSelf()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        rtRepository = RoboTraderRepository(this)
        // The SupervisorJob keeps one failed child from cancelling the other loops, and Main lets
        // them update views directly.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // Must come before onStartCommand, because applyPaused writes to floatingWindow.
        createOverlay()
        licences = rtRepository.getLicences()
        licences.observeForever(licenceObserver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart delivers a null intent, which resumes the service unpaused.
        applyPaused(intent?.getBooleanExtra(EXTRA_PAUSED, false) ?: false)
        if (!started) {
            started = true
            scope.launch { licenceObserverLoop() }
            scope.launch { pollSignals() }
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        mqttClient?.disconnect()
        // savedSignalData is lateinit and may never have been set.
        if (::savedSignalData.isInitialized) savedSignalData.removeObserver(savedSignalObserver)
        licences.removeObserver(licenceObserver)
        // Only a view that was added is removed from the WindowManager.
        if (overlayAdded) {
            try {
                (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(myView)
            } catch (e: Exception) {
                Log.e("runnable", "Overlay remove failed: ${e.message}")
            }
        }
        // Cancelling the scope ends both loops and any in-flight signal handling.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * The floating window (note_text and the autotrade popup come with its layout), with the console
     * of log lines added to its root; it is shown through WindowManager when overlays are allowed.
     * Its buttons pause and resume the service, open the app or MetaTrader 5, and close the service.
     */
    private fun createOverlay() {
        // Wraps the service in the app's theme so the inflated layout resolves themed attributes.
        val ctx = ContextThemeWrapper(this, applicationInfo.theme)
        floatingWindow = FloatingWindowBinding.inflate(LayoutInflater.from(ctx))
        val root = floatingWindow.root
        console = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        root.addView(console)
        myView = root
        floatingWindow.btnStart.setOnClickListener { applyPaused(false) }
        floatingWindow.btnStop.setOnClickListener { applyPaused(true) }
        floatingWindow.btnOpenApp.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        floatingWindow.btnOpenMt5.setOnClickListener { openMT5() }
        floatingWindow.closeButton.setOnClickListener { stopSelf() }

        // Without the overlay permission the views are still built and updated but never shown.
        if (Settings.canDrawOverlays(this)) {
            try {
                (getSystemService(WINDOW_SERVICE) as WindowManager).addView(
                    myView,
                    WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT
                    )
                )
                overlayAdded = true
            } catch (e: Exception) {
                Log.e("runnable", "Overlay not shown: ${e.message}")
            }
        }
    }

    /**
     * Sets the flag the loops read and the status label and dot together, so the overlay always
     * matches it.
     */
    private fun applyPaused(value: Boolean) {
        paused = value
        floatingWindow.statusLabel.text = if (value) STATUS_PAUSED else STATUS_RUNNING
        floatingWindow.statusDot.setBackgroundColor(getColor(if (value) R.color.red else R.color.green))
    }

    /** Every 5 seconds, sends each new, unused feed signal whose asset is allowed to handleMatchedSignal. */
    private suspend fun pollSignals() {
        while (true) {
            // The delay comes first, so the first fetch happens five seconds after start.
            delay(5_000)
            val current = licence
            if (current != null && !paused) {
                try {
                    val response = fetchSignals(AuthBody(current.phone_secret_key))
                    for (signal in response.body()?.signals.orEmpty()) {
                        // add returns false for an id already seen, so each signal is considered
                        // once per service life.
                        if (handledSignalIds.add(signal.id) && !signal.used) {
                            val symbol = testIfSymbolIsAllowed(signal.asset, useSymbols)
                            if (symbol != null) handleMatchedSignal(signal, symbol)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("runnable", "Signal feed error: ${e.message}")
                }
            }
        }
    }

    suspend fun loadStartupState() {
        val first = rtRepository.getLicencesNow().firstOrNull()
        api2TradeUuid = getSharedPreferences("mt5", MODE_PRIVATE).getString("api2trade_uuid", null)
        if (first != null) {
            // useSymbols is set before licence, so the poll loop never sees a licence with the old
            // symbol list.
            useSymbols = rtRepository.getSymbolsNow(first.phone_secret_key)
            licence = first
            withContext(Dispatchers.Main) {
                floatingWindow.botName.text = first.name
                floatingWindow.ownerName.text = first.owner ?: ""
            }
        }
        // Runs whether or not a licence was found.
        clearSignals()
    }

    suspend fun restoreLogsToConsole() {
        val logs = rtRepository.getLogs()
        withContext(Dispatchers.Main) {
            logs.forEach { showLogLine(it.msg) }
        }
    }

    fun testIfSymbolIsAllowed(asset: String, symbols: List<Symbol>): Symbol? {
        // Compares only the text before the first dot, ignoring case: "eurusd.m" matches a symbol
        // named "EURUSD.pro"; no match or an empty list gives null.
        val base = asset.substringBefore('.')
        return symbols.firstOrNull { it.name.substringBefore('.').equals(base, ignoreCase = true) }
    }

    fun tradesPerSignal(platform: String?): Int {
        // "MT5:3" gives 3; null, "MT4:3" or "MT5:x" gives 1, while "MT5:0" gives 0.
        return platform?.takeIf { it.startsWith("MT5:") }?.substringAfter(':')?.toIntOrNull() ?: 1
    }

    suspend fun executeViaApi2Trade(uuid: String, asset: String, action: String, lot: Double, count: Int): Boolean {
        // coroutineScope returns only after every child openTrades starts has finished.
        val responses = coroutineScope { openTrades(count, uuid, asset, action, lot) }
        api2TradeResponses = responses
        // True only if every response is present, HTTP-successful and has result true; a count of
        // 0 gives an empty list and true.
        return responses.all { it != null && it.isSuccessful && it.body()?.result == true }
    }

    suspend fun addLogMessage(id: Int, msg: String) {
        withContext(Dispatchers.Main) { showLogLine(msg) }
        // The console line is shown first, then the entry is stored off the main thread.
        withContext(Dispatchers.IO) { addLogMessageEntry(id, msg) }
    }

    suspend fun logApi2TradeResults() {
        for (response in api2TradeResponses) {
            val body = response?.body()
            if (body?.result == true) {
                addLogMessage(0, ">>Ticket: ${body.ticket}")
            } else {
                // The error falls back to the HTTP status message, then "no response" for a null
                // Response.
                addLogMessage(0, ">>Error: ${body?.error ?: response?.message() ?: "no response"}")
            }
        }
    }

    fun openMT(signal: Signal) {
        // The signal only appears in the debug log line.
        if (openMT5()) Log.d("runnable", "MT5 opened for ${signal.action} ${signal.asset}")
    }

    /** Launches the MetaTrader 5 app, or its store page when it is not installed. */
    private fun openMT5(): Boolean {
        val intent = packageManager.getLaunchIntentForPackage(MT5_PACKAGE)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$MT5_PACKAGE"))
        // Needed because the activity is started from a service, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.e("runnable", "MT5 cannot be opened: ${e.message}")
            false
        }
    }

    /**
     * Touches views, so it must run on the main thread, as addLogMessage and restoreLogsToConsole
     * ensure.
     */
    private fun showLogLine(msg: String) {
        val row = LogItemBinding.inflate(LayoutInflater.from(console.context), console, false)
        row.logText.text = msg
        console.addView(row.root)
        floatingWindow.lastActivity.text = msg
    }
}
