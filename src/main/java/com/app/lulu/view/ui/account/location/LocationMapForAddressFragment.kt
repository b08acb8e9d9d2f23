/*
 * Lets the user pick the point for a new address by panning a map: each time the camera stops, its
 * centre is stored in latitude and longitude, and the confirm button hands those strings back to
 * addNewAddressFragment as a fragment result. The map's my-location layer is switched on first. If
 * that throws SecurityException, the code asks for the permission or shows a rationale. Once
 * permission is granted, it checks the device location settings, resolving them through a system
 * dialog if needed. It then starts location updates or reads the last known location, writing each
 * fix into locationCitiesViewModel.mutableLocation. Updates are stopped in onPause and
 * onDestroyView.
 */
package com.app.lulu.view.ui.account.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentLocationMapForAddressBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.hide
import com.app.lulu.utils.observeImeVisibility
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.show
import com.app.lulu.utils.viewBinding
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
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.google.maps.android.ktx.awaitMap
import com.lulu.`in`.R
import base.BaseFragment
import kotlinx.coroutines.launch
import location.LocationMapForAddressFragmentArgs
import network.NetworkUtils

class LocationMapForAddressFragment : BaseFragment(R.layout.fragment_location_map_for_address) {

    internal val binding by viewBinding<FragmentLocationMapForAddressBinding>()
    internal val locationCitiesViewModel: LocationCitiesViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()
    private val args: LocationMapForAddressFragmentArgs by navArgs()

    /**
     * Both stay empty until the first camera-idle event reaches setLatLongForAddress, and the
     * confirm button treats an empty value as "no point picked yet".
     */
    internal var latitude: String = ""
    internal var longitude: String = ""
    /**
     * Assigned in onViewCreated; onPause and onDestroyView use it, so they rely on onViewCreated
     * having run first.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Places is initialised on the first access only, and that access needs the fragment to be
     * attached because it calls requireContext().
     */
    internal val placesClient by lazy {
        Places.initializeWithNewPlacesApiEnabled(requireContext(), "YOUR_PLACES_API_KEY")
        Places.createClient(requireContext())
    }

    private var nonServiceableProductsAdapter: NonServiceableProductsAdapter by AutoClearedValue()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->

