/*
 * Shows a flat list of news entries in a RecyclerView, where each entry is either a date header or
 * an economic event row. submitList swaps in the whole list. getItemViewType maps each entry's
 * subtype to one of two view-type codes. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills that holder from the entry at the same position. Headers take
 * the accent colour from SettingsFragment, while event rows get a currency flag, an impact chip
 * colour and forecast/previous/actual lines from NewsConstants.
 */
package com.pelnevio.eaaccess.ui.news

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.ui.settings.SettingsFragment

class NewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View-type codes that getItemViewType returns and onCreateViewHolder switches on; they
         * only need to differ from each other.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_EVENT  = 1
    }

    /**
     * Replaced whole by submitList and read by position in every override, so it must not change
     * without a notify call.
     */
    private var items: List<NewsItem> = emptyList()

    fun submitList(newItems: List<NewsItem>) {
        items = newItems
        // Redraws every row because no difference between the old and new lists is worked out.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it compiles only while these two subtypes cover every
        // NewsItem; a new subtype must be mapped here.
        return when (items[position]) {
            is NewsItem.DateHeader -> TYPE_HEADER
            is NewsItem.Event      -> TYPE_EVENT
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> {
                val v = inflater.inflate(R.layout.news_date_header, parent, false)
                DateHeaderVH(v)
            }
            else -> {
                val v = inflater.inflate(R.layout.news_event_item, parent, false)
                EventVH(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is NewsItem.DateHeader -> {
                // The cast holds because getItemViewType gave this position TYPE_HEADER, so
                // onCreateViewHolder built a DateHeaderVH for it.
                val vh = holder as DateHeaderVH
                // The accent colour is read again on each bind, so a changed setting shows on
                // headers as they are rebound.
                val accentColor = SettingsFragment.getGlowColor(vh.itemView.context)
                vh.dateText.text = item.date
                vh.dateText.setTextColor(accentColor)
            }
            is NewsItem.Event -> {
                val vh = holder as EventVH
                val e  = item.event

                // ── Flag ─────────────────────────────────────────────── //
                vh.flag.text = NewsConstants.currencyFlag(e.country)

                // ── Title ─────────────────────────────────────────────── //
                vh.title.text = e.title

                // ── Time ──────────────────────────────────────────────── //
                vh.time.text = if (e.time.isEmpty()) "--" else e.time

                // ── Impact chip ───────────────────────────────────────── //
                val impactText = if (e.impact.isEmpty()) "Low" else e.impact
                // An empty impact is shown as Low and coloured as low: "" gives the text Low and a
                // #00FF88 fill.
                vh.impact.text = impactText
                val impactColorInt = Color.parseColor(NewsConstants.impactColor(impactText))
                vh.impact.setTextColor(Color.WHITE)
                // Respect rounded corners drawable – only set fill color
                val bg = vh.impact.background?.mutate()
                // mutate() gives this row its own drawable state, so setting the fill does not
                // tint every chip sharing the same background resource; a background that is not a
                // GradientDrawable is left uncoloured.
                if (bg is GradientDrawable) bg.setColor(impactColorInt)

                // ── F / P / A ─────────────────────────────────────────── //
                vh.forecast.text = if (e.forecast.isNotEmpty()) "F: ${e.forecast}" else ""
                vh.previous.text = if (e.previous.isNotEmpty()) "P: ${e.previous}" else ""
                vh.actual.text   = if (e.actual.isNotEmpty())   "A: ${e.actual}"   else ""

                // Hide views if empty so there's no blank space
                vh.forecast.visibility = if (e.forecast.isNotEmpty()) View.VISIBLE else View.GONE
                // Visibility is set both ways on every bind because holders are recycled: a row
                // that hid actual can be reused for an event that has one.
                vh.previous.visibility = if (e.previous.isNotEmpty()) View.VISIBLE else View.GONE
                vh.actual.visibility   = if (e.actual.isNotEmpty())   View.VISIBLE else View.GONE
            }
        }
    }

    // ── ViewHolders ────────────────────────────────────────────────────── //
    class DateHeaderVH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is created, so binds reuse the same view.
         */
        val dateText: TextView = view.findViewById(R.id.date_text)
    }

    class EventVH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * All seven views are found once per holder; onBindViewHolder overwrites each of them on
         * every bind.
         */
        val flag:     TextView = view.findViewById(R.id.event_flag)
        val title:    TextView = view.findViewById(R.id.event_title)
        val time:     TextView = view.findViewById(R.id.event_time)
        val impact:   TextView = view.findViewById(R.id.event_impact)
        val forecast: TextView = view.findViewById(R.id.event_forecast)
        val previous: TextView = view.findViewById(R.id.event_previous)
        val actual:   TextView = view.findViewById(R.id.event_actual)
    }
}
