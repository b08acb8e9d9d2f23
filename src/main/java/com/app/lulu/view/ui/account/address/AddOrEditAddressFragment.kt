/*
 * Shows a form for adding a new address, or for editing the address passed in the navigation args.
 * In edit mode, onCreate copies the passed address into AddressViewModel fields, and the
 * data-bound layout shows them. Saved coordinates are kept as strings in viewModel.buildingName
 * (latitude) and viewModel.landmark (longitude), and getAddress reverse-geocodes them into the
 * house field. The area picker and the location picker are separate destinations; what the user
 * picks comes back through fragment results keyed "LULU_AREA_ADD_ADDRESS" and
 * "LOCATION_FOR_ADD_ADDRESS". On submit, the form either calls removeAndUpdateAddress, whose
 * outcome arrives through saveResult, or observes addAddress; both success paths post
 * "ADD_OR_UPDATE_SNACKBAR" to the previous screen and pop back.
 */
package com.app.lulu.view.ui.account.address

import addressnav.AddOrEditAddressFragmentArgs
import addressnav.SelectLocationAction
import areanav.AddOrEditAddressFragmentDirections
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.app.lulu.data.remote.responses.account.IsoCodeFromPinCodeApi.LuluArea
import databinding.FragmentAddOrEditAddressBinding
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showKeyboard
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import base.BaseFragment
import helpers.combineLatest
import helpers.toEventFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.AppLog
import network.NetworkUtils

class AddOrEditAddressFragment : BaseFragment(R.layout.fragment_add_or_edit_address) {

    /**
     * Bound lazily from requireView(), so the binding can only be used while the fragment has a
     * view.
     */
    private val binding: FragmentAddOrEditAddressBinding by FragViewBinder(this) {
        FragmentAddOrEditAddressBinding.bind(requireView())
    }
    private val viewModel: AddressViewModel by viewModels()
    /**
     * addressId and address together select edit mode, and origin decides where back navigation
     * leads.
     */
    private val args: AddOrEditAddressFragmentArgs by navArgs()


