/*
 * Opens the Settings tab and checks that each choice is written to the ThemePrefs preferences at
 * once. A theme or a glow swatch stores glow_color and recolours both section titles immediately.
 * The avatar row stores false for show_hero_avatar, and the layout choices store numeric strings.
 * The Add EA button navigates to the add-robot screen.
 */
package com.pelnevio.eaaccess.ui.settings

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.storeLicence
import com.pelnevio.eaaccess.ui.HomeActivity
import com.pelnevio.eaaccess.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun choicesAreKeptInThemePrefsAndAddEaOpens() {
        storeLicence()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tab = activity.findViewById<View>(R.id.nav_settings)
        // The tab becomes visible only after the stored licence is read.
        waitUntil { tab.visibility == View.VISIBLE }
        tab.performClick()
        waitUntil { activity.findViewById<View>(R.id.themes_container) != null }
        val prefs = activity.getSharedPreferences("ThemePrefs", Context.MODE_PRIVATE)
        val themesTitle = activity.findViewById<TextView>(R.id.themes_title)
        val appearanceTitle = activity.findViewById<TextView>(R.id.appearance_title)
        // Before any choice, the titles use the default glow #FFB800.
        assertEquals(Color.parseColor("#FFB800"), themesTitle.currentTextColor)

        // The third theme, Matrix.
        val matrix = activity.findViewById<ViewGroup>(R.id.themes_container).getChildAt(2)
        assertEquals("Matrix", matrix.findViewById<TextView>(R.id.theme_name).text.toString())
        // Picking a theme writes its glow colour and recolours the titles without a restart.
        matrix.performClick()
        assertEquals("#00FF88", prefs.getString("glow_color", null))
        assertEquals(Color.parseColor("#00FF88"), themesTitle.currentTextColor)
        assertEquals(Color.parseColor("#00FF88"), appearanceTitle.currentTextColor)

        // The second swatch of the first row.
        (activity.findViewById<ViewGroup>(R.id.glow_container).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // A swatch overrides the theme's glow.
        assertEquals("#A855F7", prefs.getString("glow_color", null))
        assertEquals(Color.parseColor("#A855F7"), themesTitle.currentTextColor)
        assertEquals(Color.parseColor("#A855F7"), appearanceTitle.currentTextColor)

        activity.findViewById<View>(R.id.avatar_row).performClick()
        // The toggle flips the default of true to false.
        assertEquals(false, prefs.getBoolean("show_hero_avatar", true))
        activity.findViewById<View>(R.id.style_classic).performClick()
        // Layout styles are stored as strings, Classic as "1" and Split as "6".
        assertEquals("1", prefs.getString("layout_style", null))
        activity.findViewById<View>(R.id.style_split).performClick()
        assertEquals("6", prefs.getString("layout_style", null))
        // Changing the layout leaves the avatar choice as it was.
        assertEquals(false, prefs.getBoolean("show_hero_avatar", true))

        activity.findViewById<View>(R.id.add_ea_btn).performClick()
        // The add-robot screen's e-mail field appearing shows that the navigation has committed.
        waitUntil { activity.findViewById<View>(R.id.outlined_edit_text) != null }
        assertEquals(R.id.addRobotFragment, activity.findNavController(R.id.nav_host_fragment_activity_home).currentDestination?.id)
    }
}
