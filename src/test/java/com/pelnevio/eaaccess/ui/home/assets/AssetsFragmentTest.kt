/*
 * Tests the Assets list of symbols. The shared helpers open Assets from home and read the list's
 * committed data and its laid-out rows. Without an API2TRADE uuid, the list comes from
 * BrokerSymbols, and symbols saved under the stored licence move to the top and are marked active.
 * When a uuid is stored in the "mt5" preferences, the list holds the broker's own names instead.
 * It then asks the API2TRADE server to list and watch them, and fills rows from the quotes.
 */
package com.pelnevio.eaaccess.ui.home.assets

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.TestPorts
import com.pelnevio.eaaccess.adapters.QuotesAdapter
import com.pelnevio.eaaccess.network.module.Symbol
import com.pelnevio.eaaccess.repository
import com.pelnevio.eaaccess.startServer
import com.pelnevio.eaaccess.storeLicence
import com.pelnevio.eaaccess.ui.HomeActivity
import com.pelnevio.eaaccess.utils.BrokerSymbols
import com.pelnevio.eaaccess.waitUntil
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** Opens Assets through home's gotoasset button, as a user does. */
fun openAssets(): HomeActivity {
    // setup() runs the activity through create, start and resume.
    val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    waitUntil { activity.findViewById<View?>(R.id.gotoasset) != null }
    activity.findViewById<View>(R.id.gotoasset).performClick()
    // The list is drawn and the stored licences (whose key a row tap needs) have been read.
    waitUntil {
        // The elvis binds before the comparison, so a missing recycler counts as zero children and
        // the wait goes on.
        activity.findViewById<RecyclerView?>(R.id.symbols_recycler)?.childCount ?: 0 > 0 &&
            activity.addRobotViewModel.selectedLicences.value != null
    }
    return activity
}

/**
 * The differ's currentList is the data the adapter last committed, which can run ahead of what is
 * laid out.
 */
fun HomeActivity.quotes() =
    (findViewById<RecyclerView>(R.id.symbols_recycler).adapter as QuotesAdapter).differ.currentList

/**
 * The result is null when the row is not laid out, so callers wait on it or scroll first.
 */
fun HomeActivity.row(position: Int): View? =
    findViewById<RecyclerView>(R.id.symbols_recycler).findViewHolderForAdapterPosition(position)?.itemView

/**
 * It returns null instead of throwing, so it can be polled inside waitUntil before the row exists.
 */
fun View?.text(id: Int) = this?.findViewById<TextView>(id)?.text?.toString()

@RunWith(RobolectricTestRunner::class)
class AssetsFragmentTest {

    // The field is nullable because only one test starts a server; the shutdown is skipped
    // otherwise.
    private var server: MockWebServer? = null

    @After
    fun stopServer() {
        server?.shutdown()
    }

