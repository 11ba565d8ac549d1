/*
 * Fetches an economic calendar as JSON over HTTP and turns it into CalendarEvent objects. It
 * exposes them as one flat NewsItem list, with a date header before each day's events.
 * fetchCalendar launches in viewModelScope and runs the blocking request and the parsing on the IO
 * dispatcher. It then posts either the list or a readable error message to LiveData, and isLoading
 * is true for the length of each call.
 */
package com.pelnevio.eaaccess.ui.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONArray

class NewsViewModel : ViewModel() {

    val calendarItems = MutableLiveData<List<NewsItem>>()

    val isLoading = MutableLiveData<Boolean>(false)

    val error = MutableLiveData<String?>(null)

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
        .readTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
        .build()

    /**
     * Each call starts its own coroutine; the returned Job lets a caller wait for or cancel it.
     */
    fun fetchCalendar(): Job =
        viewModelScope.launch {
            isLoading.postValue(true)
            error.postValue(null)
            try {
                val items = withContext(Dispatchers.IO) {
                    // The URL comes from the system property "eaaccess.news.url" when it is set,
                    // otherwise from the built-in default.
                    val request = Request.Builder()
                        .url(System.getProperty("eaaccess.news.url", "https://nfs.faireconomy.media/ff_calendar_thisweek.json"))
                        .build()
                    // execute() blocks the thread, which is why this runs on Dispatchers.IO.
                    // use closes the response, a failed one included.
                    client.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) throw Exception("HTTP ${response.code}")
                        // A missing body becomes an exception whose message ends up in error.
                        val body = response.body?.string() ?: throw Exception("Empty response")
                        parseAndGroup(body)
                    }
                }
                // calendarItems is set only on success, so a failed refresh leaves the previous
                // list in place.
                calendarItems.postValue(items)
            } catch (e: java.net.UnknownHostException) {
                error.postValue("No internet connection")
            } catch (e: java.net.SocketTimeoutException) {
                error.postValue("Connection timed out")
            } catch (e: Exception) {
                // Malformed JSON from parseAndGroup also lands here.
                error.postValue(e.message ?: "Failed to load calendar")
            } finally {
                isLoading.postValue(false)
            }
        }

    private fun parseAndGroup(json: String): List<NewsItem> {
        val arr = JSONArray(json)
        // Missing fields fall back to empty strings.
        val events = (0 until arr.length()).map { i ->
            val obj = arr.getJSONObject(i)
            CalendarEvent(
                title    = obj.optString("title", ""),
                country  = obj.optString("country", ""),
                date     = obj.optString("date", ""),
                time     = obj.optString("time", ""),
                impact   = obj.optString("impact", ""),
                forecast = obj.optString("forecast", ""),
                previous = obj.optString("previous", ""),
                actual   = obj.optString("actual", "")
            )
        }

        // Group by date, preserve order, insert a DateHeader item before each group
        val grouped = events.groupBy { extractDateKey(it.date) }
        val items = mutableListOf<NewsItem>()
        // groupBy keeps keys in first-seen order, so events dated 15th, 16th, 15th become header
        // 15, two events, header 16, one event.
        grouped.forEach { (dateKey, dayEvents) ->
            items.add(NewsItem.DateHeader(formatDate(dateKey)))
            dayEvents.forEach { items.add(NewsItem.Event(it)) }
        }
        return items
    }

    /** Extract just the date portion "2024-01-15" from "2024-01-15T08:30:00-05:00" */
    private fun extractDateKey(dateStr: String): String =
        if (dateStr.length >= 10) dateStr.substring(0, 10) else dateStr

    /** Pretty-print "2024-01-15" as "Monday, January 15" */
    private fun formatDate(dateStr: String): String {
        val patterns = listOf("yyyy-MM-dd", "MM-dd-yyyy", "dd-MM-yyyy")
        // The first pattern that parses wins.
        for (pattern in patterns) {
            try {
                val input = SimpleDateFormat(pattern, Locale.US)
                val date  = input.parse(dateStr) ?: continue
                return SimpleDateFormat("EEEE, MMMM d", Locale.US).format(date)
            } catch (e: Exception) {
                // Fall through to the next pattern
            }
        }
        // If every pattern throws, as with an empty key, the raw key becomes the header text.
        return dateStr
    }
}
