/*
 * Lets the user set up one trading symbol passed in the fragment arguments: the platform chip, the
 * lot size and the number of trades. It then saves or deletes that symbol through the activity's
 * AssetsViewModel. onViewCreated reads the Symbol and calls the setup helpers. They seed the three
 * mutable fields from the symbol and wire toggle and stepper listeners that keep those fields and
 * the text boxes in step. The platform and the trade count travel together in one "PLATFORM:N"
 * string, which is parsed when the screen opens and rebuilt on save. Both saving and removing pop
 * the back stack.
 */
package com.pelnevio.eaaccess.ui.home.assets.edit

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.network.module.Symbol
import com.pelnevio.eaaccess.ui.HomeActivity
import com.pelnevio.eaaccess.ui.home.assets.AssetsViewModel
import com.pelnevio.eaaccess.ui.settings.SettingsFragment
import com.pelnevio.eaaccess.utils.BrokerSymbols
import java.util.Locale

/**
 * Expects to be hosted by HomeActivity and to receive a Symbol under the "symbol" argument key,
 * since onViewCreated casts both without a null check.
 */
class EditAssetFragment : Fragment(R.layout.fragment_edit_asset) {

    /**
     * Used when the symbol has no platform. The parsed prefix replaces it, uppercased, and chip
     * taps set it to "MT4" or "MT5".
     */
    private var selectedPlatform: String = "MT5"
    /**
     * Seeded from symbol.lotSize and changed by the stepper. Saving reads the lot text box
     * instead, so a typed value counts as well.
     */
    private var lotSize: Double = 0.01
    /**
     * Stays at 1 unless the platform string has a number after its colon.
     */
    private var numTrades: Int = 1
    private lateinit var assetsViewModel: AssetsViewModel

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast is not nullable, so a missing argument throws here instead of yielding null.
        val symbol = arguments?.getSerializable("symbol") as Symbol

        assetsViewModel = (activity as HomeActivity).assetsViewModel
        val context = requireContext()

        val glowColor = SettingsFragment.getGlowColor(context)
        // A symbol that already has a lot size counts as active. The action button then reads
        // UPDATE and the remove button is shown.
        val isActive = symbol.lotSize != null
        // --- Header ---
        setupHeader(view, symbol)

        // --- Platform Toggle ---
        setupPlatformToggle(view, symbol, glowColor)

        // --- Lot Stepper ---
        setupLotStepper(view, symbol)

        // --- Trades Stepper ---
        setupTradesStepper(view, symbol)

        // --- Activate / Remove ---
        setupButtons(view, symbol, isActive, glowColor)


