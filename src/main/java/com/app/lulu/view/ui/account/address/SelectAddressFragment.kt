/*
 * Lets the user pick one saved address from a list and return its id to the previous screen. Saved
 * addresses come from AddressViewModel as LiveData and are fed into SelectAddressAdapter, and
 * tapping a row tells the view model which address is selected. The sourceFragment argument
 * decides how the screen is left. When it is "AddOrEditAddressFragment", the system back press,
 * the back arrow and Select all pop straight to completeOrderFragment. Otherwise Select posts a
 * result bundle and navigates up.
 */
package com.app.lulu.view.ui.account.address

import screens.AddOrEditAddressDirections
import base.BaseFragment
import screens.SelectAddressFragmentArgs
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import android.content.Context
import android.os.Bundle
import android.view.View
import databinding.FragmentSelectAdddressBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import adapters.SelectAddressAdapter
import com.app.lulu.view.ui.main.MainActivity
import com.lulu.`in`.R
import transition.ScreenTransition
import androidx.navigation.fragment.findNavController
import navigation.setNavigationResult
import network.NetworkUtils

class SelectAddressFragment : BaseFragment(R.layout.fragment_select_adddress) {
    private val binding by viewBinding<FragmentSelectAdddressBinding>()
    private val args by navArgs<SelectAddressFragmentArgs>()

    private val viewModel: AddressViewModel by viewModels()
    private var selectAddressAdapter by AutoClearedValue<SelectAddressAdapter>()

    /**
     * Passing true enables the callback from creation, so it takes over every system back press
     * while the fragment is active. Its branch matches the back-arrow handler so both exits lead
     * to the same screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (args.sourceFragment == "AddOrEditAddressFragment") {
                // Because inclusive is false, completeOrderFragment stays on the stack and only
                // the screens above it are removed.
                findNavController().popBackStack(R.id.completeOrderFragment, false)
            } else {
                findNavController().navigateUp()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is the lifecycle owner here, so the dispatcher uses the callback only while
        // the fragment is started and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        enterTransition = ScreenTransition(0, true)
        returnTransition = ScreenTransition(0, false)
        exitTransition = ScreenTransition(0, true)
        reenterTransition = ScreenTransition(0, false)

        (activity as MainActivity).setupBottomNavTransition()
        (activity as MainActivity).window.statusBarColor = 0

        hideKeyboard()

        // "Select" starts enabled only when an address is already chosen
        binding.btnSelect.isEnabled = args.addressId != null

        // The adapter is held in AutoClearedValue, so a new one is built each time the view is
        // created.
        selectAddressAdapter = SelectAddressAdapter(onItemSelected = { address ->
            viewModel.selectAddress(address)
            if (!binding.btnSelect.isEnabled) {
                binding.btnSelect.isEnabled = true  // Enable when an address is selected
            }
        })

        binding.recyclerView.apply {
            adapter = selectAddressAdapter
            setHasFixedSize(true)
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // block never receives an adapter that has been cleared.
        viewModel.fetchSavedAddresses().observe(viewLifecycleOwner, Observer {
            it.fetchSavedAddressesBlock(selectAddressAdapter)
        })

        binding.btnSelect.setOnClickAction {
            // Connectivity is checked only at tap time; when offline, nothing navigates and only
            // the snackbar appears.
            if (NetworkUtils.isConnected()) {
                if (args.sourceFragment != "AddOrEditAddressFragment") {
                    // The selection is read from the adapter's current list, not from the view
                    // model. If no row has state.selected, addressId is null and that null is
                    // still sent.
                    val selectedAddress = selectAddressAdapter.currentList.find { it.state.selected }
                    val addressId = selectedAddress?.id

                    // The bundle echoes requiredAddress from the arguments, so the receiver gets
                    // back the same value it passed in.
                    setNavigationResult(
                        bundleOf(
                            "addressId" to addressId,
                            "requiredAddress" to args.requiredAddress
                        ),
                        this,
                        "NEW_ADDED_ADDRESS_ID_TYPE"
                    )
                    findNavController().navigateUp()
                } else {
                    findNavController().popBackStack(R.id.completeOrderFragment, false)
                }
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }


        binding.tvAddNewAddress.setOnClickAction {
            navigateIfCurrent(AddOrEditAddressDirections())
        }

        binding.imgBackArrow.setOnClickAction {
            if (args.sourceFragment == "AddOrEditAddressFragment") {
                findNavController().popBackStack(R.id.completeOrderFragment, false)
            } else {
                findNavController().navigateUp()
            }
        }
    }
}
