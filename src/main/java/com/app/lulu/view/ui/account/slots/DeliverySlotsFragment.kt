/*
 * Lets the user pick a delivery date group and a time slot for home or express delivery, then save
 * that choice. Taps in the date adapter go to the view model's group selection, and the view
 * model's LiveData results are handed to observer objects built with this fragment and an integer
 * argument. The save button checks connectivity, that a slot is selected and that it is still in
 * the slot adapter's current list, in that order, before asking the view model to save. Loading
 * starts from the init block once the fragment reaches the started state.
 */
package com.app.lulu.view.ui.account.slots

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import databinding.FragmentDeliverySlotsBinding
import network.NetworkUtils
import base.BaseFragment
import slots.DeliveryDatesAdapter
import slots.DeliverySlotsAdapter
import slots.DeliverySlotsFragmentArgs
import slots.SlotsObserver

class DeliverySlotsFragment : BaseFragment(R.layout.fragment_delivery_slots) {
    val binding by viewBinding<FragmentDeliverySlotsBinding>()
    val viewModel: DeliverySlotsViewModel by viewModels()
    var deliveryDatesAdapter by AutoClearedValue<DeliveryDatesAdapter>()
    var deliverySlotsAdapter by AutoClearedValue<DeliverySlotsAdapter>()
    /**
     * Default value, replaced in the init block from the navigation arguments before slots are
     * fetched, and read again when saving.
     */
    var deliveryType: String = "HOME_DELIVERY"
    private val navArgs: DeliverySlotsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        (activity as MainActivity).setupBottomNavTransition()
        // These transitions are set again each time the view is created, so going forward and back
        // slides along the horizontal axis.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        // The adapter can report a null item; it is dropped so that only a real group reaches the
        // view model.
        deliveryDatesAdapter = DeliveryDatesAdapter {
            if (it != null) {
                viewModel.selectDeliveryGroup(it)
            }
        }
        binding.recyclerviewSlots.adapter = deliveryDatesAdapter
        viewModel.deliverySlots.observe(viewLifecycleOwner, SlotsObserver(this, 0))
        viewModel.deliveryGroup.observe(viewLifecycleOwner, DeliverySlotsObserver(this, 1))
        binding.btnSlotSave.setOnClickAction {
            // Offline taps stop here with a snackbar and never reach the selection checks or the
            // save request.
            if (!NetworkUtils.isConnected()) {
                binding.root.showNoInternetSnackbar()
                return@setOnClickAction
            }
            val selectedSlot = viewModel.selectedSlot.value
            if (selectedSlot == null) {
                binding.root.showInfoSnackbar("Please select a slot")
                return@setOnClickAction
            }
            // A slot picked earlier may no longer be listed after another date group is chosen;
            // that case gets the same message as no selection.
            if (selectedSlot !in deliverySlotsAdapter.currentList) {
                binding.root.showInfoSnackbar("Please select a slot")
                return@setOnClickAction
            }
            // Uses the current deliveryType, so home and express choices are saved under the type
            // they were loaded with.
            viewModel.saveUserPreferencesWithDeliveryType(deliveryType, selectedSlot).observe(viewLifecycleOwner, SlotsObserver(this@DeliverySlotsFragment, 1))
        }
        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }
    }

    /**
     * Shows or hides the slot list, save button, date list, divider and container together, so
     * they never show in a mixed state.
     */
    fun setSlotsVisible(visible: Boolean) {
        binding.rvSlots.isVisible = visible
        binding.btnSlotSave.isVisible = visible
        binding.recyclerviewSlots.isVisible = visible
        binding.viewDivider2.isVisible = visible
        binding.constraintLayout2.isVisible = visible
    }

    init {
        // Loads the slots once the delivery type is known from the navigation arguments; started,
        // so the view (whose lifecycle observes the result) exists
        lifecycleScope.launchWhenStarted {
            // For example, isExpress true makes this "EXPRESS_DELIVERY"; false or absent express
            // gives "HOME_DELIVERY".
            deliveryType = if (navArgs.isExpress) {
                "EXPRESS_DELIVERY"
            } else {
                "HOME_DELIVERY"
            }
            viewModel.fetchDeliverySlotsWithDeliveryType(deliveryType).observe(viewLifecycleOwner, DeliverySlotsObserver(this@DeliverySlotsFragment, 0))
        }
    }
}
