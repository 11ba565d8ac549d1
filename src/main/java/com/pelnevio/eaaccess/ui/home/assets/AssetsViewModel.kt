/*
 * Backs the assets screen. It fetches the broker's symbol names, exposes the saved symbols from
 * the repository, and runs one cancellable polling loop that turns each quotes answer into a map
 * keyed by upper-case symbol name. Network work runs in viewModelScope, so requests and the poll
 * end when the ViewModel is cleared, while database writes go to Dispatchers.IO. Results reach
 * observers only through postValue, so a failed call leaves the last posted value in place.
 */
package com.pelnevio.eaaccess.ui.home.assets

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelnevio.eaaccess.network.api.RetrofitInstance
import com.pelnevio.eaaccess.network.module.MT5MarketWatchItem
import com.pelnevio.eaaccess.network.module.Symbol
import com.pelnevio.eaaccess.repository.RoboTraderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AssetsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = RoboTraderRepository(application)

    /**
     * The broker's symbol names for the connected account.
     */
    val brokerSymbols = MutableLiveData<List<String>>()

    /**
     * Live quotes keyed by upper-case symbol name.
     */
    val marketWatch = MutableLiveData<Map<String, MT5MarketWatchItem>>()

    /**
     * The single running poll, or null when none runs; cancelling it ends the loop at its next
     * delay or isActive check.
     */
    private var marketWatchJob: Job? = null

    fun loadBrokerSymbols(uuid: String) {
        viewModelScope.launch {
            try {
                val response = RetrofitInstance.api2trade.getSymbols(uuid)
                val names = response.body()
                // On a failure nothing is posted, so the screen keeps the static list.
                if (response.isSuccessful && names != null) {
                    brokerSymbols.postValue(names)
                }
            } catch (e: Exception) {
                // Unreachable server: the static list stays in use.
            }
        }
    }

    fun getSavedSymbols(phoneSecret: String): LiveData<List<Symbol>> =
        repository.getSavedSymbols(phoneSecret)

    /**
     * Polls the quotes of names every 3 s until stopMarketWatch; a new start replaces the old poll.
     */
    fun startMarketWatch(uuid: String, names: List<String>) {
        // Cancelling before launching means repeated starts never leave two loops posting into
        // marketWatch.
        marketWatchJob?.cancel()
        marketWatchJob = viewModelScope.launch {
            while (isActive) {
                try {
                    val response = RetrofitInstance.api2trade.getMarketWatch(uuid, symbols = names)
                    val items = response.body()
                    if (response.isSuccessful && items != null) {
                        // Items with a null symbol are dropped, and a later item whose upper-case
                        // name matches an earlier one replaces it, e.g. eurusd then EURUSD give
                        // one entry holding the second.
                        marketWatch.postValue(items.mapNotNull { item ->
                            item.symbol?.let { it.uppercase() to item }
                        }.toMap())
                    }
                } catch (e: Exception) {
                    // A failed poll keeps the last quotes; the next one tries again.
                }
                // The wait comes after the request, so the first quotes arrive at once and later
                // ones every 3 s plus the request time.
                delay(3000)
            }
        }
    }

    fun stopMarketWatch() {
        marketWatchJob?.cancel()
        marketWatchJob = null
    }

    fun saveSymbol(symbol: Symbol) {
        // The call returns before the write is done; the repository call runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveSymbol(symbol)
        }
    }

    fun deleteSymbol(symbol: Symbol) {
        // Like saveSymbol, this only starts the delete and does not wait for it.
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteSymbol(symbol)
        }
    }
}