        view.findViewById<ImageButton>(R.id.backbtn).setOnClickListener {
            findNavController().popBackStack()
        }

    }


    private fun setupHeader(view: View, symbol: Symbol) {
        // --- Header ---
        val nameTv = view.findViewById<TextView>(R.id.symbol_name)
        nameTv.text = symbol.name.uppercase()

        // Look up full symbol info from BrokerSymbols for description and category
        val brokerInfo = BrokerSymbols.SYMBOLS.firstOrNull {
            // The match ignores case and the first hit wins. With no hit, the description falls
            // back to the symbol name and the category to "FX".
            it.name.equals(symbol.name, ignoreCase = true)
        }
        view.findViewById<TextView>(R.id.symbol_description).text = brokerInfo?.description ?: symbol.name
        view.findViewById<TextView>(R.id.symbol_category).text = brokerInfo?.category ?: "FX"
    }

    private fun setupPlatformToggle(
        view: View,
        symbol: Symbol,
        glowColor: Int
    ) {
        val btnMt4 = view.findViewById<TextView>(R.id.platform_mt4)
        val btnMt5 = view.findViewById<TextView>(R.id.platform_mt5)
        val density = resources.displayMetrics.density


        // Parse saved platform from symbol — format is "MT5:0" or just "MT5"
        symbol.platform?.trim()?.split(":")?.firstOrNull()?.let {
            selectedPlatform = it.uppercase()
        }


        // Repaints both chips from selectedPlatform. Any value other than "MT4" shows MT5 as
        // selected.
        fun updatePlatformUI() {
            if (selectedPlatform == "MT4") {
                btnMt4.background = makeSelectedChip(density, glowColor)
                btnMt4.setTextColor(Color.WHITE)
                btnMt5.background = makeUnselectedChip(density)
                btnMt5.setTextColor(Color.parseColor("#888888"))
            } else {
                btnMt5.background = makeSelectedChip(density, glowColor)
                btnMt5.setTextColor(Color.WHITE)
                btnMt4.background = makeUnselectedChip(density)
                btnMt4.setTextColor(Color.parseColor("#888888"))
            }
        }
        // Paints the chips once for the parsed platform before any tap happens.
        updatePlatformUI()
        btnMt4.setOnClickListener { selectedPlatform = "MT4"; updatePlatformUI() }
        btnMt5.setOnClickListener { selectedPlatform = "MT5"; updatePlatformUI() }
    }

    @SuppressLint("SetTextI18n")
    private fun setupLotStepper(view: View, symbol: Symbol) {
        val lotDisplay = view.findViewById<EditText>(R.id.lot_value)
        val lotMinus = view.findViewById<TextView>(R.id.lot_minus)
        val lotPlus = view.findViewById<TextView>(R.id.lot_plus)


        // Prefill from saved symbol
        symbol.lotSize?.let {
            lotSize = it
        }

        lotDisplay.setText("%.2f".format(Locale.ROOT, lotSize))

        lotMinus.setOnClickListener {
            // Starts from whatever the user typed when it parses and otherwise from the stored
            // lotSize. For example, "0.05" becomes 0.04, and "0.01" stays 0.01 because of the 0.01
            // floor.
            val parsed: Double = lotDisplay.text.toString().toDoubleOrNull() ?: lotSize
            lotSize = maxOf(0.01, (parsed - 0.01))
            lotDisplay.setText("%.2f".format(Locale.ROOT, lotSize))
        }
        lotPlus.setOnClickListener {
            val parsed: Double = lotDisplay.text.toString().toDoubleOrNull() ?: lotSize
            // The plus button has no upper limit. "0.10" becomes 0.11.
            lotSize = (parsed + 0.01)
            lotDisplay.setText("%.2f".format(Locale.ROOT, lotSize))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupTradesStepper(view: View, symbol: Symbol) {
        val tradesDisplay = view.findViewById<EditText>(R.id.trades_value)
        val tradesMinus = view.findViewById<TextView>(R.id.trades_minus)
        val tradesPlus = view.findViewById<TextView>(R.id.trades_plus)

        // platform field stores "MT5:2" — parse number of trades from after the colon
        symbol.platform?.trim()?.split(":")?.let { parts ->
            if (parts.size == 2) {
                numTrades = parts[1].toIntOrNull() ?: 1
            }
        }
        tradesDisplay.setText(numTrades.toString())

        tradesMinus.setOnClickListener {
            val parsed: Int = tradesDisplay.text.toString().toIntOrNull() ?: numTrades
            // The floor of 1 keeps the count positive when the minus button is pressed. "1" stays
            // 1.
            numTrades = maxOf(1, (parsed - 1))
            tradesDisplay.setText(numTrades.toString())
        }
        tradesPlus.setOnClickListener {
            val parsed: Int = tradesDisplay.text.toString().toIntOrNull() ?: numTrades
            numTrades = (parsed + 1)
            tradesDisplay.setText(numTrades.toString())
        }
    }

    /**
     * The button label and the remove button's visibility depend on isActive. Both click handlers
     * pop back to the previous screen once they finish.
     */
    private fun setupButtons(view: View, symbol: Symbol, isActive: Boolean, glowColor: Int) {

        val assetActionBtn = view.findViewById<CardView>(R.id.activate_btn)
        val assetActionBtnTv = view.findViewById<TextView>(R.id.activate_btn_text)
        val removeBtn = view.findViewById<TextView>(R.id.remove_btn)

        assetActionBtn.setCardBackgroundColor(glowColor)
        if (isActive){
            assetActionBtnTv.text = "UPDATE SYMBOL"
            removeBtn.visibility = View.VISIBLE
        } else {
            assetActionBtnTv.text = "ACTIVATE SYMBOL"
            removeBtn.visibility = View.GONE
        }

        assetActionBtn.setOnClickListener {

            val lotInput = view.findViewById<EditText>(R.id.lot_value)
            val tradesInput = view.findViewById<EditText>(R.id.trades_value)
            // Values come straight from the text boxes, so typed edits apply even if no stepper
            // button was touched.
            val lotValue = lotInput.text.toString().toDoubleOrNull()
            // A trade count that is not an integer falls back to 1.
            val tradesCount =  tradesInput.text.toString().toIntOrNull() ?: 1

            // Text that is not a number, or a lot of zero or less, shows a toast and keeps the
            // user on this screen without saving.
            if (lotValue == null || lotValue <= 0) {
                Toast.makeText(context, "Enter a valid lot size", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The platform is written back as "PLATFORM:N", the same form the toggle and trades
            // stepper parse when the screen opens. Action is always "BOTH".
            val updatedSymbol = Symbol(
                id = symbol.id,
                name = symbol.name.uppercase(),
                phone_secret_key = symbol.phone_secret_key,
                lotSize = lotValue,
                action ="BOTH",
                platform = "$selectedPlatform:$tradesCount"
            )

            // The save goes through the activity-scoped view model, so the assets list sharing
            // that model can see it after the pop.
            assetsViewModel.saveSymbol(updatedSymbol)
            Toast.makeText(context, "Symbol Saved!", Toast.LENGTH_SHORT).show()
            findNavController().popBackStack()
        }

        removeBtn.setOnClickListener {
            // Deletes the symbol as it was passed in, not the edited values.
            assetsViewModel.deleteSymbol(symbol)
            Toast.makeText(context, "Symbol removed", Toast.LENGTH_SHORT).show()
            findNavController().popBackStack()
        }
    }

    private fun makeSelectedChip(density: Float, glowColor: Int): GradientDrawable {
        return GradientDrawable().apply {
            // A radius of 20 is scaled by density into pixels.
            cornerRadius = 20 * density
            setColor(Color.parseColor("#308B5CF6")) // translucent purple fill
            // The stroke width truncates density to an integer, so a density of 2.75 gives a
            // 2-pixel stroke.
            setStroke(1 * density.toInt(), glowColor)
        }
    }

    private fun makeUnselectedChip(density: Float): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = 20 * density
            setColor(Color.parseColor("#1AFFFFFF"))
            setStroke(1 * density.toInt(), Color.parseColor("#2AFFFFFF"))
        }
    }
}
