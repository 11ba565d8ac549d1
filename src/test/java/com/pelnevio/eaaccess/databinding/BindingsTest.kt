/*
 * Inflates every generated view binding by reflection, finding each class from its short name and
 * calling its static inflate(inflater, parent, false), so a layout whose views no longer match its
 * binding fails here rather than on screen.
 */
package com.pelnevio.eaaccess.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.pelnevio.eaaccess.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /** bind() throws when a bound id is missing or of another type, so inflate() checks each layout. */
    @Test
    fun everyBindingInflatesItsLayout() {
        // The app theme wraps the context so that theme attributes referenced by the layouts
        // resolve during inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_RoboTrader)
        val inflater = LayoutInflater.from(context)
        val names = listOf(
            "ActivityMain", "ActivityTrade", "AddRobotFragment", "AssetsFragment", "DialogDeleteEa",
            "FaqLayout", "FloatingWindow", "FragmentAllAssets", "FragmentChartScanner", "FragmentEditAsset",
            "FragmentHome", "FragmentMetatrader", "FragmentNews", "FragmentScanner", "FragmentSettings",
            "LogItem", "NewsDateHeader", "NewsEventItem", "QuoteItemLayout", "RobotsLayout",
            "ScannerStatRow", "SpinnerDropdownItem", "ThemeTile"
        )
        for (name in names) {
            val cls = Class.forName("com.pelnevio.eaaccess.databinding.${name}Binding")
            // With attachToParent false the layout params resolve against the FrameLayout but the
            // view is not added; an unknown name throws ClassNotFoundException and fails the test.
            val binding = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                Boolean::class.javaPrimitiveType).invoke(null, inflater, FrameLayout(context), false)
            assertNotNull(name, cls.getMethod("getRoot").invoke(binding))
        }
    }
}
