package com.pelnevio.eaaccess.ui.home.addrobot

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.pelnevio.eaaccess.R
import com.pelnevio.eaaccess.databinding.AddRobotFragmentBinding
import com.pelnevio.eaaccess.utils.Resource

class AddRobotFragment : Fragment(R.layout.add_robot_fragment) {

    private lateinit var addRobotViewModel: AddRobotViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = AddRobotFragmentBinding.bind(view)
        // Scoped to this screen, so an outcome from an earlier visit is not shown again.
        addRobotViewModel = ViewModelProvider(this).get(AddRobotViewModel::class.java)

        binding.backbtn.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.submit.setOnClickListener {
            addRobotViewModel.addLicence(binding.outlinedEditText.text.toString().trim())
        }

        addRobotViewModel.addLicenceResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    Toast.makeText(context, "EA added", Toast.LENGTH_SHORT).show()
                    findNavController().popBackStack()
                }
                is Resource.Error -> {
                    // The refusal stays on screen under the title as well as in the toast.
                    binding.eaIdLabel.text = result.message
                    Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
                }
                is Resource.Loading -> Unit
            }
        }
    }
}
