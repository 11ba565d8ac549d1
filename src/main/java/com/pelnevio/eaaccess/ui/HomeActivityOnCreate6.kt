package com.pelnevio.eaaccess.ui

import android.view.View
import androidx.navigation.NavController
import com.pelnevio.eaaccess.network.module.Licence
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeActivityOnCreate6(
    private val navMetaTrader: View,
    private val navNews: View,
    private val navSettings: View,
    private val navController: NavController,
    private val currentTabIndex: Ref.IntRef,
) : Lambda<Unit>(1), Function1<List<Licence>?, Unit> {
    public override fun invoke(licences: List<Licence>?) {
        // A null licence list is handled the same as an empty one: both hide the three
        // licence-gated tabs.
        if (!licences.isNullOrEmpty()) {
            this@HomeActivityOnCreate6.navMetaTrader.visibility = View.VISIBLE
            this@HomeActivityOnCreate6.navNews.visibility = View.VISIBLE
            this@HomeActivityOnCreate6.navSettings.visibility = View.VISIBLE
        } else {
            this@HomeActivityOnCreate6.navMetaTrader.visibility = View.GONE
            this@HomeActivityOnCreate6.navNews.visibility = View.GONE
            this@HomeActivityOnCreate6.navSettings.visibility = View.GONE
            // Navigates only when not already on home, so an empty result does not push home
            // again.
            if (this@HomeActivityOnCreate6.navController.currentDestination?.id !=
                    com.pelnevio.eaaccess.R.id.navigation_home) {
                // buildNavOptions still sees the previous tab index here, because the index is
                // reset to 0 only after navigate.
                this@HomeActivityOnCreate6.navController.navigate(com.pelnevio.eaaccess.R.id.navigation_home,
                        null,
                        HomeActivity.buildNavOptions(this@HomeActivityOnCreate6.currentTabIndex, 0))
                this@HomeActivityOnCreate6.currentTabIndex.element = 0
            }
        }
    }
}
