/*
 * Tests the Edit Asset screen, which opens when an Assets row is tapped. Activating stores a
 * Symbol in the repository under the key of the licence that storeLicence wrote. Reopening a saved
 * symbol shows UPDATE, its saved values and a remove button, and removing deletes it. An invalid
 * lot saves nothing, and a comma-decimal locale still saves the lot as shown.
 */
package com.pelnevio.eaaccess.ui.home.assets.edit

import android.view.View
import android.widget.EditText
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.network.module.Symbol
import com.pelnevio.eaaccess.repository
import com.pelnevio.eaaccess.storeLicence
import com.pelnevio.eaaccess.ui.HomeActivity
import com.pelnevio.eaaccess.ui.home.assets.openAssets
import com.pelnevio.eaaccess.ui.home.assets.quotes
import com.pelnevio.eaaccess.ui.home.assets.row
import com.pelnevio.eaaccess.ui.home.assets.text
import com.pelnevio.eaaccess.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class EditAssetFragmentTest {

    /**
     * runBlocking reads the saved symbols synchronously, under the licence key that storeLicence
     * stores.
     */
    private fun savedSymbols() = runBlocking { repository().getSymbolsNow("secret-1") }

    /** Taps the first Assets row and returns the Edit screen's view. */
    private fun HomeActivity.editFirstRow(): View {
        row(0)!!.performClick()
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment
        // Navigation commits asynchronously, so the test waits until the primary navigation
        // fragment's view has its activate button.
        waitUntil { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.activate_btn) != null }
        assertEquals(R.id.editAssetFragment, Navigation.findNavController(this, R.id.nav_host_fragment_activity_home).currentDestination?.id)
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun activateSavesTheSteppedSymbolAndRemoveDeletesIt() {
        storeLicence()
        val activity = openAssets()
        var edit = activity.editFirstRow()
        // With nothing saved, the first row is AUDCAD.
        assertEquals("AUDCAD", edit.text(R.id.symbol_name))
        assertEquals("ACTIVATE SYMBOL", edit.text(R.id.activate_btn_text))
        // A symbol that is not yet saved has no remove button.
        assertEquals(View.GONE, edit.findViewById<View>(R.id.remove_btn).visibility)

        // One step each takes the lot from 0.01 to 0.02 and the trades from 1 to 2.
        edit.findViewById<View>(R.id.lot_plus).performClick()
        edit.findViewById<View>(R.id.trades_plus).performClick()
        edit.findViewById<View>(R.id.activate_btn).performClick()
        // The stored id is the name's String.hashCode().
        val saved = Symbol(id = "AUDCAD".hashCode(), name = "AUDCAD", phone_secret_key = "secret-1",
            lotSize = 0.02, platform = "MT5:2", action = "BOTH")
        waitUntil { savedSymbols() == listOf(saved) }

        // After saving, Assets shows again, and the test waits for the saved symbol to lead the
        // list with its row laid out.
        waitUntil { activity.quotes().firstOrNull()?.isActive == true && activity.row(0) != null }
        edit = activity.editFirstRow()
        // Once the symbol is saved, the screen loads its stored lot and trades.
        assertEquals("UPDATE SYMBOL", edit.text(R.id.activate_btn_text))
        assertEquals("0.02", edit.text(R.id.lot_value))
        assertEquals("2", edit.text(R.id.trades_value))
        edit.findViewById<View>(R.id.remove_btn).performClick()
        waitUntil { savedSymbols().isEmpty() }
    }

    @Test
    fun anInvalidLotShowsTheToastAndSavesNothing() {
        storeLicence()
        val edit = openAssets().editFirstRow()
        // A lot of zero is rejected.
        edit.findViewById<EditText>(R.id.lot_value).setText("0")
        edit.findViewById<View>(R.id.activate_btn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Enter a valid lot size", ShadowToast.getTextOfLatestToast())
        // After the rejection, the screen stays on Edit instead of navigating back.
        assertEquals(R.id.editAssetFragment, Navigation.findNavController(edit).currentDestination?.id)
        assertEquals(emptyList<Symbol>(), savedSymbols())
    }

    @Test
    fun withACommaLocaleTheShownLotIsSaved() {
        // Under German formatting, the shown default lot uses a decimal comma, and it must still
        // parse back to 0.01. The finally block restores the default locale so later tests are
        // unaffected.
        val default = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            storeLicence()
            openAssets().editFirstRow().findViewById<View>(R.id.activate_btn).performClick()
            waitUntil { savedSymbols().singleOrNull()?.lotSize == 0.01 }
        } finally {
            Locale.setDefault(default)
        }
    }
}
