/*
 * Tests the MetaTrader tab against two mock servers. Typing a server name searches API2TRADE
 * brokers and shows the servers as tappable suggestions. Submitting posts the login to API2TRADE,
 * keeps the returned uuid in the "mt5" preferences and reports the connection to the dashboard. A
 * second tap on the same button disconnects with a DELETE and clears the uuid. Answers are queued
 * in the order the tab makes its calls.
 */
package com.pelnevio.eaaccess.ui.metatrader

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.TestPorts
import com.pelnevio.eaaccess.startServer
import com.pelnevio.eaaccess.storeLicence
import com.pelnevio.eaaccess.ui.HomeActivity
import com.pelnevio.eaaccess.ui.launchHome
import com.pelnevio.eaaccess.waitUntil
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MetaTraderFragmentTest {

    private val api2trade = startServer(TestPorts.API2TRADE)
    private val dashboard = startServer(TestPorts.DASHBOARD)

    @After
    fun stop() {
        api2trade.shutdown()
        dashboard.shutdown()
    }

    /**
     * The stored licence supplies the e-mail that the connection report carries.
     */
    private fun openTab(): HomeActivity {
        storeLicence()
        val activity = launchHome()
        activity.findViewById<View>(R.id.nav_metatrader).performClick()
        waitUntil { activity.findViewById<View>(R.id.submitMt5) != null }
        return activity
    }

    /**
     * This reads the key the tab writes on connect; it is null while disconnected.
     */
    private fun uuid(activity: HomeActivity) =
        activity.getSharedPreferences("mt5", Context.MODE_PRIVATE).getString("api2trade_uuid", null)

    @Test
    fun serverSuggestionsConnectReportAndDisconnect() {
        val activity = openTab()
        // One company with two servers gives two suggestion rows.
        api2trade.enqueue(MockResponse().setBody("""[{"company":"Demo Ltd","servers":["Demo-Live","Demo-Server"]}]"""))
        val server = activity.findViewById<EditText>(R.id.server_input)
        // Typing fires the broker search with the text as the company parameter.
        server.setText("Demo")
        val suggestions = activity.findViewById<LinearLayout>(R.id.server_suggestions)
        waitUntil { suggestions.childCount == 2 }
        assertEquals("/api/mt5/brokers?company=Demo", api2trade.takeRequest().path)
        suggestions.getChildAt(1).performClick()
        assertEquals("Demo-Server", server.text.toString())

        api2trade.enqueue(MockResponse().setBody("""{"uuid":"u-42"}"""))
        // The dashboard report is the last step, so the test waits on its request count before
        // checking the rest.
        dashboard.enqueue(MockResponse().setBody("{}"))
        // The first field holds the login and the second the password.
        activity.findViewById<EditText>(R.id.outlined_edit_text).setText("5001")
        activity.findViewById<EditText>(R.id.outlined_edit_text_2).setText("pw")
        activity.findViewById<View>(R.id.submitMt5).performClick()
        waitUntil { dashboard.requestCount == 1 }
        val connect = api2trade.takeRequest()
        assertEquals("/api/mt5/connect", connect.path)
        assertEquals("""{"login":"5001","password":"pw","server":"Demo-Server"}""", connect.body.readUtf8())
        assertEquals("u-42", uuid(activity))
        val report = dashboard.takeRequest()
        assertEquals("/api/v1/mt5-connected", report.path)
        assertEquals("""{"email":"trader@example.com","login":"5001","server":"Demo-Server","app":"ea-access-android","event":"connect"}""",
            report.body.readUtf8())
        assertEquals("Connected", activity.findViewById<TextView>(R.id.mt5_status_text).text.toString())

        api2trade.enqueue(MockResponse().setBody("""{"message":"bye"}"""))
        // With a uuid stored, the same button disconnects.
        activity.findViewById<View>(R.id.submitMt5).performClick()
        waitUntil { uuid(activity) == null }
        val disconnect = api2trade.takeRequest()
        assertEquals("DELETE", disconnect.method)
        // The DELETE names the stored uuid in its id query.
        assertEquals("/api/mt5/connect?id=u-42", disconnect.path)
    }

    @Test
    fun refusedOrIncompleteLoginStoresNothing() {
        val activity = openTab()
        val status = activity.findViewById<TextView>(R.id.mt5_status_text)
        activity.findViewById<EditText>(R.id.outlined_edit_text).setText("5001")
        activity.findViewById<EditText>(R.id.outlined_edit_text_2).setText("pw")
        // Without a server, the tab reports the missing field at once and sends nothing.
        activity.findViewById<View>(R.id.submitMt5).performClick()
        assertEquals("Enter login, password and server", status.text.toString())
        assertEquals(0, api2trade.requestCount)

        // The empty list answers the search that typing the server sets off, and the 401 answers
        // the connect. Waiting for the first request keeps the connect from taking the empty list.
        api2trade.enqueue(MockResponse().setBody("[]"))
        api2trade.enqueue(MockResponse().setResponseCode(401).setBody("""{"error":"Invalid account"}"""))
        activity.findViewById<EditText>(R.id.server_input).setText("Demo-Server")
        waitUntil { api2trade.requestCount == 1 }
        activity.findViewById<View>(R.id.submitMt5).performClick()
        // The body's error field is shown as the status.
        waitUntil { status.text.toString() == "Invalid account" }
        assertNull(uuid(activity))
        // A failed login is never reported to the dashboard.
        assertEquals(0, dashboard.requestCount)
    }
}