            if (isGranted) {
                // A granted permission goes on to the settings check rather than straight to a
                // location read.
                checkLocationSettings()
            } else {
                binding.root.showInfoSnackbar("Location permission is required to fetch the PIN Code")
            }
        }
    /**
     * Receives the outcome of the settings-resolution dialog started in checkLocationSettings;
     * only RESULT_OK goes on to read a location, and a cancel leaves the map where it is.
     */
    private val resolutionLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                fetchCurrentLocation()
            }
            Activity.RESULT_CANCELED -> {}
            else -> {}
        }
    }

    /**
     * Each update writes the newest fix into the view model; a result with no lastLocation is
     * dropped.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let {
                locationCitiesViewModel.mutableLocation.value = it
            }
        }
    }

    /**
     * Stopping updates here means the callback no longer writes to the view model once the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.onDestroyView()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Updates are restarted only through checkLocationSettings, not when the fragment resumes.
     */
    override fun onPause() {
        super.onPause()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * isMyLocationEnabled needs location permission; a missing permission surfaces as the
     * SecurityException handled in the catch below.
     */
    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        this.returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        this.exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        this.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

        (activity as MainActivity).setupBottomNavTransition()

        binding.searchView.show()

        binding.viewModel = locationCitiesViewModel
        binding.lifecycleOwner = viewLifecycleOwner


        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        val changeTv: TextView = binding.txtChange
        changeTv.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                findNavController().navigateUp()
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        val confirmButton: Button = binding.buttonConfirm
        confirmButton.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                // The loading flag is cleared before the coordinates are checked, so it is off in
                // both branches.
                locationCitiesViewModel.mutableLoading.set(false)
                // If the camera has never gone idle, both strings are still empty and only the
                // snackbar is shown.
                if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
                    // The bundle carries the coordinates as strings, for example "12.97" and
                    // "77.59", with addressFetched left empty.
                    setFragmentResult(
                        "LOCATION_FOR_ADD_ADDRESS",
                        bundleOf(
                            "addressFetched" to "",
                            "userLat" to latitude,
                            "userLong" to longitude
                        )
                    )
                    // This pop uses a Z-axis exit transition in place of the X-axis one set in
                    // onViewCreated.
                    this.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
                    // With inclusive false, addNewAddressFragment stays on the back stack to
                    // receive the result, while every destination above it is removed.
                    findNavController().popBackStack(R.id.addNewAddressFragment, false)
                } else {
                    binding.root.showInfoSnackbar("Address not found. Please relocate.")
                }

            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        val cancelImage: AppCompatImageView = binding.imgBackArrow
        cancelImage.setOnClickAction {
            findNavController().navigateUp()
        }

        // The bottom layout is hidden while the keyboard is open and shown again when it closes.
        binding.root.observeImeVisibility { visible ->
            if (visible) {
                binding.constraintLayout.hide()
            } else {
                binding.constraintLayout.show()
            }
        }

        val mapFragment =
            childFragmentManager.findFragmentById(binding.map.id) as? SupportMapFragment
        // Tied to the view lifecycle, so waiting for the map is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // If no SupportMapFragment is found, the coroutine ends without registering any
                // listener.
                val googleMap = mapFragment?.awaitMap() ?: return@launch

                // Fires each time the camera stops moving, so the stored point always follows the
                // latest map centre.
                googleMap.setOnCameraIdleListener {

                    googleMap.cameraPosition.target.let {
                        // Each idle event starts its own coroutine in the fragment's scope, and
                        // each one waits its own delay; with several quick idle events, the
                        // coroutine that finishes last sets the stored point.
                        lifecycleScope.launch {
                            setLatLongForAddress(it)
                        }
                    }
                }

                // If this throws, the camera-idle listener above is already registered.
                googleMap.isMyLocationEnabled = true


                googleMap.uiSettings.isMyLocationButtonEnabled = true
            } catch (e: Exception) {
                // Only a missing location permission is handled; other failures are ignored
                if (e is SecurityException) {
                    // The permission is already granted, so the code falls back to the last known
                    // location without the settings check.
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        fetchCurrentLocation()
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        // A rationale is due, so the permission request waits until the user taps
                        // OK.
                        val snackbar =
                            Snackbar.make(
                                binding.root,
                                "Location permission is required to fetch the PIN Code",
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.setAction("OK") {
                            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                        }
                        snackbar.show()
                    } else {
                        // If the user has permanently denied the permission, the launcher returns
                        // false at once and the snackbar in permissionLauncher appears.
                        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                }
            }
        }
    }


    @SuppressLint("MissingPermission")
    private fun checkLocationSettings() {
        // A high-accuracy request that waits for an accurate fix; the same request is used for
        // both the settings check and the updates.
        val locationRequest = LocationRequest.create().apply {
            priority = Priority.PRIORITY_HIGH_ACCURACY
            isWaitForAccurateLocation = true
        }
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val client: SettingsClient = LocationServices.getSettingsClient(requireContext())
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        // Updates start only when the settings response reports location as usable.
        task.addOnSuccessListener { locationSettingsResponse ->
            if (locationSettingsResponse.locationSettingsStates?.isLocationUsable!!) {
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            }
        }
        // Only a resolvable failure opens the system dialog through resolutionLauncher; any other
        // failure leaves the screen unchanged.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    val intentSenderRequest = IntentSenderRequest.Builder(exception.resolution)
                        .build()
                    resolutionLauncher.launch(intentSenderRequest)
                } catch (sendEx: IntentSender.SendIntentException) {
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun fetchCurrentLocation() {
        // lastLocation can be null when the device has no cached fix, and in that case nothing is
        // written.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            location?.let {
                locationCitiesViewModel.mutableLocation.value = it
            }
        }.addOnFailureListener { exception ->
            exception.printStackTrace()
        }
    }
}
