package com.pelnevio.eaaccess.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.network.module.Licence
import com.pelnevio.eaaccess.ui.home.HomeViewModel
import com.pelnevio.eaaccess.ui.home.addrobot.AddRobotViewModel
import com.pelnevio.eaaccess.ui.home.assets.AssetsViewModel
import com.pelnevio.eaaccess.ui.settings.SettingsFragment
import kotlin.jvm.internal.Ref

class HomeActivity : AppCompatActivity() {

    lateinit var homeViewModel: HomeViewModel
    lateinit var assetsViewModel: AssetsViewModel
    lateinit var addRobotViewModel: AddRobotViewModel

    companion object {
        /** The tabs' destinations, in tab order: the index is the tab index. */
        private val TAB_DESTINATIONS = listOf(R.id.navigation_home, R.id.navigation_metatrader,
            R.id.navigation_news, R.id.navigation_settings)

        /**
         * The slide anim ids, looked up by name in onCreate: aapt gives the anims new ids, so
         * R.anim cannot be used.
         */
        private var slideInRight = 0
        private var slideOutLeft = 0
        private var slideInLeft = 0
        private var slideOutRight = 0

        @JvmStatic
        fun handleDestinationChanged(
            homeLabel: TextView,
            currentTabIndex: Ref.IntRef,
            metaTraderLabel: TextView,
            newsLabel: TextView,
            settingsLabel: TextView,
            licences: List<Licence>,
            tabIndex: Int,
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            val glowColor = SettingsFragment.getGlowColor(homeLabel.context)
            val mutedColor = Color.parseColor("#888888")
            // A destination that is not a tab (assets, scanner, ...) leaves every label muted.
            listOf(homeLabel, metaTraderLabel, newsLabel, settingsLabel).zip(TAB_DESTINATIONS)
                .forEachIndexed { index, (label, id) ->
                label.setTextColor(if (destination.id == id) glowColor else mutedColor)
                // Back also changes the tab, so the next slide starts from the tab shown.
                if (destination.id == id) currentTabIndex.element = index
            }
        }

        /**
         * Slides in from the side of the target tab: a tab to the right enters from the right.
         */
        fun buildNavOptions(currentTabIndex: Ref.IntRef, target: Int): NavOptions {
            val builder = NavOptions.Builder()
            if (target > currentTabIndex.element) {
                builder.setEnterAnim(slideInRight).setExitAnim(slideOutLeft)
            } else {
                builder.setEnterAnim(slideInLeft).setExitAnim(slideOutRight)
            }
            // Single top, so a new tab replaces the one above home instead of stacking a second
            // home.
            return builder.setLaunchSingleTop(true).setPopUpTo(R.id.navigation_home, false).build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        assetsViewModel = ViewModelProvider(this).get(AssetsViewModel::class.java)
        addRobotViewModel = ViewModelProvider(this).get(AddRobotViewModel::class.java)

        slideInRight = resources.getIdentifier("slide_in_right", "anim", packageName)
        slideOutLeft = resources.getIdentifier("slide_out_left", "anim", packageName)
        slideInLeft = resources.getIdentifier("slide_in_left", "anim", packageName)
        slideOutRight = resources.getIdentifier("slide_out_right", "anim", packageName)

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment
        val navController = navHostFragment.navController
        val currentTabIndex = Ref.IntRef()

        val navHome = findViewById<View>(R.id.nav_home)
        val navMetaTrader = findViewById<View>(R.id.nav_metatrader)
        val navNews = findViewById<View>(R.id.nav_news)
        val navSettings = findViewById<View>(R.id.nav_settings)
        val homeLabel = findViewById<TextView>(R.id.nav_home_label)
        val metaTraderLabel = findViewById<TextView>(R.id.nav_metatrader_label)
        val newsLabel = findViewById<TextView>(R.id.nav_news_label)
        val settingsLabel = findViewById<TextView>(R.id.nav_settings_label)

        // The licence-gated tabs follow the stored licences.
        val onLicences = LicenceTabsUpdater(navMetaTrader, navNews, navSettings, navController,
            currentTabIndex)
        addRobotViewModel.selectedLicences.observe(this, FunctionObserver(onLicences))

        navController.addOnDestinationChangedListener(TabLabelHighlighter(
            homeLabel, currentTabIndex, metaTraderLabel, newsLabel, settingsLabel,
            emptyList(), currentTabIndex.element))

        listOf(navHome, navMetaTrader, navNews, navSettings).zip(TAB_DESTINATIONS)
            .forEachIndexed { index, (tab, destinationId) ->
            tab.setOnClickListener {
                // The index is updated only after navigate, so the slide direction compares the
                // target with the tab being left.
                navController.navigate(destinationId, null, buildNavOptions(currentTabIndex, index))
                currentTabIndex.element = index
            }
        }
    }
}
