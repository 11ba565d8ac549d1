package com.pelnevio.eaaccess.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnevio.eaaccess.ControlService
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.databinding.FragmentHomeBinding
import com.pelnevio.eaaccess.databinding.RobotsLayoutBinding
import com.pelnevio.eaaccess.network.module.Licence
import com.pelnevio.eaaccess.repository.RoboTraderRepository
import com.pelnevio.eaaccess.ui.HomeActivity
import kotlinx.coroutines.launch

class HomeFragment : Fragment(R.layout.fragment_home) {

    private lateinit var repository: RoboTraderRepository
    private lateinit var licencesAdapter: LicencesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentHomeBinding.bind(view)
        val addRobotViewModel = (activity as HomeActivity).addRobotViewModel
        repository = RoboTraderRepository(requireContext().applicationContext)

        licencesAdapter = LicencesAdapter { licence ->
            viewLifecycleOwner.lifecycleScope.launch {
                repository.deleteLicence(licence)
            }
        }
        binding.botsListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.botsListRecyclerView.adapter = licencesAdapter

        addRobotViewModel.selectedLicences.observe(viewLifecycleOwner) { licences ->
            licencesAdapter.submitList(licences)
            binding.emptyState.visibility = if (licences.isEmpty()) View.VISIBLE else View.GONE
            // The header shows the first licence, or nothing when none is stored.
            val first = licences.firstOrNull()
            binding.botName.text = first?.name ?: ""
            binding.ownerName.text = first?.owner ?: ""
        }

        binding.startButton.setOnClickListener {
            if (!Settings.canDrawOverlays(requireContext())) {
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${requireContext().packageName}")))
            }
            sendToControlService(paused = false)
            binding.actionLabel.text = ControlService.STATUS_RUNNING
        }
        binding.stopButton.setOnClickListener {
            sendToControlService(paused = true)
            binding.actionLabel.text = ControlService.STATUS_PAUSED
        }

        binding.gotoasset.setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_assetsFragment)
        }
        binding.scanBtn.setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_scannerFragment)
        }
        binding.addBotBtn.setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_addRobotFragment)
        }
        binding.poweredBy.setOnClickListener {
            // The web scanner's action has no committed R id: it is found by name.
            val action = resources.getIdentifier("action_navigation_home_to_webScannerFragment", "id", requireContext().packageName)
            findNavController().navigate(action)
        }
    }

    /**
     * Start starts the service and clears its pause (asking first for the overlay permission that
     * its floating window needs); Stop sends the same intent with the pause set.
     */
    private fun sendToControlService(paused: Boolean) {
        val context = requireContext()
        context.startService(Intent(context, ControlService::class.java)
            .putExtra(ControlService.EXTRA_PAUSED, paused))
    }
}

/**
 * One robots_layout row per stored licence; remove asks for a confirmation before onRemove runs.
 */
class LicencesAdapter(
    private val onRemove: (Licence) -> Unit
) : RecyclerView.Adapter<LicencesAdapter.LicenceViewHolder>() {

    class LicenceViewHolder(val binding: RobotsLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    private var licences: List<Licence> = emptyList()

    fun submitList(newLicences: List<Licence>) {
        licences = newLicences
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = licences.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenceViewHolder =
        LicenceViewHolder(RobotsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LicenceViewHolder, position: Int) {
        val licence = licences[position]
        val binding = holder.binding
        binding.botName.text = licence.name
        // A rebound row starts with its confirmation hidden.
        binding.confirmRow.visibility = View.GONE
        binding.removeBtn.setOnClickListener { binding.confirmRow.visibility = View.VISIBLE }
        binding.confirmNo.setOnClickListener { binding.confirmRow.visibility = View.GONE }
        binding.confirmYes.setOnClickListener { onRemove(licence) }
    }
}
