/*
 * Drives the add-robot screen from home against a mock dashboard server and checks the e-mail
 * check. A blank field is refused on the screen, a typed e-mail is posted to check-email, and a
 * licensed answer leads to a second post to auth-license. Each test queues its answers before
 * launching, because MockWebServer serves them in the order they were enqueued. Every refusal must
 * leave the repository's licence list empty.
 */
package com.pelnevio.eaaccess.ui.home.addrobot

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.TestPorts
import com.pelnevio.eaaccess.repository
import com.pelnevio.eaaccess.startServer
import com.pelnevio.eaaccess.ui.launchHome
import com.pelnevio.eaaccess.waitUntil
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddRobotFragmentTest {

    /** The dashboard stand-in: it refuses as the licence server does. */
    private val dashboard = startServer(TestPorts.DASHBOARD)

    /**
     * JUnit builds a new instance per test, so each test starts its own server; shutting it down
     * here frees the fixed port for the next one.
     */
    @After
    fun stop() = dashboard.shutdown()

    @Test
    fun typedEmailIsCheckedAndTheRefusalShown() {
        // The screen is expected to show the body's message field, not a generic text.
        dashboard.enqueue(MockResponse().setResponseCode(403)
            .setBody("""{"licensed":false,"message":"No licence"}"""))
        val activity = launchHome()
        activity.findViewById<View>(R.id.add_bot_btn).performClick()
        // Navigating to the add-robot screen is asynchronous, so its views appear only after a
        // wait.
        waitUntil { activity.findViewById<View>(R.id.submit) != null }
        val email = activity.findViewById<EditText>(R.id.outlined_edit_text)
        val label = activity.findViewById<TextView>(R.id.ea_id_label)

        // An empty field is refused before any call.
        activity.findViewById<View>(R.id.submit).performClick()
        waitUntil { label.text.toString() == "Enter the e-mail of your licence" }
        // A request count of zero shows that the empty-field check ran before any network call.
        assertEquals(0, dashboard.requestCount)

        email.setText("trader@example.com")
        activity.findViewById<View>(R.id.submit).performClick()
        waitUntil { label.text.toString() == "No licence" }
        val request = dashboard.takeRequest()
        assertEquals("/api/v1/check-email", request.path)
        assertEquals("""{"email":"trader@example.com"}""", request.body.readUtf8())
        assertEquals(1, dashboard.requestCount)
        // A refused e-mail must store no licence.
        assertTrue(runBlocking { repository().getLicencesNow() }.isEmpty())
    }

    @Test
    fun aLicensedEmailStillNeedsTheLicenceServersAuthorisation() {
        // The first answer goes to check-email and hands back key K-1; the second, a 403, goes to
        // the authorisation call.
        dashboard.enqueue(MockResponse().setBody("""{"licensed":true,"license_key":"K-1"}"""))
        dashboard.enqueue(MockResponse().setResponseCode(403))
        val activity = launchHome()
        activity.findViewById<View>(R.id.add_bot_btn).performClick()
        waitUntil { activity.findViewById<View>(R.id.submit) != null }
        // The surrounding spaces must be trimmed: the authorisation body below carries the bare
        // e-mail.
        activity.findViewById<EditText>(R.id.outlined_edit_text).setText(" trader@example.com ")
        activity.findViewById<View>(R.id.submit).performClick()

        val label = activity.findViewById<TextView>(R.id.ea_id_label)
        waitUntil { label.text.toString() == "The licence could not be authorised" }
        // This discards the check-email request, so the next take returns the authorisation
        // request.
        dashboard.takeRequest()
        val auth = dashboard.takeRequest()
        assertEquals("/api/v1/auth-license", auth.path)
        // The key from the check-email answer is sent back together with the trimmed e-mail.
        assertEquals("""{"email":"trader@example.com","license_key":"K-1"}""", auth.body.readUtf8())
        assertTrue(runBlocking { repository().getLicencesNow() }.isEmpty())
    }
}
