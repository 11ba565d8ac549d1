/*
 * Covers the home screen's own controls: the licence list with its two-step removal, the start and
 * stop buttons that send intents to ControlService, and the links that navigate to other
 * destinations. Each test launches through launchHome, so the first licence answer has arrived
 * before any tap.
 */
package com.pelnevio.eaaccess.ui.home

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.pelnevio.eaaccess.ControlService
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.repository
import com.pelnevio.eaaccess.storeLicence
import com.pelnevio.eaaccess.ui.launchHome
import com.pelnevio.eaaccess.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A phone-sized screen, so the licence list gets room below the header. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeFragmentTest {

    @Test
    fun storedLicenceIsListedAndRemovedAfterConfirm() {
        storeLicence()
        val activity = launchHome()
        val list = activity.findViewById<RecyclerView>(R.id.bots_list_recycler_view)
        // One child means the stored licence reached the list; the tall screen qualifier gives
        // that row room to be laid out.
        waitUntil { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("Gold EA", row.findViewById<TextView>(R.id.bot_name).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_state).visibility)

        // Remove only reveals the confirm row; the licence is deleted after confirm_yes, which is
        // checked directly against the repository.
        row.findViewById<View>(R.id.remove_btn).performClick()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.confirm_row).visibility)
        row.findViewById<View>(R.id.confirm_yes).performClick()
        waitUntil { activity.findViewById<View>(R.id.empty_state).visibility == View.VISIBLE }
        assertTrue(runBlocking { repository().getLicencesNow() }.isEmpty())
    }

    @Test
    fun startAndStopDriveControlService() {
        val activity = launchHome()
        val app = shadowOf(activity.application)
        val label = activity.findViewById<TextView>(R.id.action_label)
        activity.findViewById<View>(R.id.startButton).performClick()
        // nextStartedService returns the service intents in send order, so this is the start
        // request; the default of true makes a missing EXTRA_PAUSED fail.
        val start = app.nextStartedService
        assertEquals(ControlService::class.java.name, start.component?.className)
        assertFalse(start.getBooleanExtra(ControlService.EXTRA_PAUSED, true))
        val permission = app.nextStartedActivity // overlays are not allowed yet
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, permission.action)
        assertEquals("package:${activity.packageName}", permission.dataString)
        assertEquals(ControlService.STATUS_RUNNING, label.text.toString())

        activity.findViewById<View>(R.id.stopButton).performClick()
        val stop = app.nextStartedService
        assertEquals(ControlService::class.java.name, stop.component?.className)
        // The default of false here means only an explicit true passes for the pause request.
        assertTrue(stop.getBooleanExtra(ControlService.EXTRA_PAUSED, false))
        assertEquals(ControlService.STATUS_PAUSED, label.text.toString())
    }

    @Test
    fun linksOpenTheirScreens() {
        val activity = launchHome()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_home)
        // Looked up by name, so a missing destination gives 0 and the wait below times out.
        val webScanner = activity.resources.getIdentifier("webScannerFragment", "id", activity.packageName)
        listOf(
            R.id.gotoasset to R.id.assetsFragment,
            R.id.scan_btn to R.id.scannerFragment,
            R.id.add_bot_btn to R.id.addRobotFragment,
            R.id.powered_by to webScanner
        ).forEach { (link, destination) ->
            activity.findViewById<View>(link).performClick()
            waitUntil { nav.currentDestination?.id == destination }
            // Back to home; waiting until the link is shown again makes sure the home view is back
            // before the next click.
            nav.popBackStack()
            waitUntil { activity.findViewById<View>(link)?.isShown == true }
        }
    }
}
