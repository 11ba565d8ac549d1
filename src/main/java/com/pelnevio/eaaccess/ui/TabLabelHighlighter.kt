/*
 * Forwards each navigation destination change, with four tab labels, a shared tab-index box, the
 * licence list and a fixed tab index, to HomeActivity.handleDestinationChanged.
 */
package com.pelnevio.eaaccess.ui

import android.os.Bundle
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.pelnevio.eaaccess.network.module.Licence
import kotlin.jvm.internal.Ref

class TabLabelHighlighter(
    private val homeLabel: TextView,
    private val currentTabIndex: Ref.IntRef,
    private val metaTraderLabel: TextView,
    private val newsLabel: TextView,
    private val settingsLabel: TextView,
    private val licences: List<Licence>,
    private val tabIndex: Int,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // The captured state is passed first and the listener's own arguments last.
        HomeActivity.handleDestinationChanged(homeLabel, currentTabIndex, metaTraderLabel,
                newsLabel, settingsLabel, licences, tabIndex, controller, destination,
                arguments)
    }
}
