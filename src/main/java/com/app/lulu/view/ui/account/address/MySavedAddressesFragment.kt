/*
 * Shows the user's saved addresses in a list, lets them add a new one, and, when opened with a
 * requiredAddress navigation argument, hands the tapped address back to the previous screen.
 * AddressViewModel supplies the list through fetchSavedAddresses and exposes addressState,
 * updateState and deleteState flows. Each flow is turned into LiveData and observed for as long as
 * the view exists. Results from the add or update screen arrive under the "ADD_OR_UPDATE_SNACKBAR"
 * key and show a snackbar. Picking an address or adding one needs a network connection; without
 * one, a no-internet snackbar appears instead.
 */
package com.app.lulu.view.ui.account.address

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import databinding.FragmentMySavedAddressBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import network.NetworkUtils
import androidx.navigation.fragment.findNavController
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.observeResult
import com.app.lulu.utils.setBackStackResult
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.view.ui.account.address.adapters.MySavedAddressAdapter
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import base.BaseFragment
import kotlinx.coroutines.delay

class MySavedAddressesFragment : BaseFragment(R.layout.fragment_my_saved_address) {
    /**
     * The binding is built from requireView(), so it can only be read between view creation and
     * view destruction.
     */
    private val binding by FragViewBinder(this) {
        FragmentMySavedAddressBinding.bind(requireView())
    }
    private val viewModel: AddressViewModel by viewModels()
    private var savedAddressAdapter by AutoClearedValue<MySavedAddressAdapter>()
    private val navArgs: MySavedAddressesFragmentArgs by navArgs()

    private fun fetchSavedAddress(showLoading: Boolean) {
        // The observer is tied to viewLifecycleOwner, so it stops getting updates once the
        // fragment's view is destroyed, even if the fragment itself lives on.
        viewModel.fetchSavedAddresses().observe(viewLifecycleOwner, SavedAddressesObserver(0, this, showLoading))
    }

    // Scrolls the address list back to the top after a short delay.
    suspend fun scrollToTopAfterDelay() {
        // As a suspend function, this needs a coroutine caller; the pause suspends without
        // blocking the main thread.
        delay(200)
        binding.rvAddresses.scrollToPosition(0)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        (activity as MainActivity).setupBottomNavTransition()
        (activity as MainActivity).window.statusBarColor = Color.TRANSPARENT
        // Null or empty states are skipped, and a state other than the two listed shows nothing.
        observeResult("ADD_OR_UPDATE_SNACKBAR") { _, bundle ->
            if (!bundle.getString("state").isNullOrEmpty()) {
                when (bundle.getString("state")) {
                    "ADDRESS_ADDED" -> binding.root.showInfoSnackbar("Address added")
                    "ADDRESS_UPDATED" -> binding.root.showInfoSnackbar("Address updated")
                }
            }
        }

        // When requiredAddress matches neither value, for example when the screen is opened just
        // to manage addresses, tapping an address does nothing. Both branches send the same bundle
        // under the "address" key and differ only in the echoed requiredAddress, so the receiver
        // can tell which slot to fill.
        savedAddressAdapter = MySavedAddressAdapter(viewModel) { address ->
            if (NetworkUtils.isConnected()) {
                when (navArgs.requiredAddress) {
                    "REQUIRE_SHIPPING_ADDRESS" -> {
                        setBackStackResult(bundleOf(
                            "address" to address,
                            "requiredAddress" to "REQUIRE_SHIPPING_ADDRESS"
                        ), "address")

                        // This is called after setBackStackResult, so the result is stored before
                        // the screen pops.
                        findNavController().navigateUp()
                    }
                    "REQUIRE_BILLING_ADDRESS" -> {
                        setBackStackResult(bundleOf(
                            "address" to address,
                            "requiredAddress" to "REQUIRE_BILLING_ADDRESS"
                        ), "address")

                        findNavController().navigateUp()
                    }
                }
            } else binding.root.showNoInternetSnackbar()
        }
        binding.rvAddresses.apply {
            adapter = savedAddressAdapter
            setHasFixedSize(true)
        }
        fetchSavedAddress(showLoading = false)

        viewModel.addressState.asLiveData()
            .observe(viewLifecycleOwner, AddressStateObserver(this, 0))

        viewModel.updateState.asLiveData()
            .observe(viewLifecycleOwner, UpdateStateObserver(this, 0))

        // Deletes reuse the same observer type as addressState, with 1 instead of 0 as its second
        // argument.
        viewModel.deleteState.asLiveData()
            .observe(viewLifecycleOwner, AddressStateObserver(this, 1))

        binding.btnAddNewAddress.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                // The transitions are set again just before navigating, so the forward animation
                // uses the X axis.
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
                navigateIfCurrent(MySavedAddressesFragmentDirections.actionMySavedAddressesFragmentToAddAddressFragment())
            } else binding.root.showNoInternetSnackbar()
        }
        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }
    }
}
