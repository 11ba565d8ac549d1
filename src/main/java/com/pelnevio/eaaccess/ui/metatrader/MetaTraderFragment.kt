/*
 * Lets the user connect an MT5 account: login, password and server go to the api2trade connect
 * call, and the session uuid it returns is kept in the mt5 preferences. The presence of that uuid
 * alone decides whether the screen shows Connected and whether the submit button connects or
 * disconnects. Typing in the server field runs a broker search whose servers become tappable
 * suggestion rows. After a successful connect the first selected licence's email, when there is
 * one, is reported to the dashboard API. All network work runs in the view lifecycle scope, so it
 * stops when the view is destroyed.
 */
package com.pelnevio.eaaccess.ui.metatrader

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.databinding.FragmentMetatraderBinding
import com.pelnevio.eaaccess.databinding.SpinnerDropdownItemBinding
import com.pelnevio.eaaccess.network.api.RetrofitInstance
import com.pelnevio.eaaccess.network.module.MT5ConnectRequest
import com.pelnevio.eaaccess.network.module.MT5ConnectedBody
import com.pelnevio.eaaccess.ui.HomeActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response

class MetaTraderFragment : Fragment(R.layout.fragment_metatrader) {

    companion object {
        // AssetsFragment and ControlService read the uuid from here.
        private const val PREFS_NAME = "mt5"
        private const val KEY_UUID = "api2trade_uuid"
    }

    private lateinit var binding: FragmentMetatraderBinding
    private lateinit var prefs: SharedPreferences
    /**
     * Email of the first selected licence, updated by the observer in onViewCreated; while it is
     * null a connect reports nothing.
     */
    private var licenceEmail: String? = null
    private var passwordShown = false
    /**
     * The search in flight; each new query cancels it so an older, slower answer cannot replace
     * newer suggestions.
     */
    private var searchJob: Job? = null
    // Set while a tapped suggestion fills the field, so that fill does not search again.
    private var fillingServer = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentMetatraderBinding.bind(view)
        prefs = requireContext().applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        // The connection is reported for the first stored licence.
        (activity as HomeActivity).addRobotViewModel.selectedLicences.observe(viewLifecycleOwner) { licences ->
            licenceEmail = licences.firstOrNull()?.email
        }

        // The initial state comes from the stored uuid only; no call checks that the session is
        // still live.
        if (prefs.getString(KEY_UUID, null) != null) showConnected() else showDisconnected()

        binding.passwordToggle.setOnClickListener {
            passwordShown = !passwordShown
            binding.outlinedEditText2.transformationMethod = if (passwordShown)
                HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Puts the cursor back at the end after the transformation changes.
            binding.outlinedEditText2.setSelection(binding.outlinedEditText2.text.length)
            binding.passwordToggle.text = if (passwordShown) "Hide" else "Show"
        }

