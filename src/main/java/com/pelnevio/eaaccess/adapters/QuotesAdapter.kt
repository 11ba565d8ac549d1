/*
 * Shows a list of quote items in a RecyclerView, diffing new lists off the main thread with
 * AsyncListDiffer. Each row shows name and description, the saved trade settings when the item is
 * active, and live bid, ask, spread and daily change once a quote has arrived. Clicks go to one
 * optional listener.
 */
package com.pelnevio.eaaccess.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelnevio.eaaccess.databinding.QuoteItemLayoutBinding

class QuotesAdapter : RecyclerView.Adapter<QuotesAdapter.QuoteViewHolder>() {

    class QuoteViewHolder(val binding: QuoteItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Items keep their identity by name; a row rebinds when any other field differs by equality.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<QuoteItem>() {
        override fun areItemsTheSame(oldItem: QuoteItem, newItem: QuoteItem): Boolean =
            oldItem.name == newItem.name

        override fun areContentsTheSame(oldItem: QuoteItem, newItem: QuoteItem): Boolean =
            oldItem == newItem
    }

    /**
     * Lists go in through differ.submitList; the differ computes the changes in the background and
     * reports them to this adapter.
     */
    val differ = AsyncListDiffer(this, diffCallback)

    /**
     * Null until set, and then row clicks do nothing.
     */
    private var onItemClickListener: ((QuoteItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (QuoteItem) -> Unit) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteViewHolder =
        QuoteViewHolder(QuoteItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: QuoteViewHolder, position: Int) {
        val item = differ.currentList[position]
        val binding = holder.binding

        binding.symbolName.text = item.name
        binding.symbolDesc.text = item.description
        // INVISIBLE keeps the dot's space, so names line up whether or not an item is active.
        binding.activeDot.visibility = if (item.isActive) View.VISIBLE else View.INVISIBLE

        // What the saved symbol trades: platform ("MT5:N"), direction and lot.
        if (item.isActive) {
            binding.activeInfo.visibility = View.VISIBLE
            // Missing parts are dropped along with their separator: "MT5:2" and "BUY" give "MT5:2
            // · BUY", a platform alone gives just "MT5:2".
            binding.platformDirection.text = listOfNotNull(item.platform, item.direction).joinToString(" · ")
            // A lot of 0.1 shows as "Lot 0.10"; a null lot leaves the text empty.
            binding.lotSize.text = item.lotSize?.let { "Lot %.2f".format(it) } ?: ""
        } else {
            binding.activeInfo.visibility = View.GONE
        }

        // Live quote, only while one has arrived for this symbol.
        if (item.bid != null || item.ask != null) {
            binding.liveInfo.visibility = View.VISIBLE
            binding.bidPrice.text = item.bid?.toString() ?: "--"
            binding.askPrice.text = item.ask?.toString() ?: "--"
            binding.spreadValue.text = item.spread?.let { "Spread %.1f".format(it) } ?: ""
            val change = item.dailyChange
            // Signed with two decimals: 0.5 shows "+0.50%", -1.234 shows "-1.23%".
            binding.dailyChange.text = change?.let { "%+.2f%%".format(it) } ?: ""
            if (change != null) {
                // Zero counts as a gain; with no change value the text is empty, so its colour
                // does not matter.
                binding.dailyChange.setTextColor(Color.parseColor(if (change >= 0) "#00FF88" else "#FF3366"))
            }
        } else {
            binding.liveInfo.visibility = View.GONE
        }

        // The listener is looked up on each click, so one set after binding is still used.
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(item) }
    }
}