    /**
     * Registered as a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires. When permission is granted, it opens the location picker only if
     * online. When denied, it shows a snackbar whose Settings action opens this app's details
     * page.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            if (NetworkUtils.isConnected())
                navigateIfCurrent(SelectLocationAction())
            else
                binding.root.showNoInternetSnackbar()
        } else {
            // Show an explanation with action to settings
            val snackBar = Snackbar.make(
                binding.root,
                "Location permission is required to fetch the PIN Code",
                Snackbar.LENGTH_LONG
            )
            snackBar.show()
            snackBar.setAction("Settings") {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
                    val uri = Uri.fromParts("package", requireActivity().packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Enabled from creation. When origin is "CompleteOrderFragment", it pops back to cartFragment
     * and keeps it (inclusive = false), dropping every screen above the cart. Otherwise it pops
     * one level. The back arrow below repeats this logic.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(
        true // default to enabled
    ) {
        override fun handleOnBackPressed() {
            if (args.origin == "CompleteOrderFragment")
                findNavController().popBackStack(
                    R.id.cartFragment, false)
            else findNavController().popBackStack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing the fragment as owner ties the callback to its lifecycle, so it is removed when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * [onCreate] fetches data from [args].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Prefilling runs only when both an id and an address were passed. It happens before the
        // view exists, so the first data binding already shows these values.
        if (!args.addressId.isNullOrEmpty() && args.address != null) {
            val address = args.address!!
            with(viewModel) {
                AppLog.v("address: $address")
                isLoading.value = address.defaultAddress ?: false
                isDefaultAddress = address.defaultAddress ?: false
                firstName.value = address.firstName ?: ""
                lastName.value = address.lastName ?: ""
                // house is cleared when no usable latitude is saved (null, empty or "0.0").
                // Otherwise it is left for getAddress, which onViewCreated calls to fill it from
                // the coordinates.
                if (address.latitude.isNullOrEmpty() || address.latitude == "0.0") {
                    house.value = ""
                }
                // Builds "isocode - name"; for example, isocode "560001" with area name "Central"
                // gives "560001 - Central". A null or empty isocode gives "".
                district.value = address.luluArea?.isocode.run {
                    if (isNullOrEmpty()) "" else "$this - ${address.luluArea?.name}"
                }
                addressLine.value = address.line1 ?: ""
                street.value = address.line2 ?: ""
                // For example, " +91 9876543210 " is trimmed to "+91 9876543210", loses the prefix
                // to become " 9876543210", and is trimmed again to "9876543210".
                phone.value = address.phone?.trim()?.removePrefix("+91")?.trim() ?: ""
                // saved coordinates: latitude, longitude
                buildingName = address.latitude
                landmark = address.longitude
                notes.value = ""
                // Any title other than "Work", including null, selects the Home radio button.
                addressType.value = when (address.addressTitle) {
                    "Work" -> R.id.rbWork
                    else /* Home */ -> R.id.rbHome
                }
                // Falls back to "ms" when the address has no title code.
                title.value = address.titleCode ?: "ms"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // set cursor at title
        binding.title.run {
            // Focus and the keyboard go to the title field only when it is empty. A prefilled
            // title is unfocused, so the keyboard stays hidden.
            if (text.isNullOrEmpty()) {
                requestFocus()
                this@AddOrEditAddressFragment.showKeyboard(this)
            } else {
                clearFocus()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enterTransition = MaterialFadeThrough()
        returnTransition = MaterialFadeThrough()

        exitTransition = MaterialFadeThrough()
        reenterTransition = MaterialFadeThrough()

        binding.lifecycleOwner = viewLifecycleOwner
        binding.vm = viewModel

        // After a 250 ms delay, hides the bottom bar, but only when the host is MainActivity (safe
        // cast); the status bar is whitened in every case.
        lifecycleScope.launch {
            delay(250)
            (activity as? MainActivity)?.hideBottomBar()
            requireActivity().window.statusBarColor = Color.WHITE
        }

        // change header and button text when updating an address
        if (!args.addressId.isNullOrEmpty()) {
            // Edit mode is chosen here by addressId alone, while prefilling in onCreate also needs
            // args.address.
            binding.tvHeader.text = "Update Address"
            binding.btnContinueToPayment.text = "Update address"
        }

        // resolve the saved coordinates to an address
        if(!viewModel.buildingName.isNullOrEmpty() && !viewModel.landmark.isNullOrEmpty() && viewModel.buildingName != "0.0")
        {
            // Runs only for non-empty coordinates whose latitude is not "0.0". The progress bar
            // shows first and is hidden when getAddress finishes or fails.
            try{
                lifecycleScope.launchWhenStarted {
                    binding.progressBar.show()
                    delay(500)
                    getAddress(viewModel.buildingName!!.toDouble(), viewModel.landmark!!.toDouble())
                }
            } catch (e: Exception){
                AppLog.e(e)
            }
        }

        // register for result: lulu areas
        setFragmentResultListener("LULU_AREA_ADD_ADDRESS") { _, bundle ->
            if(!bundle.getString("luluAreaString").isNullOrEmpty() && !bundle.getString("postalCode").isNullOrEmpty()){
                viewModel.selectedArea = Json.decodeFromString<LuluArea>(bundle.getString("luluAreaString")!!)
                viewModel.cityName = bundle.getString("postalCode")!!
                viewModel.district.value = viewModel.cityName + " - " + viewModel.selectedArea?.name
            }
        }

        // Both coordinates must be non-empty strings that parse as doubles. If the picker already
        // supplied a readable address, it goes straight into house; otherwise getAddress geocodes
        // the coordinates.
        setFragmentResultListener("LOCATION_FOR_ADD_ADDRESS") { _, bundle ->
            if(!bundle.getString("userLat").isNullOrEmpty() && !bundle.getString("userLong").isNullOrEmpty()){
                if(!bundle.getString("addressFetched").isNullOrEmpty())
                    viewModel.house.value = bundle.getString("addressFetched")
                else{
                    lifecycleScope.launchWhenStarted {
                        binding.progressBar.show()
                        delay(500)
                        getAddress(bundle.getString("userLat")!!.toDouble(), bundle.getString("userLong")!!.toDouble())
                    }
                }

                // Stored whichever branch ran, so a later submit carries the picked latitude and
                // longitude.
                viewModel.buildingName = bundle.getString("userLat")!!
                viewModel.landmark = bundle.getString("userLong")!!
            }
        }

        // area selection
        binding.textInputLayoutArea.setOnClickAction {
            if(NetworkUtils.isConnected()) {
                hideKeyboard()
                // The transitions are replaced just before navigating, so leaving and returning
                // slide along the X axis instead of fading.
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
                navigateIfCurrent(AddOrEditAddressFragmentDirections.ActionToAreaSelection("AddOrEditAddressFragment"))
            }
            else{
                binding.root.showNoInternetSnackbar()
            }
        }

        binding.textInputLayoutLocationCoordinates.setOnClickAction {
            // pick location coordinates
            if(NetworkUtils.isConnected()) {
                hideKeyboard()
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

                // The permission flow has three cases: if granted, navigate; if a rationale should
                // be shown, show a snackbar pointing to Settings; otherwise ask through
                // locationPermissionLauncher, whose callback continues the same flow.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    // Connectivity is checked again right before navigating.
                    if(NetworkUtils.isConnected())
                        navigateIfCurrent(SelectLocationAction())
                    else
                        binding.root.showNoInternetSnackbar()
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    // Show an explanation with action to settings
                    val snackBar = Snackbar.make(
                        binding.root,
                        "Location permission is required to fetch the PIN Code",
                        Snackbar.LENGTH_LONG
                    )

                    snackBar.setAction("Settings") {
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
                            val uri = Uri.fromParts("package", context?.packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }
                    }
                    snackBar.show()
                } else {
                    locationPermissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
            else{
                binding.root.showNoInternetSnackbar()
            }
        }

        // btn listener
        binding.btnContinueToPayment.setOnClickAction {
            hideKeyboard()
            if(NetworkUtils.isConnected()) {
                // add or update
                binding.btnContinueToPayment.isEnabled = false
                // The update path observes nothing here; its result comes through the saveResult
                // observer registered below.
                if (!args.addressId.isNullOrEmpty()) {
                    // update
                    viewModel.removeAndUpdateAddress(args.address!!)
                }
                // add
                else viewModel.addAddress().observe(viewLifecycleOwner) {
                    it.observerA(
                        onSuccess = {
                            it?.let {

                                // On a non-null success, the cart id, cart count and promo code
                                // are cleared through CartObject before the result is posted and
                                // the screen pops.
                                CartObject.removeCartId()
                                CartObject.removeCartCount()
                                CartObject.removePromoCode()
                                setFragmentResult("ADD_OR_UPDATE_SNACKBAR", bundleOf("state" to "ADDRESS_ADDED"))
                                findNavController().popBackStack()
                            } ?: run { binding.btnContinueToPayment.isEnabled = true }
                        },
                        inProgress = {
                            if (it) binding.progressBar.show()
                            else binding.progressBar.hide()
                        },
                        checkResponse = false,
                        onFailure = {
                            binding.btnContinueToPayment.isEnabled = true
                        },
                    )
                }
            }
            else{
                binding.root.showNoInternetSnackbar()
            }
        }

        // back
        binding.imgBackArrow.setOnClickAction {
            if (args.origin == "CompleteOrderFragment")
                findNavController().popBackStack(
                    R.id.cartFragment, false)
            else findNavController().popBackStack()
        }

        // titles dropdown
        binding.titlesDropdown.setOnItemClickListener { _, _, _, _ -> }

        // observers
        // add address state
        viewModel.addressState.toEventFlow().asLiveData().observe(viewLifecycleOwner) {
            // A null title shows a generic error. A CustomError title shows "<pos> was added to
            // titles" only when adding, then titlesResult is reset to null. Any other title type
            // shows its message. A null value also shows the generic error.
            it.observerA(
                onSuccess = {
                    it?.let {
                        when (val result = it.title) {
                            null -> {
                                ToastUtil.show(requireContext(), "Something went wrong")
                            }
                            else -> {
                                if (result.type == TitleType.CustomError) {
                                    if (args.addressId.isNullOrEmpty() || args.address == null) {
                                        ToastUtil.show(
                                            requireContext(),
                                            "${result.pos} was added to titles"
                                        )
                                    }
                                    viewModel.titlesResult.postValue(null)
                                } else {
                                    ToastUtil.show(
                                        requireContext(), it.title.message
                                    )
                                }

                            }
                        }
                    } ?: ToastUtil.show(
                        requireContext(), "Something went wrong"
                    )
                },
                checkResponse = true,
                forSuccessAlreadyHandled = true
            )
        }

        // update address state
        viewModel.saveResult.asLiveData().observe(viewLifecycleOwner) {
            // Success posts ADDRESS_UPDATED and pops back one level; failure re-enables the submit
            // button.
            it.observerA(onSuccess = {
                setFragmentResult("ADD_OR_UPDATE_SNACKBAR", bundleOf("state" to "ADDRESS_UPDATED"))
                findNavController().popBackStack()
            }, checkResponse = false, onFailure = { binding.btnContinueToPayment.isEnabled = true })
        }

        // titles
        viewModel.titlesResult.observe(viewLifecycleOwner) {
            // Only a non-empty list is copied into titlesData, so a null or empty result leaves
            // the earlier titles in place.
            it.observerA(
                successElse = { result ->
                    result?.let {
                        if (it.isNotEmpty()) viewModel.titlesData.postValue(it)
                    }
                },
                checkResponse = true
            )
        }

        // form fields
        combineFields().observe(viewLifecycleOwner) {
            // The combined stream is observed only to keep it active while the view exists; the
            // success handler ignores the value.
            it.observerA(
                successElse = {},
                checkResponse = false
            )
        }
    }

    /**
     * Combines seven form fields (name, district, address lines, phone and house) into one
     * observable through combineLatest.
     */
    private fun combineFields() =
        combineLatest(
            viewModel.firstName,
            viewModel.lastName,
            viewModel.district,
            viewModel.addressLine,
            viewModel.street,
            viewModel.phone,
            viewModel.house
        )

    /**
     * On API 33 and above, it uses the listener form of getFromLocation with postValue and a
     * main-looper Handler, so it does not depend on which thread the callback uses. Below API 33,
     * the blocking call runs on Dispatchers.IO and the result is set back on the main thread. If
     * no address is found, house keeps its value. On failure, locationLabel shows each coordinate
     * cut to six characters; for example, 12.971598 and 77.594566 give "Coordinates 12.971 ,
     * 77.594".
     */
    private fun getAddress(latitude: Double, longitude: Double) {
        lifecycleScope.launchWhenStarted {
            val geocoder = Geocoder(requireContext())

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1,
                    object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            viewModel.house.postValue(
                                addresses.getOrNull(0)?.getAddressLine(0) ?: viewModel.house.value
                            )
                            refreshScreen(500)
                        }

                        override fun onError(errorMessage: String?) {
                            super.onError(errorMessage)
                            viewModel.locationLabel.postValue("Coordinates ${latitude.toString().take(6)} , ${longitude.toString().take(6)}")
                            refreshScreen(500)
                        }
                    })
            } else {

                @Suppress("DEPRECATION")
                try {
                    val addresses = withContext(Dispatchers.IO) {
                        geocoder.getFromLocation(latitude, longitude, 1)
                    }
                    viewModel.house.value = addresses?.firstOrNull()?.getAddressLine(0) ?: viewModel.house.value
                    binding.progressBar.hide()
                }
                catch (e:Exception){
                    viewModel.locationLabel.value = "Coordinates ${latitude.toString().take(6)} , ${longitude.toString().take(6)}"
                    binding.progressBar.hide()
                }
            }
        }
    }

    /**
     * Hides the progress bar on the main thread after delay milliseconds; the geocoder listener
     * callbacks call it with 500.
     */
    private fun refreshScreen(delay:Long){
        Handler(Looper.getMainLooper()).postDelayed(
            {
                binding.progressBar.hide()
            }, delay)
    }
}
