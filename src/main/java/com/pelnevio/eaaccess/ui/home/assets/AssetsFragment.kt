/*
 * Shows a filterable list of trading symbols built from three sources: the broker's symbol names,
 * the saved symbols for the first selected licence, and live market-watch quotes. Each observer
 * stores its latest value in a field and calls buildAndSubmitList. That method rebuilds the whole
 * list from those fields and the current category chip. Quotes start through
 * startLiveQuotesIfConnected only when a stored uuid exists, and onDestroyView stops them. Tapping
 * a row opens the edit screen with either the saved Symbol or a new one made from the row.
 */
package com.pelnevio.eaaccess.ui.home.assets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.adapters.QuoteItem
import com.pelnevio.eaaccess.adapters.QuotesAdapter
import com.pelnevio.eaaccess.network.module.MT5MarketWatchItem
import com.pelnevio.eaaccess.network.module.Symbol
import com.pelnevio.eaaccess.ui.HomeActivity
import com.pelnevio.eaaccess.ui.home.addrobot.AddRobotViewModel
import com.pelnevio.eaaccess.ui.settings.SettingsFragment
import com.pelnevio.eaaccess.utils.BrokerSymbol
import com.pelnevio.eaaccess.utils.BrokerSymbols

class AssetsFragment : Fragment(R.layout.assets_fragment) {

    private lateinit var assetsViewModel: AssetsViewModel
    private lateinit var addRobotViewModel: AddRobotViewModel
    private lateinit var quotesAdapter: QuotesAdapter
    private var savedSymbols: List<Symbol> = emptyList()
    private var phoneSecret: String? = null
    /**
     * Compared exactly with BrokerSymbol.category, and "ALL" lets every item through.
     */
    private var selectedCategory = "ALL"
    private var liveQuotes: Map<String, MT5MarketWatchItem> = emptyMap()
    private var accountSymbols: List<BrokerSymbol> = emptyList()
    /**
     * Stays null when the "mt5" preferences have no uuid; then broker symbols are never loaded,
     * quotes never start, and the static list is shown.
     */
    private var api2tradeUuid: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models belong to the activity, so their data outlives this fragment's view;
        // hosting it in any other activity throws ClassCastException.
        assetsViewModel = (activity as HomeActivity).assetsViewModel
        addRobotViewModel = (activity as HomeActivity).addRobotViewModel

        val ctx = requireContext()
        val glowColor = SettingsFragment.getGlowColor(ctx)
        val density = resources.displayMetrics.density

        view.findViewById<ImageButton>(R.id.backbtn).setOnClickListener {
            findNavController().popBackStack()
        }

        // Active count badge tinted with the glow color
        val activeCount = view.findViewById<TextView>(R.id.active_count)
        activeCount.setTextColor(glowColor)
        // mutate() gives this view its own drawable, so the tint does not change other views that
        // share the same background resource; alpha 64 and 26 out of 255 give roughly 25% stroke
        // and 10% fill.
        val badgeBg = activeCount.background.mutate() as? GradientDrawable
        badgeBg?.setStroke((1 * density).toInt(), Color.argb(64,
            Color.red(glowColor), Color.green(glowColor), Color.blue(glowColor)))
        badgeBg?.setColor(Color.argb(26,
            Color.red(glowColor), Color.green(glowColor), Color.blue(glowColor)))

        // Setup adapter
        quotesAdapter = QuotesAdapter()
        val recycler = view.findViewById<RecyclerView>(R.id.symbols_recycler)
        recycler.layoutManager = LinearLayoutManager(ctx)
        recycler.adapter = quotesAdapter

        // Chip filters
        val chipAll = view.findViewById<TextView>(R.id.chip_all)
        val chipFx = view.findViewById<TextView>(R.id.chip_fx)
        val chipIdx = view.findViewById<TextView>(R.id.chip_indices)
        val chipMetal = view.findViewById<TextView>(R.id.chip_metals)
        val chips = listOf(chipAll to "ALL", chipFx to "FX", chipIdx to "Indices", chipMetal to "Metals")

        // Every chip tap rebuilds the list; setBackgroundResource installs a fresh drawable first,
        // so the mutate() below tints only the selected chip.
        fun updateChips(selected: String) {
            selectedCategory = selected
            chips.forEach { (tv, cat) ->
                if (cat == selected) {
                    tv.setBackgroundResource(R.drawable.chip_selected_bg)
                    tv.setTextColor(Color.WHITE)
                    (tv.background.mutate() as? GradientDrawable)?.apply {
                        setColor(Color.argb(48, Color.red(glowColor), Color.green(glowColor), Color.blue(glowColor)))
                        setStroke((1 * density).toInt(), glowColor)
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.chip_unselected_bg)
                    tv.setTextColor(Color.parseColor("#888888"))
                }
            }
            buildAndSubmitList(view)
        }

        chips.forEach { (tv, cat) ->
            tv.setOnClickListener { updateChips(cat) }
        }
        // Must run after the adapter is assigned above, because buildAndSubmitList uses
        // quotesAdapter; this first pass has no data yet, so it shows the static fallback.
        updateChips("ALL") // set initial selection

