package com.pelnevio.eaaccess.ui

import android.view.View
import androidx.navigation.NavController
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.network.module.Licence
import kotlin.jvm.internal.Ref

internal class LicenceTabsUpdater(
    private val navMetaTrader: View,
    private val navNews: View,
    private val navSettings: View,
    private val navController: NavController,
    private val currentTabIndex: Ref.IntRef,
) : (List<Licence>?) -> Unit {
    override fun invoke(licences: List<Licence>?) {
        // A null licence list is handled the same as an empty one: both hide the three
        // licence-gated tabs.
        if (!licences.isNullOrEmpty()) {
            navMetaTrader.visibility = View.VISIBLE
            navNews.visibility = View.VISIBLE
            navSettings.visibility = View.VISIBLE
        } else {
            navMetaTrader.visibility = View.GONE
            navNews.visibility = View.GONE
            navSettings.visibility = View.GONE
            // Navigates only when not already on home, so an empty result does not push home
            // again.
            if (navController.currentDestination?.id != R.id.navigation_home) {
                // buildNavOptions still sees the previous tab index here, because the index is
                // reset to 0 only after navigate.
                navController.navigate(R.id.navigation_home, null,
                        HomeActivity.buildNavOptions(currentTabIndex, 0))
                currentTabIndex.element = 0
            }
        }
    }
}
