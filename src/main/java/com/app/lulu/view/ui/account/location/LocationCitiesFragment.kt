/*
 * Shows a searchable list of delivery areas and lets the user pick one by tapping a list row or by
 * granting location permission, with a country spinner that accepts only India. A tapped row's pin
 * code goes to citiesViewModel.getIsoCodeFromPinCode. When the source nav argument is
 * "AddOrEditAddressFragment", the first area found is sent back as a fragment result and the
 * screen navigates up. Otherwise the location is saved, user preferences are saved through
 * accountViewModel, and navigateBack runs. Two LiveData sources, the full and the filtered city
 * lists, both feed updateCitiesList.
 */
package com.app.lulu.view.ui.account.location

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.LuluCity
import com.app.lulu.data.remote.responses.account.IsoCodeFromPinCodeApi.IsoCodeFromPinCodeApiResponse
import com.app.lulu.base.BaseResult
import databinding.FragmentLocationCitiesBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.hadiyarajesh.flower.Resource
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.observeImeVisibility
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.view.ui.account.AccountViewModel
import com.app.lulu.view.ui.cart.complete_order.adapters.NonServiceableProductsAdapter
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.lulu.`in`.R
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.AppLog
import navargs.LocationCitiesFragmentArgs
import network.NetworkUtils
import transition.ScreenTransition
import base.BaseFragment
import ui.LocationCitiesDirections

class LocationCitiesFragment : BaseFragment(R.layout.fragment_location_cities) {

    /**
     * Assigned in onViewCreated before the city observers are registered, because updateCitiesList
     * reads it as soon as either list emits.
     */
    private var deliveryCitiesAdapter by AutoClearedValue<LocationCitiesAdapter>()
    private val citiesViewModel: LocationCitiesViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()
    private val navArgs by navArgs<LocationCitiesFragmentArgs>()
    private val binding by FragViewBinder(this) { FragmentLocationCitiesBinding.bind(requireView()) }
    private var nonServiceableProductsAdapter by AutoClearedValue<NonServiceableProductsAdapter>()
    /**
     * Dismissed by both nested click actions, and dismissed and set to null in onDestroyView.
     */
    private var productsDialog: AlertDialog? = null
    /**
     * Registered in a property initializer, during fragment construction, because the Activity
     * Result API requires registration before the fragment is started. A grant goes straight to
     * navigateBack, while a denial only shows a dialog and does not ask again.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) navigateBack()
        else MaterialAlertDialogBuilder(requireContext()).setTitle("Permission Denied")
            .setMessage("Contact support to enable location to continue.").setPositiveButton("OK", null).show()
    }

    /**
     * The source is passed on only when it equals "AddOrEditAddressFragment". Any other value,
     * including null, passes null.
     */
    private fun navigateBack() {
        if (navArgs.source == "AddOrEditAddressFragment") {
            navigateIfCurrent(LocationCitiesDirections("AddOrEditAddressFragment"))
        } else {
            navigateIfCurrent(LocationCitiesDirections(null))
        }
    }

    // Click actions of the non-serviceable products dialog.
    class DismissProductsDialogAction(private val fragment: LocationCitiesFragment) : (View) -> Unit {
        /**
         * Does nothing when no dialog is held, because of the null-safe call.
         */
        override fun invoke(p1: View) {
            fragment.productsDialog?.dismiss()
        }
    }

    /**
     * The observer is bound to viewLifecycleOwner, so this needs a live view. LOADING shows the
     * progress indicator. SUCCESS and every other status both hide it and call navigateBack, so a
     * failed save still leaves the screen. The catch covers only exceptions thrown while
     * subscribing, not those thrown later inside the observer.
     */
    private fun saveUserPreferences() {
        try {
            accountViewModel.saveUserPreferencesApi().observe(viewLifecycleOwner) { result ->
                when (result.status) {
                    BaseResult.Status.SUCCESS -> {
                        lifecycleScope.launch { binding.progressIndicator.hide() }
                        navigateBack()
                    }

                    BaseResult.Status.LOADING -> {
                        lifecycleScope.launch { binding.progressIndicator.show() }
                    }

                    else -> {
                        lifecycleScope.launch { binding.progressIndicator.hide() }
                        navigateBack()
                    }
                }
            }
        } catch (e: Exception) {
            AppLog.error(e)
        }
    }

    class SaveLocationAndDismissAction(private val fragment: LocationCitiesFragment) : (View) -> Unit {
        override fun invoke(p1: View) {
            // Both calls are skipped without a view, since saveUserPreferences reads
            // viewLifecycleOwner, which throws when the view is null. The dialog is dismissed
            // either way.
            if (fragment.view != null) {
                try {
                    fragment.citiesViewModel.saveLocation()
                    fragment.saveUserPreferences()
                } catch (e: Exception) {
                    AppLog.error(e)
                }
            }
            fragment.productsDialog?.dismiss()
        }
    }