        // Load the broker's symbol universe for the connected account
        // instead of the static list.
        api2tradeUuid = ctx.applicationContext
            .getSharedPreferences("mt5", Context.MODE_PRIVATE)
            .getString("api2trade_uuid", null)

        // Each new set of names replaces the universe, and quotes are restarted so the
        // subscription follows it.
        assetsViewModel.brokerSymbols.observe(viewLifecycleOwner) { names ->
            accountSymbols = names.map { BrokerSymbol(it, BrokerSymbols.describe(it), BrokerSymbols.categorize(it)) }
            buildAndSubmitList(view)
            startLiveQuotesIfConnected()
        }
        api2tradeUuid?.let { assetsViewModel.loadBrokerSymbols(it) }

        // Observe user's selected licence for phone_secret + savedSymbols
        addRobotViewModel.selectedLicences.observe(viewLifecycleOwner) { licences ->
            if (licences.isNotEmpty()) {
                // Only the first licence is used; its key selects the saved symbols and is kept
                // for building new Symbols on row taps.
                val licence = licences[0]
                phoneSecret = licence.phone_secret_key
                assetsViewModel.getSavedSymbols(licence.phone_secret_key).observe(viewLifecycleOwner) { symbols ->
                    savedSymbols = symbols
                    buildAndSubmitList(view)
                    startLiveQuotesIfConnected()
                }
            }
        }

        // Live quotes — merge into the list as they stream in
        assetsViewModel.marketWatch.observe(viewLifecycleOwner) { quotes ->
            liveQuotes = quotes
            buildAndSubmitList(view)
        }

        // Click row to open EditAssetFragment
        quotesAdapter.setOnItemClickListener { quoteItem ->
            val secret = phoneSecret ?: return@setOnItemClickListener
            // Matching ignores case; otherwise a new Symbol gets id name.hashCode(), the same
            // fallback id the list rows use, and null lot size, platform and action.
            val existing = savedSymbols.find {
                it.name.equals(quoteItem.name, ignoreCase = true)
            }
            val symbol = existing ?: Symbol(
                id = quoteItem.name.hashCode(),
                name = quoteItem.name.uppercase(),
                phone_secret_key = secret,
                lotSize = null,
                platform = null,
                action = null
            )
            val bundle = Bundle().apply { putSerializable("symbol", symbol) }
            findNavController().navigate(R.id.action_assetsFragment_to_editAssetFragment, bundle)
        }
    }

    private fun buildAndSubmitList(view: View) {
        // Keys are uppercased so a saved "eurusd" matches a broker "EURUSD"; if two saved names
        // differ only by case, associateBy keeps the last one.
        val savedMap = savedSymbols.associateBy { it.name.uppercase() }
        // Real broker universe when connected; static fallback otherwise.
        val universe = if (accountSymbols.isNotEmpty()) accountSymbols else BrokerSymbols.SYMBOLS

        val items = mutableListOf<QuoteItem>()
        // Live quotes are also looked up by the uppercased name, so rows with no quote yet get
        // null bid, ask, spread and change.
        universe.forEach { b ->
            if (selectedCategory == "ALL" || b.category == selectedCategory) {
                val saved = savedMap[b.name.uppercase()]
                val live = liveQuotes[b.name.uppercase()]
                items.add(
                    QuoteItem(
                        name = b.name,
                        description = b.description,
                        category = b.category,
                        isActive = saved != null,
                        lotSize = saved?.lotSize,
                        platform = saved?.platform,
                        direction = saved?.action,
                        symbolId = saved?.id ?: b.name.hashCode(),
                        bid = live?.bid,
                        ask = live?.ask,
                        spread = live?.spread,
                        dailyChange = live?.dailyChange
                    )
                )
            }
        }

        // Sort: active (added) assets first, otherwise keeping the universe order
        items.sortByDescending { it.isActive }

        // sortByDescending is stable, so active rows come first while each group keeps universe
        // order.
        quotesAdapter.differ.submitList(items)
        // Counts every saved symbol, including ones outside the current category or missing from
        // the universe.
        view.findViewById<TextView>(R.id.active_count).text = "${savedSymbols.size} active"
    }

    private fun startLiveQuotesIfConnected() {
        // With no stored uuid there is no account to stream from, so nothing starts.
        val uuid = api2tradeUuid ?: return
        // Subscribe quotes for this account's tradable universe; prioritise the
        // assets the user trades, so up to 80 broker symbols stream.
        val names = if (accountSymbols.isNotEmpty()) {
            (savedSymbols.map { it.name } + accountSymbols.map { it.name }).distinct().take(80)
        } else {
            // Without account symbols the static list is sent whole, with no 80-name cap.
            BrokerSymbols.SYMBOLS.map { it.name }
        }
        assetsViewModel.startMarketWatch(uuid, names)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the stream when the view goes away; the observers end with viewLifecycleOwner, but
        // the market watch in the activity-scoped view model would keep running otherwise.
        assetsViewModel.stopMarketWatch()
    }
}
