package com.pelnevio.eaaccess.ui.news

// Unified list item: either a date header or an event row
sealed class NewsItem {
    /**
     * Holds the already-formatted label, such as "Monday, January 15", not the raw date.
     */
    data class DateHeader(val date: String) : NewsItem()
    data class Event(val event: CalendarEvent) : NewsItem()
}
