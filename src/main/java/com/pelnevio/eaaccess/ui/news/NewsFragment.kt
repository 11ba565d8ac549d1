/*
 * Builds the news screen, which has a bar of market-session statuses and a list of calendar
 * entries fed by a fragment-scoped NewsViewModel. onViewCreated fills the session bar once and
 * attaches a NewsAdapter. It then observes the ViewModel's loading, error and item LiveData,
 * toggling the spinner, the error panel and the list. The calendar is fetched only when no items
 * are held yet, and the retry button fetches it again on demand.
 */
package com.pelnevio.eaaccess.ui.news

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.ui.settings.SettingsFragment

class NewsFragment : Fragment(R.layout.fragment_news) {

    private lateinit var viewModel: NewsViewModel
    lateinit var adapter: NewsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the ViewModel and its loaded items survive a configuration
        // change while the view is rebuilt.
        viewModel = ViewModelProvider(this).get(NewsViewModel::class.java)
        val accentColor = SettingsFragment.getGlowColor(requireContext())

        setupSessions(view, accentColor)
        // setupRecycler must run before setupObservers, because the items observer calls
        // submitList on the lateinit adapter.
        setupRecycler(view)
        setupObservers(view, accentColor)

        view.findViewById<View>(R.id.retry_btn).setOnClickListener {
            viewModel.fetchCalendar()
        }

        // A null value means nothing has been loaded yet; when items are already held, for example
        // after a rotation, no fetch is made.
        if (viewModel.calendarItems.value == null) {
            viewModel.fetchCalendar()
        }
    }

    // ── Session bar ──────────────────────────────────────────────────────
    private fun setupSessions(view: View, accentColor: Int) {
        val sessions = NewsConstants.SESSIONS
        for (i in sessions.indices) {
            val s       = sessions[i]
            // Status comes from the UTC hour at the moment the view is created and is not
            // refreshed while the view stays up.
            val active  = NewsConstants.isSessionActive(s)

            // Session i is shown in views with ids session_flag_i, session_name_i and
            // session_status_i, so the layout needs ids 0 to 3 for the four sessions; the nullable
            // lookups below skip any view that is not found.
            val flagId   = resources.getIdentifier("session_flag_$i",   "id", requireContext().packageName)
            val nameId   = resources.getIdentifier("session_name_$i",   "id", requireContext().packageName)
            val statusId = resources.getIdentifier("session_status_$i", "id", requireContext().packageName)

            view.findViewById<TextView?>(flagId)?.text  = NewsConstants.countryToFlag(s.countryCode)
            view.findViewById<TextView?>(nameId)?.text  = s.name

            val statusView = view.findViewById<TextView?>(statusId)
            if (active) {
                statusView?.text = "Open"
                statusView?.setTextColor(Color.parseColor("#00FF88"))
            } else {
                statusView?.text = "Closed"
                statusView?.setTextColor(Color.parseColor("#666666"))
            }
        }
    }

    // ── RecyclerView ─────────────────────────────────────────────────────
    private fun setupRecycler(view: View) {
        adapter = NewsAdapter()
        val rv = view.findViewById<RecyclerView>(R.id.news_recycler)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter        = adapter
    }

    // ── LiveData observers ───────────────────────────────────────────────
    private fun setupObservers(view: View, accentColor: Int) {
        val loading     = view.findViewById<ProgressBar>(R.id.news_loading)
        val errorView   = view.findViewById<LinearLayout>(R.id.news_error)
        val errorMsg    = view.findViewById<TextView>(R.id.error_message)
        val recycler    = view.findViewById<RecyclerView>(R.id.news_recycler)
        val retryBtn    = view.findViewById<TextView>(R.id.retry_btn)

        // Accent the retry button
        retryBtn.setTextColor(accentColor)

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            loading.visibility   = if (isLoading) View.VISIBLE   else View.GONE
            // Starting a load hides any earlier error panel but leaves the list as it was.
            if (isLoading) errorView.visibility = View.GONE
        }

        viewModel.error.observe(viewLifecycleOwner) { err ->
            if (err != null) {
                errorView.visibility  = View.VISIBLE
                errorMsg.text         = err
                // An error hides the list, and only a later non-null items value shows it again.
                recycler.visibility   = View.GONE
            } else {
                errorView.visibility  = View.GONE
            }
        }

        viewModel.calendarItems.observe(viewLifecycleOwner) { items ->
            if (items == null) return@observe
            // Null items return early, so the list keeps its last contents; a real list undoes the
            // hide done by the error observer.
            recycler.visibility = View.VISIBLE
            adapter.submitList(items)
        }
    }
}