    @Test
    fun listsFiltersAndMarksTheLicencesSavedSymbolsFirst() {
        // The first symbol uses the stored licence's key. The second uses another key, so it must
        // neither count nor show as active.
        val licence = storeLicence()
        runBlocking {
            repository().saveSymbol(Symbol(1, "XAGUSD", licence.phone_secret_key, 0.05, "MT5:2", "BOTH"))
            repository().saveSymbol(Symbol(2, "EURUSD", "other-licence", 0.10, "MT5:1", "BOTH"))
        }
        val activity = openAssets()
        val named = BrokerSymbols.SYMBOLS.map { it.name }.filter { it.isNotEmpty() }

        // The first entry turning active means the saved symbol has been moved up.
        waitUntil { activity.quotes().firstOrNull()?.isActive == true }
        // The list keeps its scroll anchor when the saved symbol moves up: scroll to the top.
        activity.findViewById<RecyclerView>(R.id.symbols_recycler).scrollToPosition(0)
        waitUntil { activity.row(0).text(R.id.symbol_name) == "XAGUSD" }
        // The expected list is XAGUSD, then every other BrokerSymbols name in its own order,
        // EURUSD included. Entries with blank names are dropped on both sides.
        assertEquals(listOf("XAGUSD") + (named - "XAGUSD"), activity.quotes().map { it.name }.filter { it.isNotEmpty() })
        assertEquals(listOf("XAGUSD"), activity.quotes().filter { it.isActive }.map { it.name })
        // The count covers only the stored licence's symbols, not the other licence's EURUSD.
        assertEquals("1 active", activity.findViewById<TextView>(R.id.active_count).text.toString())
        val first = activity.row(0)!!
        assertEquals("XAGUSD", first.text(R.id.symbol_name))
        assertEquals("Silver vs US Dollar", first.text(R.id.symbol_desc))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.active_dot).visibility)
        // The row joins platform and action with " · ".
        assertEquals("MT5:2 · BOTH", first.text(R.id.platform_direction))
        assertEquals("Lot 0.05", first.text(R.id.lot_size))
        assertEquals(View.INVISIBLE, activity.row(1)!!.findViewById<View>(R.id.active_dot).visibility)

        // The Metals chip filters by category, yet the active count stays at "1 active".
        activity.findViewById<View>(R.id.chip_metals).performClick()
        waitUntil { activity.quotes().all { it.category == "Metals" } }
        assertEquals(listOf("XAGUSD", "XAGEUR", "XPTUSD"), activity.quotes().map { it.name }.filter { it.isNotEmpty() })
        assertEquals("1 active", activity.findViewById<TextView>(R.id.active_count).text.toString())
    }

    @Test
    fun aStoredUuidShowsTheBrokersSymbolsAndLiveQuotes() {
        storeLicence()
        val requests = CopyOnWriteArrayList<RecordedRequest>()
        // A dispatcher is used instead of a queue because the screen makes list and watch calls in
        // no fixed number or order. It answers by the action parameter and records every request
        // in a thread-safe list, since it runs on the server's thread.
        server = startServer(TestPorts.API2TRADE).apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    requests += request
                    return MockResponse().setBody(when (request.requestUrl?.queryParameter("action")) {
                        "list" -> """["EURUSD.m","XAGUSD.m"]"""
                        else -> """[{"symbol":"eurusd.m","bid":1.1,"ask":1.2,"spread":1.5,"dailyChange":-0.25}]"""
                    })
                }
            }
        }
        // The uuid must be written before the activity starts; commit() writes it synchronously.
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("mt5", Context.MODE_PRIVATE).edit().putString("api2trade_uuid", "uuid-1").commit()

        val activity = openAssets()
        // The quote's symbol is in lower case, yet it fills the EURUSD.m row.
        waitUntil { activity.row(0).text(R.id.bid_price) == "1.1" }
        // The broker's names, suffix included, replace the built-in list entirely.
        assertEquals(listOf("EURUSD.m", "XAGUSD.m"), activity.quotes().map { it.name })
        val row = activity.row(0)!!
        assertEquals("Euro vs US Dollar", row.text(R.id.symbol_desc))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.live_info).visibility)
        assertEquals("1.1", row.text(R.id.bid_price))
        assertEquals("1.2", row.text(R.id.ask_price))
        assertEquals("Spread 1.5", row.text(R.id.spread_value))
        assertEquals("-0.25%", row.text(R.id.daily_change))
        // XAGUSD.m received no quote, so its live block is hidden.
        assertEquals(View.GONE, activity.row(1)!!.findViewById<View>(R.id.live_info).visibility)

        val list = requests.first { it.requestUrl?.queryParameter("action") == "list" }.requestUrl!!
        assertEquals("/api/mt5/symbols", list.encodedPath)
        assertEquals("uuid-1", list.queryParameter("id"))
        // The watch call can come after the rows are drawn, so the test waits for one. That call
        // must carry the uuid and every listed name as repeated symbols parameters.
        waitUntil {
            requests.map { it.requestUrl!! }.any {
                it.queryParameter("action") == "watch" && it.queryParameter("id") == "uuid-1" &&
                    it.queryParameterValues("symbols") == listOf("EURUSD.m", "XAGUSD.m")
            }
        }
    }
}
