package com.pelnevio.eaaccess.ui

import android.view.View
import android.widget.TextView
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.storeLicence
import com.pelnevio.eaaccess.waitUntil
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.pelnevio.eaaccess.ui.settings.SettingsFragment
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun gatedTabsFollowTheStoredLicences() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val news = activity.findViewById<View>(R.id.nav_news)
        waitUntil { news.visibility == View.GONE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_metatrader).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_settings).visibility)

        storeLicence()
        waitUntil { news.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_metatrader).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_settings).visibility)
    }

    @Test
    fun tabTapNavigatesAndHighlightsItsLabel() {
        storeLicence()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment).navController
        waitUntil { activity.findViewById<View>(R.id.nav_news).visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.nav_news).performClick()
        waitUntil { navController.currentDestination?.id == R.id.navigation_news }
        val glow = SettingsFragment.getGlowColor(activity)
        assertEquals(glow, activity.findViewById<TextView>(R.id.nav_news_label).currentTextColor)
        assertNotEquals(glow, activity.findViewById<TextView>(R.id.nav_home_label).currentTextColor)

        activity.findViewById<View>(R.id.nav_home).performClick()
        waitUntil { navController.currentDestination?.id == R.id.navigation_home }
        assertEquals(glow, activity.findViewById<TextView>(R.id.nav_home_label).currentTextColor)
    }

    @Test
    fun slideComesFromTheSideOfTheTargetTab() {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val fromNews = Ref.IntRef().apply { element = 2 }
        val toRight = HomeActivity.buildNavOptions(fromNews, 3)
        val toLeft = HomeActivity.buildNavOptions(fromNews, 0)
        val res = ApplicationProvider.getApplicationContext<android.content.Context>().resources
        assertEquals("slide_in_right", res.getResourceEntryName(toRight.enterAnim))
        assertEquals("slide_out_left", res.getResourceEntryName(toRight.exitAnim))
        assertEquals("slide_in_left", res.getResourceEntryName(toLeft.enterAnim))
        assertEquals("slide_out_right", res.getResourceEntryName(toLeft.exitAnim))
    }
}