        binding.serverInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every change reaches here, keystrokes and programmatic setText alike; the flag
                // skips only the fill from a tapped suggestion.
                if (!fillingServer) searchServers(s?.toString()?.trim() ?: "")
            }
        })

        // MT4 has no backend here: the buttons only switch which submit card shows.
        binding.mt4Btn.setOnClickListener {
            binding.submitMt4.visibility = View.VISIBLE
            binding.submitMt5.visibility = View.GONE
        }
        binding.mt5Btn.setOnClickListener {
            binding.submitMt5.visibility = View.VISIBLE
            binding.submitMt4.visibility = View.GONE
        }

        binding.submitMt5.setOnClickListener {
            val uuid = prefs.getString(KEY_UUID, null)
            // The button's action follows the stored uuid, which matches the label set by
            // showConnected and showDisconnected.
            if (uuid != null) disconnect(uuid) else connect()
        }
    }

    private fun searchServers(query: String) {
        // Cancelling and clearing before the empty check means an emptied field leaves no rows and
        // no search running.
        searchJob?.cancel()
        binding.serverSuggestions.removeAllViews()
        if (query.isEmpty()) return
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = RetrofitInstance.api2trade.searchBrokers(query)
                // Every broker's server list is flattened into one list; a null body or null
                // server list counts as empty, so an error answer just shows no rows.
                val servers = response.body().orEmpty().flatMap { it.servers.orEmpty() }
                // Cleared again just before adding, so the container holds only this answer's
                // rows.
                binding.serverSuggestions.removeAllViews()
                servers.forEach { server ->
                    val row = SpinnerDropdownItemBinding.inflate(layoutInflater, binding.serverSuggestions, false)
                    row.root.text = server
                    row.root.setOnClickListener {
                        // setText calls the TextWatcher synchronously, so the flag must be set
                        // around it; without it the fill would start a new search and reopen the
                        // list.
                        fillingServer = true
                        binding.serverInput.setText(server)
                        binding.serverInput.setSelection(server.length)
                        fillingServer = false
                        // Removes every suggestion row, closing the list after a pick.
                        binding.serverSuggestions.removeAllViews()
                    }
                    binding.serverSuggestions.addView(row.root)
                }
            } catch (e: Exception) {
                // No suggestions when the search fails; the server can still be typed.
            }
        }
    }

    private fun connect() {
        val login = binding.outlinedEditText.text.toString().trim()
        val password = binding.outlinedEditText2.text.toString()
        val server = binding.serverInput.text.toString().trim()
        // Only emptiness is checked; the password is not trimmed, so spaces in it are sent as
        // typed.
        if (login.isEmpty() || password.isEmpty() || server.isEmpty()) {
            showError("Enter login, password and server")
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = RetrofitInstance.api2trade.connectMT5(MT5ConnectRequest(login, password, server))
                val body = response.body()
                val uuid = body?.uuid
                // A successful HTTP status with a missing or empty uuid still counts as a failure.
                if (!response.isSuccessful || uuid.isNullOrEmpty()) {
                    // Nothing is stored on an error.
                    showError(body?.error ?: body?.message ?: serverMessage(response) ?: "Connection failed")
                    return@launch
                }
                // The uuid is stored before the report is sent, so a failed or slow report never
                // undoes the connection.
                prefs.edit().putString(KEY_UUID, uuid).apply()
                showConnected()
                licenceEmail?.let { email ->
                    try {
                        // The report carries the login and server as typed, not the session uuid.
                        RetrofitInstance.dashboardApi.reportMT5Connected(MT5ConnectedBody(email, login, server))
                    } catch (e: Exception) {
                        // The account stays connected when the report does not get through.
                    }
                }
            } catch (e: CancellationException) {
                // The view is gone: nothing to show.
                throw e
            } catch (e: Exception) {
                showError("Connection failed: ${e.localizedMessage ?: e.javaClass.simpleName}")
            }
        }
    }

    private fun disconnect(uuid: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = RetrofitInstance.api2trade.disconnectMT5(uuid)
                // An error in the answer is only shown; it does not stop the uuid from being
                // removed below.
                response.body()?.error?.let { showToast(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showToast("Disconnect failed: ${e.localizedMessage ?: e.javaClass.simpleName}")
            }
            // The uuid is forgotten whatever the answer, so a stale session can always be left.
            prefs.edit().remove(KEY_UUID).apply()
            showDisconnected()
        }
    }

    /**
     * Turns the submit button into Disconnect so the next tap calls disconnect.
     */
    private fun showConnected() {
        binding.mt5StatusRow.visibility = View.VISIBLE
        binding.mt5StatusText.text = "Connected"
        binding.mt5StatusDot.setBackgroundColor(Color.parseColor("#00FF88"))
        binding.submitMt5Text.text = "Disconnect"
    }

    private fun showDisconnected() {
        binding.mt5StatusText.text = "Not connected"
        binding.mt5StatusDot.setBackgroundColor(Color.parseColor("#888888"))
        binding.submitMt5Text.text = "Connect MT5"
    }

    /**
     * Only the status text and dot change, so after a failed connect no uuid is stored and the
     * button still reads Connect MT5.
     */
    private fun showError(message: String) {
        binding.mt5StatusText.text = message
        binding.mt5StatusDot.setBackgroundColor(Color.parseColor("#FF3366"))
        showToast(message)
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The "error" or "message" of a JSON error body, or null when there is none.
     */
    private fun serverMessage(response: Response<*>): String? {
        // string() reads the error body to its end; with no error body the result is null straight
        // away.
        val text = response.errorBody()?.string() ?: return null
        return try {
            val json = JSONObject(text)
            // optString returns an empty string for a missing key, so the chain falls from error
            // to message to null; e.g. {"message":"Invalid server"} gives Invalid server and {}
            // gives null.
            json.optString("error").ifEmpty { json.optString("message") }.ifEmpty { null }
        } catch (e: Exception) {
            // A body that is not a JSON object gives null, and the caller falls back to its
            // generic text.
            null
        }
    }
}