    /**
     * A null or empty list clears the adapter and shows a hint. For example, a search that matches
     * nothing leaves an empty list plus the snackbar. A non-empty list is submitted and the list
     * scrolls back to its first row.
     */
    private fun updateCitiesList(cities: List<LuluCity>?) {
        if (cities.isNullOrEmpty()) {
            deliveryCitiesAdapter.submitList(emptyList())
            binding.root.showInfoSnackbar("Please enter a valid Area or Pincode")
        } else {
            deliveryCitiesAdapter.submitList(cities)
            binding.rvCities.scrollToPosition(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        productsDialog?.dismiss()
        productsDialog = null

        // The keyboard is left alone when the screen was opened from the address form.
        if (navArgs.source != "AddOrEditAddressFragment") hideKeyboard()
    }

    /**
     * Covers the deprecated Window.statusBarColor setter used below.
     */
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = citiesViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        requireActivity().window.statusBarColor = Color.WHITE

        enterTransition = ScreenTransition(0, true)
        exitTransition = ScreenTransition(0, true)
        returnTransition = ScreenTransition(0, false)
        reenterTransition = ScreenTransition(0, false)

        // Coming from the address form, the back arrow replaces the header.
        if (navArgs.source == "AddOrEditAddressFragment") {
            binding.imgBackArrow.visibility = View.VISIBLE
            binding.layoutHeader.visibility = View.GONE
        }

        (activity as MainActivity).setupBottomNavTransition()

        // When the keyboard closes, focus moves to focusView so the input field no longer holds
        // it.
        binding.textInputAreaOrPincode.observeImeVisibility { visible ->
            if (!visible) {
                binding.textInputAreaOrPincode.clearFocus()
                binding.focusView.requestFocus()
            }
        }

        // Any change in the field's bottom edge makes it request focus again.
        binding.textInputAreaOrPincode.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom != oldBottom) {
                binding.textInputAreaOrPincode.requestFocus()
            }
        }

        // Spinner positions index this list, so position 0 is "India" and is the only accepted
        // choice.
        val countries = listOf("India", "Other Countries")

        val countryAdapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item, countries
        )
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        val spinner = binding.spinnerCountry
        val container = binding.spinnerLayout
        // Re-runs on every layout, so the drop-down always matches the container's current width.
        container.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            spinner.dropDownWidth = v.width
        }
        spinner.adapter = countryAdapter

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>, view: View?, position: Int, id: Long
            ) {
                val selectedCountry = countries[position]

                // Picking position 1, "Other Countries", shows the snackbar and calls
                // setSelection(0). That selection fires onItemSelected again with "India", which
                // passes this check and stops the cycle.
                if (selectedCountry != "India") {
                    lifecycleScope.launch {
                        binding.root.showInfoSnackbar("Delivery not supported here. Select a different country.")
                        resetSpinnerToDefault()
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

            private fun resetSpinnerToDefault() {
                binding.spinnerCountry.setSelection(0)
            }
        }

        // Only ERROR is acted on here, and every other status is ignored.
        citiesViewModel.fetchDeliveryCities().observe(viewLifecycleOwner) { result ->

            when (result.status) {
                Resource.Status.ERROR -> {
                    binding.root.showInfoSnackbar(result.message)
                }

                else -> Unit
            }
        }

        // A tap does nothing but show a snackbar when offline. The pin code is force-unwrapped, so
        // a city without one throws here.
        deliveryCitiesAdapter = LocationCitiesAdapter { city ->
            if (NetworkUtils.isConnected()) {
                hideKeyboard()
                val areaOrPincode = city.pinCode!!
                citiesViewModel.getIsoCodeFromPinCode(
                    areaOrPincode = areaOrPincode, source = navArgs.source
                ).observe(viewLifecycleOwner) { result ->

                    when (result.status) {
                        // Each status change of the lookup re-enters this when. LOADING has no
                        // visible effect.
                        BaseResult.Status.SUCCESS -> if (navArgs.source == "AddOrEditAddressFragment") {
                            // For an address, the area found goes back to it as its area.
                            (result.data as? IsoCodeFromPinCodeApiResponse)?.luluAreas?.firstOrNull()?.let {
                                // Only the first area in the response is returned, under key
                                // "LULU_AREA_ADD_ADDRESS", as JSON with the tapped pin code. If
                                // the response has no areas, no result is set, but the screen
                                // still navigates up.
                                setFragmentResult("LULU_AREA_ADD_ADDRESS", bundleOf("luluAreaString" to Json.encodeToString(it), "postalCode" to areaOrPincode))
                            }
                            findNavController().navigateUp()
                        } else {
                            // The location is saved first. saveUserPreferences then navigates back
                            // once its request finishes.
                            citiesViewModel.saveLocation()
                            saveUserPreferences()
                        }

                        BaseResult.Status.ERROR -> {
                            binding.root.showInfoSnackbar(result.message)
                        }

                        BaseResult.Status.LOADING -> {

                        }
                    }
                }
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.rvCities.adapter = deliveryCitiesAdapter

        // This list and the filtered list both replace the adapter contents, so whichever emits
        // last is what the user sees.
        citiesViewModel.cities.observe(viewLifecycleOwner) { cities ->
            updateCitiesList(cities)
        }

        citiesViewModel.getFilteredList().observe(viewLifecycleOwner) { filteredCities ->
            updateCitiesList(filteredCities)
        }

        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }

        // Requires a connection. If fine location is already granted, the screen navigates back at
        // once. If Android suggests a rationale, a snackbar explains it, and its OK action starts
        // the request. Otherwise the request launches directly.
        binding.btnLocationDelivery.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    navigateBack()
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        val snackBar = Snackbar.make(
                            binding.root, "Location permission is required to fetch the PIN Code", Snackbar.LENGTH_LONG
                        )
                        snackBar.setAction(getString(R.string.text_ok)) {
                            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                        }
                        snackBar.show()
                    } else {
                        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                }
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        // The whole container forwards taps to the spinner so it opens from anywhere in the
        // layout.
        binding.spinnerLayout.setOnClickAction {
            binding.spinnerCountry.performClick()
        }
    }
}
