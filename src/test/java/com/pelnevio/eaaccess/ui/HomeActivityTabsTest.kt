/*
 * Drives HomeActivity's bottom tabs and checks two things per navigation: the slide animation the
 * entering fragment was given, captured by a fragment lifecycle callback, and which tab label is
 * drawn in the settings glow colour. A licence is stored first, otherwise the gated tabs stay
 * hidden.
 */
package com.pelnevio.eaaccess.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.storeLicence
import com.pelnevio.eaaccess.ui.settings.SettingsFragment
import com.pelnevio.eaaccess.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeActivityTabsTest {

    @Test
    fun tabsSlideFromTheirSideAndHighlightTheirLabel() {
        storeLicence()
        val activity = launchHome()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_home)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)!!
        // The enter anim each navigation gives its fragment, read (package-private) as its view is made.
        var entered = 0
        // Registered on the NavHost's child manager, where navigation adds its destinations; false
        // means nested fragments are not reported.
        host.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                // Reflection because getEnterAnim is not public; entered holds the value for the
                // last created view, so each assertion reads the most recent navigation.
                entered = Fragment::class.java.getDeclaredMethod("getEnterAnim")
                    .apply { isAccessible = true }.invoke(f) as Int
            }
        }, false)
        // getIdentifier returns 0 for a missing name, in which case the slide assertions would
        // compare against 0.
        val fromRight = activity.resources.getIdentifier("slide_in_right", "anim", activity.packageName)
        val fromLeft = activity.resources.getIdentifier("slide_in_left", "anim", activity.packageName)
        val glow = SettingsFragment.getGlowColor(activity)
        fun tap(tab: Int, destination: Int) {
            activity.findViewById<View>(tab).performClick()
            waitUntil { nav.currentDestination?.id == destination }
        }
        // Returns every label whose colour equals the glow, so exactly one label is expected on a
        // tab and none elsewhere.
        fun highlighted() = listOf(R.id.nav_home_label, R.id.nav_metatrader_label, R.id.nav_news_label,
            R.id.nav_settings_label).filter { activity.findViewById<TextView>(it).currentTextColor == glow }

        tap(R.id.nav_news, R.id.navigation_news)
        assertEquals(fromRight, entered)
        assertEquals(listOf(R.id.nav_news_label), highlighted())

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { nav.currentDestination?.id == R.id.navigation_home }
        assertEquals(listOf(R.id.nav_home_label), highlighted())

        // Back on home, a tab to its right still slides in from the right.
        tap(R.id.nav_metatrader, R.id.navigation_metatrader)
        assertEquals(fromRight, entered)
        tap(R.id.nav_home, R.id.navigation_home)
        assertEquals(fromLeft, entered)

        // Assets is not a tab destination, so no label keeps the glow.
        tap(R.id.gotoasset, R.id.assetsFragment)
        assertEquals(emptyList<Int>(), highlighted())
    }
}
