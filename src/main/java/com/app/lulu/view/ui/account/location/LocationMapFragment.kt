/*
 * Shows a map and turns a map position into a PIN code, which the user confirms before it is
 * saved. Two paths feed citiesViewModel with coordinates. One is the camera's centre each time the
 * map stops moving. The other is a device location fix, which is written to the location LiveData
 * and observed in onViewCreated. On confirm, the PIN code is looked up to get an ISO code, then
 * the non-serviceable products for that code. A dialog asks about these products before saving;
 * with no such products, the location is saved directly. fusedLocationClient is set in
 * onViewCreated, and every location method and lifecycle override after that depends on it.
 */
package com.app.lulu.view.ui.account.location

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.cart.NonServiceableProductsApi.NonServiceableProductsApiResponse
import databinding.DialogNonServiceableProductsBinding
import databinding.FragmentLocationMapBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import network.NetworkUtils
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.view.ui.account.AccountViewModel
import com.app.lulu.view.ui.cart.complete_order.adapters.NonServiceableProductsAdapter
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class LocationMapFragment : BaseFragment(R.layout.fragment_location_map) {

    private val binding by FragViewBinder(this) { FragmentLocationMapBinding.bind(requireView()) }
    private val citiesViewModel by viewModels<LocationCitiesViewModel>()
    private val accountViewModel by viewModels<AccountViewModel>()
    private val navArgs by navArgs<LocationMapFragmentArgs>()
    /**
     * A new adapter is assigned each time the dialog is built, so each dialog has its own list.
     */
    private var nonServiceableProductsAdapter by AutoClearedValue<NonServiceableProductsAdapter>()
    /**
     * Registered when the fragment is constructed, since launchers must be registered before the
     * fragment is started. A denial does nothing, so no device fix is requested.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                requestLocationUpdates()
            }
        }
    /**
     * Receives the outcome of the location settings resolution dialog. Only RESULT_OK continues to
     * fetchLastLocation; a cancel leaves the PIN code to the camera path.
     */
    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                fetchLastLocation()
            }
        }
    /**
     * Assigned in onViewCreated; onPause and onDestroyView also use it, so they rely on
     * onViewCreated having run.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // A null lastLocation is skipped, so the LiveData keeps its previous value.
            val location = locationResult.lastLocation
            location?.let { citiesViewModel.location.value = it }
        }
    }

    private fun observeAccount() {
        accountViewModel.apply {
            userFullName?.observe(viewLifecycleOwner) {}
        }
    }

    /**
     * LOADING shows the loader and ERROR hides it; any other status is ignored. On SUCCESS, a null
     * or empty product list saves at once. For example, an empty list makes isNullOrEmpty() true
     * and .not() false, so the else branch runs.
     */
    private fun handleProductsResult(result: BaseResult<NonServiceableProductsApiResponse>) {
        result.apply {
            when (result.status) {
                BaseResult.Status.ERROR -> {
                    binding.loader.hide()
                }

                BaseResult.Status.LOADING -> {
                    binding.loader.show()
                }

                BaseResult.Status.SUCCESS -> {
                    if (data?.nonserviceableProducts.isNullOrEmpty().not()) {
                        binding.loader.hide()
                        val bindingDialog =
                            DialogNonServiceableProductsBinding.inflate(layoutInflater)
                        val dialog = MaterialAlertDialogBuilder(requireContext()).create()
                        dialog.apply {
                            setView(bindingDialog.root)
                            // A non-cancelable dialog can only be closed by btnNo or btnYes, so
                            // the user must choose one.
                            setCancelable(false)
                            // A transparent window lets the inflated layout's own background and
                            // shape show instead of the dialog frame.
                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            show()
                            bindingDialog.lifecycleOwner = viewLifecycleOwner
                            nonServiceableProductsAdapter = NonServiceableProductsAdapter()
                            data?.nonserviceableProducts?.let { products ->
                                bindingDialog.recyclerView.apply {
                                    adapter = nonServiceableProductsAdapter
                                    setHasFixedSize(true)
                                }
                                nonServiceableProductsAdapter.submitList(products)
                                bindingDialog.title.text = "Non - Serviceable Products"
                                bindingDialog.description.text =
                                    getText(R.string.non_serviceable_products_description)
                            }
                            // Closes the dialog without saving, so the previous location stays in
                            // place.
                            bindingDialog.btnNo.setOnClickAction {
                                dismiss()
                            }
                            // Saves the location even though some cart products cannot be served
                            // there.
                            bindingDialog.btnYes.setOnClickAction {
                                citiesViewModel.saveLocation()
                                observeAccount()
                                dismiss()
                            }
                        }
                    } else {
                        citiesViewModel.saveLocation()
                        observeAccount()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The permission check is left to the callers: this method runs only after a grant or from
     * fetchLastLocation.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // numUpdates = 1 ends updates after the first fix. isWaitForAccurateLocation holds back
        // that fix until a high-accuracy one is available.
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            numUpdates = 1
            isWaitForAccurateLocation = true
        }
        val builder = LocationSettingsRequest.Builder()
            .addAllLocationRequests(listOf(locationRequest))
        // Location settings are checked before updates are requested. If the check fails and
        // can be resolved, the settings resolution dialog is shown instead.
        LocationServices.getSettingsClient(requireContext())
            .checkLocationSettings(builder.build())
            .addOnSuccessListener {
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
            }
            .addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    // The result comes back through intentSenderLauncher. A failure that cannot be
                    // resolved is dropped with no message.
                    intentSenderLauncher.launch(IntentSenderRequest.Builder(exception.resolution).build())
                }
            }
    }

    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        // lastLocation can be null, for example when no fix has been cached. A null fix, like a
        // failed task, falls back to a fresh update request.
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location != null) citiesViewModel.location.value = location else requestLocationUpdates()
            }
            .addOnFailureListener {
                requestLocationUpdates()
            }
    }

    /**
     * The map fragment is looked up by R.id.map with a non-null cast before updates are removed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.onDestroyView()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Stops location updates while the fragment is paused, so the callback does not write to the
     * location LiveData then.
     */
    override fun onPause() {
        super.onPause()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forward (true) is used for enter and exit, and backward (false) for return and reenter,
        // so going back slides the other way.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        (activity as MainActivity).setupBottomNavTransition()
        // The loader stays visible until handleProductsResult hides it on ERROR or on SUCCESS with
        // products.
        binding.loader.show()
        binding.locationMapStateModel = citiesViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // A location fix is looked up as the map's centre is.
        citiesViewModel.location.observe(viewLifecycleOwner) { getPinCodeBasedOnGps(LatLng(it.latitude, it.longitude)) }
        // Going back is allowed only with a connection; offline, a snackbar is shown instead.
        binding.txtChange.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                findNavController().navigateUp()
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.buttonConfirm.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                // gpsPinCode must hold a value by the time confirm is tapped, because the !! below
                // throws on null.
                val pinCode = citiesViewModel.gpsPinCode.value
                // Each tap starts a new lookup with its own observer on viewLifecycleOwner.
                citiesViewModel.getIsoCodeFromPinCode(
                    pinCode!!,
                    navArgs.locationName
                ).observe(viewLifecycleOwner) { result ->
                    // The area found is checked against the cart before it is saved.
                    if (result.status == BaseResult.Status.SUCCESS && citiesViewModel.isoCode != null)
                        // isoCode is read only after a successful lookup and a non-null check, so
                        // the !! holds at that point.
                        citiesViewModel.getNonServiceableProducts(citiesViewModel.isoCode!!).observe(viewLifecycleOwner, ::handleProductsResult)
                }
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }
        // The safe cast yields null if the map child is absent, and then the whole map setup below
        // is skipped.
        val mapFragment =
            childFragmentManager.findFragmentById(binding.map.id) as? SupportMapFragment
        // launchWhenStarted suspends this block while the view is below STARTED, so getMapAsync is
        // only awaited while the view is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (mapFragment != null) {
                try {
                    // Turns the getMapAsync callback into a suspending call that resumes with the
                    // ready map.
                    val googleMap: GoogleMap? = suspendCancellableCoroutine { continuation ->
                        mapFragment.getMapAsync { map ->
                            continuation.resume(map)
                        }
                    }
                    if (googleMap != null) {
                        // Each time the map stops moving, the centre of the view is sent for a PIN
                        // code lookup.
                        googleMap.setOnCameraIdleListener {
                            getPinCodeBasedOnGps(googleMap.cameraPosition.target)
                        }
                        // Setting the my-location layer throws a SecurityException without
                        // location permission. The catch below uses that exception to start the
                        // permission flow.
                        googleMap.isMyLocationEnabled = true
                        // The blue dot stays, but the built-in recentre button is hidden.
                        googleMap.uiSettings.isMyLocationButtonEnabled = false
                    }
                } catch (e: Exception) {
                    // Only a SecurityException is handled; any other exception is swallowed and
                    // the map is left without listeners.
                    if (e is SecurityException) {
                        // With fine location already granted, the last known fix is used. It falls
                        // back to a fresh request if no fix is cached.
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                android.Manifest.permission.ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            fetchLastLocation()
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                android.Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        ) {
                            // When a rationale is due, a snackbar explains why before the
                            // permission is asked; the request starts only if OK is tapped.
                            Snackbar.make(
                                binding.root,
                                "Location permission is required to fetch the PIN Code",
                                Snackbar.LENGTH_LONG
                            )
                                .setAction("OK") {
                                    locationPermissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION)
                                }
                                .show()
                        } else {
                            // With no rationale due, the permission is requested straight away.
                            locationPermissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call starts its own coroutine with no debounce, so two camera stops 200 ms apart give
     * two lookups, each 500 ms after its own call.
     */
    private fun getPinCodeBasedOnGps(location: LatLng) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Give the camera a moment to settle before resolving the PIN code
            delay(500)
            // Coordinates are passed as Double.toString text; for example, 12.9716 becomes
            // "12.9716". The returned LiveData is observed with an empty callback, and confirm
            // reads gpsPinCode instead of this result.
            citiesViewModel.getPinCodeBasedOnGPS(
                location.latitude.toString(),location.longitude.toString()
            ).observe(viewLifecycleOwner) { _ ->
            }
        }
    }
}
