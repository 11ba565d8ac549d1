/*
 * Tests the News tab with a mock calendar feed. The tab shows four trading sessions, each marked
 * Open or Closed from the current UTC hour, above a week's list. In that list, each day's header
 * row comes before its events. A failed fetch shows an error panel in place of the list, and retry
 * fetches again and brings the list back.
 */
package com.pelnevio.eaaccess.ui.news

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.TestPorts
import com.pelnevio.eaaccess.startServer
import com.pelnevio.eaaccess.storeLicence
import com.pelnevio.eaaccess.ui.HomeActivity
import com.pelnevio.eaaccess.waitUntil
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

// A phone-sized screen, so the whole week's list is laid out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NewsFragmentTest {

    /**
     * A new feed server starts for each test instance and is shut down after the test.
     */
    private val feed = startServer(TestPorts.NEWS)
    /**
     * openNews sets this field, so each test calls it before using the activity.
     */
    private lateinit var activity: HomeActivity

    @After
    fun stopFeed() = feed.shutdown()

    /**
     * Two events on different days give four items: a header and an event for each day. The first
     * event's empty actual and the second's empty time test the fallbacks.
     */
    private val events = """[
        {"title":"CPI m/m","country":"USD","date":"2024-01-15T08:30:00-05:00","time":"8:30am","impact":"High",
         "forecast":"0.2%","previous":"0.1%","actual":""},
        {"title":"GDP q/q","country":"GBP","date":"2024-01-16T02:00:00-05:00","time":"","impact":"Medium",
         "forecast":"0.3%","previous":"0.2%","actual":"0.4%"}]"""

    /** Stores a licence so the News tab shows, and taps it. */
    private fun openNews(): RecyclerView {
        storeLicence()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tab = activity.findViewById<View>(R.id.nav_news)
        // The tab becomes visible only after the stored licence is read, so the test waits for it.
        waitUntil { tab.visibility == View.VISIBLE }
        tab.performClick()
        waitUntil { activity.findViewById<View>(R.id.news_recycler) != null }
        return activity.findViewById(R.id.news_recycler)
    }

    private fun utcHour() = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
    /**
     * The !! relies on the tall screen qualifier, which lets every row be laid out.
     */
    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun sessionsAndTheWeeksEventsShow() {
        feed.enqueue(MockResponse().setBody(events))
        val hourOpened = utcHour()
        val list = openNews()
        waitUntil { list.adapter!!.itemCount == 4 }
        // The rows are laid out on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The feed requests the week's calendar at this path.
        assertEquals("/ff_calendar_thisweek.json", feed.takeRequest().path)

        // Sydney 22-7, Tokyo 0-9, London 8-17, New York 13-22 UTC, read at the hour the tab opened
        // (or the next one, should it have turned since).
        val statuses = listOf(hourOpened, utcHour()).map { h ->
            listOf(h >= 22 || h < 7, h < 9, h in 8 until 17, h in 13 until 22).map { if (it) "Open" else "Closed" }
        }
        // The session views have numbered ids, so they are looked up by name.
        val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
        listOf("Sydney", "Tokyo", "London", "New York").forEachIndexed { i, name ->
            assertEquals(name, activity.window.decorView.text(id("session_name_$i")))
            val status = activity.window.decorView.text(id("session_status_$i"))
            // A status passes if it matches either hour's expectation, and the assertion message
            // shows the status.
            assertTrue(status, statuses.any { it[i] == status })
        }
        // London's flag is the same string the GBP event shows below.
        assertEquals("\uD83C\uDDEC\uD83C\uDDE7", activity.window.decorView.text(R.id.session_flag_2))

        assertEquals("Monday, January 15", row(list, 0).text(R.id.date_text))
        val cpi = row(list, 1)
        assertEquals("\uD83C\uDDFA\uD83C\uDDF8", cpi.text(R.id.event_flag))
        assertEquals("CPI m/m", cpi.text(R.id.event_title))
        assertEquals("8:30am", cpi.text(R.id.event_time))
        assertEquals("High", cpi.text(R.id.event_impact))
        // The impact badge is a GradientDrawable, and High gets the colour #FF4444.
        val badge = cpi.findViewById<View>(R.id.event_impact).background as GradientDrawable
        assertEquals(Color.parseColor("#FF4444"), badge.color!!.defaultColor)
        assertEquals("F: 0.2%", cpi.text(R.id.event_forecast))
        assertEquals("P: 0.1%", cpi.text(R.id.event_previous))
        // An empty actual hides its view, while the second event's actual shows with an "A: "
        // prefix.
        assertEquals(View.GONE, cpi.findViewById<View>(R.id.event_actual).visibility)

        assertEquals("Tuesday, January 16", row(list, 2).text(R.id.date_text))
        val gdp = row(list, 3)
        assertEquals("\uD83C\uDDEC\uD83C\uDDE7", gdp.text(R.id.event_flag))
        // An empty time is shown as "--".
        assertEquals("--", gdp.text(R.id.event_time))
        assertEquals("A: 0.4%", gdp.text(R.id.event_actual))
    }

    @Test
    fun failedFeedShowsTheErrorAndRetryLoadsTheList() {
        feed.enqueue(MockResponse().setResponseCode(500))
        val list = openNews()
        val error = activity.findViewById<View>(R.id.news_error)
        waitUntil { error.visibility == View.VISIBLE }
        // The status code becomes the message, and the list is hidden while the error shows.
        assertEquals("HTTP 500", activity.window.decorView.text(R.id.error_message))
        assertEquals(View.GONE, list.visibility)

        feed.enqueue(MockResponse().setBody(events))
        // Retry sends a new request, which takes the second queued answer.
        activity.findViewById<View>(R.id.retry_btn).performClick()
        waitUntil { list.visibility == View.VISIBLE && list.adapter!!.itemCount == 4 }
        assertEquals(View.GONE, error.visibility)
    }
}
