/*
 * Checks that the News, MetaTrader and Settings tabs follow the licence table: hidden while no
 * licence is stored and shown once one is inserted, with the change reaching the UI through the
 * observed data rather than a restart.
 */
package com.pelnevio.eaaccess.ui

import android.view.View
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.storeLicence
import com.pelnevio.eaaccess.waitUntil
import org.junit.Assert.assertEquals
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
        // Waits instead of asserting at once, because the first licence answer arrives after
        // setup() returns.
        waitUntil { news.visibility == View.GONE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_metatrader).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_settings).visibility)

        storeLicence()
        waitUntil { news.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_metatrader).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_settings).visibility)
    }
}
