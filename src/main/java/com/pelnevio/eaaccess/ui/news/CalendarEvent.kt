package com.pelnevio.eaaccess.ui.news

// One event of the economic calendar feed, every field as the feed's string
data class CalendarEvent(
    val title: String,
    val country: String,
    val date: String,
    val time: String,
    val impact: String,
    val forecast: String,
    val previous: String,
    val actual: String
)
