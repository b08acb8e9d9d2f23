/*
 * Shows nearby stores as a snapping horizontal list next to a Google Map. An emission of the view
 * model's location LiveData starts a chain: check fine-location permission, then device location
 * settings, then read the last known location or subscribe to updates. A known location is passed
 * to the view model to fetch stores, and the view model's storeList flow fills the adapter. Taps
 * in the list are recognised by a touch listener and either pan the map to the store or open
 * turn-by-turn navigation. googleMap is only set once getMapAsync answers, so map calls first
 * check that it is initialised.
 */
package com.app.lulu.view.ui.account.storelocator

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.app.lulu.base.BaseResult
import databinding.FragmentStoreLocatorBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.dpToPx
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R

import base.BaseFragment

import decoration.SpacingItemDecoration

import logging.AppLog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

class StoreLocatorFragment: BaseFragment(R.layout.fragment_store_locator) {

    private val binding by viewBinding<FragmentStoreLocatorBinding>()

    /**
     * Set in onViewCreated before the touch listener and the storeList observer read it, so those
     * must not run earlier.
     */
    private var storeLocatorAdapter by AutoClearedValue<StoreLocatorAdapter>()

    /**
     * Assigned in onViewCreated; onPause also uses it, so it relies on the view having been
     * created first.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private val viewModel: StoreLocatorViewModel by viewModels()

    /**
     * Filled asynchronously by the getMapAsync coroutine; showStoreOnMap returns early until then.
     */
    private lateinit var googleMap: GoogleMap

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches the started state.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            checkGpsAndFetchLocation()
        } else {
            // On denial the snackbar gets one second to be seen before the screen pops back.
            binding.root.showInfoSnackbar("Location permission is required to fetch the PIN Code")
            lifecycleScope.launch {
                delay(1000)
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Receives the answer to the system dialog that offers to turn on location; RESULT_OK
     * continues to requestLocation, cancel leaves the screen, and any other code does nothing.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            requestLocation()
        } else if (result.resultCode == android.app.Activity.RESULT_CANCELED) {
            binding.root.showInfoSnackbar("Location permission is required to fetch the PIN Code")
            lifecycleScope.launch {
                delay(1000)
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Used only for the update subscription made in requestLocation; each non-null lastLocation is
     * written into the view model's locationLiveData, and batches without a location are skipped.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.lastLocation
            if (location != null) {
                viewModel.locationLiveData.value = location
            }
        }
    }



    override fun onPause() {
        super.onPause()
        // Stops the subscription so no fixes arrive while the fragment is paused.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Needed so LiveData bound in the layout updates with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        (activity as MainActivity).setupBottomNavTransition()

        // All four transitions share the X axis; enter and exit use forward true, return and
        // reenter use false, so the slide direction reverses when going back.
        val axis = MaterialSharedAxis.X
        enterTransition = MaterialSharedAxis(axis, true)
        returnTransition = MaterialSharedAxis(axis, false)
        exitTransition = MaterialSharedAxis(axis, true)
        reenterTransition = MaterialSharedAxis(axis, false)

        //map
        val mapFragment = childFragmentManager
            .findFragmentById(binding.map.id) as? SupportMapFragment

        // suspendCancellableCoroutine turns the getMapAsync callback into a suspending call; with
        // no map fragment in the layout, the map is never set up.
        lifecycleScope.launchWhenCreated {
            mapFragment ?: return@launchWhenCreated
            val map = suspendCancellableCoroutine<GoogleMap?> { cancellableContinuation ->
                mapFragment.getMapAsync { googleMap ->
                    cancellableContinuation.resume(googleMap)
                }
            }
            map ?: return@launchWhenCreated
            googleMap = map

            googleMap.isBuildingsEnabled = false
            googleMap.uiSettings.apply {
                isMapToolbarEnabled = false
            }

            // Once tiles are drawn, onStart and onResume are called on the child map fragment.
            googleMap.setOnMapLoadedCallback(object :GoogleMap.OnMapLoadedCallback{
                override fun onMapLoaded() {
                    mapFragment.onStart()
                    mapFragment.onResume()
                }
            })
        }

        //location
        viewModel.location.observe(viewLifecycleOwner,Observer{
            // Every emission reruns the whole permission, settings and location chain.
            checkLocationPermissionAndGps()
        })

        //store list
        storeLocatorAdapter = StoreLocatorAdapter().apply {
            // If openNavigation throws, for example ActivityNotFoundException when the Maps
            // package is absent, the Play Store listing for Maps is opened instead.
            onItemClick = {
                try {
                    openNavigation(it.location.latitude,it.location.longitude,it.name)
                }catch (e:Exception){
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.apps.maps")
                        )
                    )
                }
            }
        }

        val snapHelper = LinearSnapHelper()
        binding.rvContent.apply {
            this.adapter = storeLocatorAdapter
            this.setHasFixedSize(true)
            // The snap helper settles the list with one item centred after a fling.
            snapHelper.attachToRecyclerView(this)
            addItemDecoration(
                SpacingItemDecoration(dpToPx(4),start = 5)
            )
        }

        // onInterceptTouchEvent always returns false, so the listener only watches gestures and
        // scrolling still reaches the RecyclerView.
        val tapListener = object : RecyclerView.OnItemTouchListener {
            private val GESTURE_THRESHOLD_DP = 16

            // Lazy so the ViewConfiguration lookup happens at the first touch.
            private val touchSlop by lazy {
                ViewConfiguration.get(context).scaledTouchSlop
            }

            private var eventStartX = 0
            private var eventStartY = 0


            // Squared distance avoids a square root. Example: down at (100,200), up at (103,204)
            // gives 9+16=25; with a touchSlop of 8 that is under 64, so it counts as a click.
            private fun calculateDistanceSqr(startX: Int, startY: Int, endX: Int, endY: Int): Int {
                val dX = startX - endX
                val dY = startY - endY
                return dX * dX + dY * dY
            }

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        eventStartX = e.x.toInt()
                        eventStartY = e.y.toInt()
                    }
                    MotionEvent.ACTION_UP -> {
                        val child = rv.findChildViewUnder(e.x, e.y)
                        if (child != null) {
                            val eventEndX = e.x.toInt()
                            val eventEndY = e.y.toInt()


                            val isClick = calculateDistanceSqr(
                                eventStartX, eventStartY,
                                eventEndX, eventEndY
                            ) < touchSlop * touchSlop


                            if (isClick) {
                                // findChildViewUnder returns the item's top-level view, so the
                                // branch depends on that view's id; any other id does nothing.
                                when (child.id) {
                                    R.id.content_container  -> {
                                        showStoreOnMap(rv.getChildAdapterPosition(child))
                                    }
                                    R.id.tvNavigation -> {
                                        val store = storeLocatorAdapter.currentList[rv.getChildAdapterPosition(child)]
                                        openNavigation(store.location.latitude,store.location.longitude,store.name)
                                    }
                                }
                            }
                        }

                        // Moves the start point off-screen so an UP that arrives without a fresh
                        // DOWN is measured from there.
                        eventStartX = -GESTURE_THRESHOLD_DP
                        eventStartY = -GESTURE_THRESHOLD_DP
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(
                disallowIntercept: Boolean,
            ) {
            }
        }

        binding.rvContent.addOnItemTouchListener(tapListener)

        // Each emission replaces the adapter's list; observing with viewLifecycleOwner stops
        // delivery when the view is destroyed.
        viewModel.storeList.asLiveData().observe(viewLifecycleOwner){
            storeLocatorAdapter.submitList(it)
        }


        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }

    }

    /**
     * Reached from the location observer; if the permission is already granted the dialog is
     * skipped, otherwise the launcher's callback continues the chain.
     */
    private fun checkLocationPermissionAndGps() {
        if (
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            checkGpsAndFetchLocation()
        } else {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun checkGpsAndFetchLocation() {
        // Balanced-power priority with a 2 s interval and a 1 s fastest interval; requestLocation
        // builds the same request for its update subscription.
        val locationRequest = LocationRequest.create().apply {
            priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
            interval = 2000L
            fastestInterval = 1000L
        }

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val client = LocationServices.getSettingsClient(requireActivity())
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            requestLocation()
        }

        // Only a ResolvableApiException can show the system dialog; other settings failures end
        // the chain with nothing shown.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    settingsLauncher.launch(
                        IntentSenderRequest.Builder(exception.resolution).build()
                    )
                } catch (sendEx: IntentSender.SendIntentException) {
                    AppLog.log("exception settings launcher $sendEx")
                }
            }
        }
    }

    /**
     * Called only after the permission is granted or has just been granted, and after the settings
     * check or its dialog succeeds.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        // lastLocation is null when no recent fix is cached; the code then subscribes to updates
        // on the main looper, and those go to locationCallback.
        fusedLocationClient.lastLocation.addOnSuccessListener {
            if (it != null) {
                handleLocation(it)
            } else {
                val locationRequest = LocationRequest.create().apply {
                    priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
                    interval = 2000L
                    fastestInterval = 1000L
                }
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            }
        }
    }

    /**
     * With a null location, no store list is fetched.
     */
    private fun handleLocation(location: Location?) {
        if (location != null) {
            AppLog.log("Current location: Latitude ${location.latitude}, Longitude ${location.longitude}")
            // Ends any running subscription once a location is in hand.
            fusedLocationClient.removeLocationUpdates(locationCallback)

            // Coordinates are sent as strings; each call adds a new observer tied to the view
            // lifecycle.
            viewModel.fetchStoreList(
                location.latitude.toString(),
                location.longitude.toString()
            ).observe(viewLifecycleOwner){ storeList ->
                when(storeList.status){
                    BaseResult.Status.ERROR -> {

                    }
                    BaseResult.Status.LOADING -> {
                        viewLifecycleOwner.lifecycleScope.launch {

                        }
                    }
                    BaseResult.Status.SUCCESS -> {

                    }
                }
            }
        }
    }

    private fun showStoreOnMap(position: Int){
        if (!::googleMap.isInitialized) return
        val stores = storeLocatorAdapter.currentList
        // newLatLng recentres the camera without changing the zoom; position must be a valid index
        // in currentList.
        val cameraUpdate = CameraUpdateFactory.newLatLng(stores[position].location)
        googleMap.animateCamera(cameraUpdate)
    }

    private fun openNavigation(latitude: Double, longitude: Double, label: String) {
        // Example: 12.97, 77.59 and label Mall give google.navigation:q=12.97,77.59(Mall).
        val gmmIntentUri =
            Uri.parse("google.navigation:q=$latitude,$longitude($label)")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Restricting the intent to the Maps package makes startActivity throw when Maps is not
        // installed instead of offering other apps.
        mapIntent.setPackage("com.google.android.apps.maps")
        startActivity(mapIntent)
    }
}
