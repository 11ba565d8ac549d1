/*
 * A shared launcher for the home tests that waits on the view model's selectedLicences LiveData,
 * so that later navigation is not undone by the first licence answer.
 */
package com.pelnevio.eaaccess.ui

import com.pelnevio.eaaccess.waitUntil
import org.robolectric.Robolectric

/**
 * Starts HomeActivity. It returns once the stored licences have arrived: their first answer sends a
 * licence-less user back home from any other screen.
 */
fun launchHome(): HomeActivity {
    val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    waitUntil { activity.addRobotViewModel.selectedLicences.value != null }
    return activity
}
