/*
 * Runs the checkout-completion screen. It binds the layout to CompleteOrderViewModel and lets the
 * user pick shipping and billing addresses through address-selection navigation. On checkout it
 * logs an analytics event, asks the view model for non-serviceable products and copies the
 * shipping area into LocationCitiesViewModel. Results come back through the LiveData and flow
 * observers registered in onViewCreated, and through two fragment result listeners from onCreate
 * that store returned address ids on the view model. A reusable dialog lists non-serviceable or
 * out-of-stock products; confirming it either places the order or removes products, and placeOrder
 * falls back to a location-update prompt when the shipping address lacks coordinates.
 */
package com.app.lulu.view.ui.cart.complete_order

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody
import com.app.lulu.data.remote.responses.account.DeliverySlotsApi
import com.app.lulu.data.remote.responses.cart.CheckAndExtendReservationsApi
import com.app.lulu.data.remote.responses.cart.NonServiceableProductsApi
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.formatCurrency
import com.app.lulu.utils.hide
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.view.ui.account.AccountViewModel
import com.app.lulu.view.ui.account.location.LocationCitiesViewModel
import com.app.lulu.view.ui.cart.complete_order.adapters.CompleteOrderBottomSheetAdapter
import com.app.lulu.view.ui.cart.complete_order.adapters.NonServiceableProductsAdapter
import com.app.lulu.view.ui.cart.complete_order.adapters.OutOfStockProductsAdapter
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.main.MainViewModel
import com.melvalor.android.Melvalor
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import analytics.AnalyticsTracker
import base.BaseFragment
import databinding.DialogCompleteOrderProductsBinding
import databinding.FragmentCompleteOrderBinding
import destinations.Destinations
import logging.AppLog
import navigation.NavAction
import network.NetworkUtils
import products.CartItem
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import s5.AddressSelectDirection
import s5.CartObserver
import s5.LocationUpdateListener
import java.text.DateFormatSymbols
import java.util.Locale

class CompleteOrderFragment :
    BaseFragment(R.layout.fragment_complete_order) {

    // The binding is created through its static binder method looked up by name
    private val viewBindingDelegate =
        FragViewBinder(this) {
            FragmentCompleteOrderBinding.bind(requireView())
        }
    /**
     * Read only while the view exists, because the binder calls requireView(), which throws when
     * there is no view.
     */
    val binding: FragmentCompleteOrderBinding by viewBindingDelegate
    val viewModel: CompleteOrderViewModel by viewModels()
    /**
     * Scoped to the hosting activity rather than this fragment, so it outlives this screen's view;
     * the other view models are created per fragment.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    val locationCitiesViewModel: LocationCitiesViewModel by viewModels()

    private val accountViewModel: AccountViewModel by viewModels()


    /**
     * Both are created on the first showProductsDialog call and reused afterwards, so they are not
     * rebuilt with each view the way the adapters below are.
     */
    var bottomSheetBinding: DialogCompleteOrderProductsBinding? = null
    var productsDialog: AlertDialog? = null
    private var completeOrderBottomSheetAdapter by AutoClearedValue<CompleteOrderBottomSheetAdapter>()
    private var nonServiceableProductsAdapter by AutoClearedValue<NonServiceableProductsAdapter>()
    private var outOfStockProductsAdapter by AutoClearedValue<OutOfStockProductsAdapter>()
    /**
     * Holds the location-update prompt from placeOrder; each time that prompt is needed, a new
     * dialog replaces the previous one.
     */
    var locationDialog: AlertDialog? = null

    /**
     * Clearing the saved slot and the error text before going to the slot screen means onResume
     * rebuilds the slot label only if a new slot has been saved by the time this screen resumes.
     */
    fun refreshIfOnline() {
        if (NetworkUtils.isConnected()) {
            viewModel.saveSelectedLocation()
            viewModel.preferencesHandler.setSelectedSlot(null)
            viewModel.errorText.value = null
            navigateIfCurrent(
                NavAction(R.id.actionCompleteOrderSlots),
            )

        } else showNoInternetSnackbar(binding.root)
    }

    /**
     * Either list may be null, and a non-null list chooses the adapter, texts and Yes action. If
     * both are passed, the out-of-stock adapter and texts win because they are applied last, and
     * Yes runs both actions.
     */
    fun showProductsDialog(
        nonServiceableProducts: List<NonServiceableProductsApi.NonServiceableProductsApiResponse.NonserviceableProduct>?,
        outOfStockProducts: List<CheckAndExtendReservationsApi.Availability>?,
    ) {

        // The dialog and its binding are made only on the first call. Later calls reuse them,
        // attach the current view's adapters, submit lists, set texts and replace the click handlers.
        if (this.bottomSheetBinding == null) {
            bottomSheetBinding = DialogCompleteOrderProductsBinding.inflate(layoutInflater)
            val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            bottomSheetBinding?.root?.let { dialogBuilder.setView(it) }
            // Not cancelable, so back presses and outside taps are ignored and only the Yes and No
            // handlers dismiss it.
            dialogBuilder.setCancelable(false)
            productsDialog = dialogBuilder.create()
            bottomSheetBinding?.lifecycleOwner = viewLifecycleOwner
            // A transparent window background keeps the default dialog background from showing
            // behind the inflated layout.
            productsDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            if (nonServiceableProducts != null) {
                bottomSheetBinding?.rvProducts?.let {
                    it.adapter = nonServiceableProductsAdapter
                    it.setHasFixedSize(true)
                }
            }

            if (outOfStockProducts != null) {
                bottomSheetBinding?.rvProducts?.let {
                    it.adapter = outOfStockProductsAdapter
                    it.setHasFixedSize(true)
                }
            }

        }
        // A view rebuilt since the first call has new adapters and a new lifecycle owner.
        bottomSheetBinding?.lifecycleOwner = viewLifecycleOwner
        val shownAdapter = if (outOfStockProducts != null) outOfStockProductsAdapter else nonServiceableProductsAdapter
        if (bottomSheetBinding?.rvProducts?.adapter !== shownAdapter) bottomSheetBinding?.rvProducts?.adapter = shownAdapter

        if (nonServiceableProducts != null) {
            // On one device brand the list gets a fixed height of 270 pixels; on all others it
            // keeps the height from its layout.
            if (Build.BRAND == "htc") {
                bottomSheetBinding?.rvProducts?.updateLayoutParams { height = 270 }
            }
            nonServiceableProductsAdapter.submitList(nonServiceableProducts)
            bottomSheetBinding?.title?.text = "Non - Serviceable Products"
            bottomSheetBinding?.description?.text =
                getText(R.string.non_serviceable_products_description)
        }

        if (outOfStockProducts != null) {

            outOfStockProductsAdapter.submitList(outOfStockProducts)
            bottomSheetBinding?.title?.text = "Out Of Stock Products"
            // An empty out-of-stock list still shows the dialog, but with only a Continue button
            // and the alternative description.
            if (outOfStockProducts.isEmpty()) {
                bottomSheetBinding?.apply {
                    btnNo.hide()
                    btnYes.text = "Continue"
                    description.text =
                        getText(R.string.out_of_stock_products_description_1)
                }
            } else {
                bottomSheetBinding?.description?.text =
                    getText(R.string.out_of_stock_products_description)
            }
        }

        // No re-enables the checkout button and closes the dialog without changing the cart or the
        // order.
        bottomSheetBinding?.btnNo?.setOnClickAction {
            binding.btnCheckOut.isEnabled = true
            productsDialog?.dismiss()
        }

        // The handlers are replaced on every call so they capture this call's lists. The
        // non-serviceable path needs both address ids set, because the !! throws when either is
        // null.
        bottomSheetBinding?.btnYes?.setOnClickAction {
            if (nonServiceableProducts != null) {
                locationCitiesViewModel.saveLocation()
                placeOrder(
                    viewModel.shippingAddress.value?.id!!,
                    viewModel.billingAddress.value?.id!!,
                    viewModel.message.value ?: "",
                )
            }
            if (outOfStockProducts != null) {
                viewModel.removeNonServiceableProducts()
            }
            productsDialog?.dismiss()
        }
        productsDialog?.show()
    }

    /**
     * Example: a latitude of "25.1" with any longitude goes straight to the view model, and so
     * does an empty latitude with a longitude of "55.2". A latitude of exactly "0.0", or null or
     * empty values for both coordinates, shows the location prompt instead. While loading is true,
     * the shipping id is passed in place of the billing id.
     */
    fun placeOrder(shippingId: String, billingId: String, message: String, ) {

        // Get loading state (default false if null)
        val isLoading = viewModel.loading.value ?: false

        // Get latitude safely once
        val latitude = viewModel.shippingAddress.value?.latitude

        // Use the stored location unless it is missing or zero
        if (!(latitude.isNullOrEmpty() && viewModel.shippingAddress.value?.longitude.isNullOrEmpty()) &&
            viewModel.shippingAddress.value?.latitude != "0.0"
        ) {
            viewModel.setBillingAndShippingAddress(shippingId, if (isLoading) shippingId else billingId, message)
            return
        }

        // Otherwise requires location update
        lifecycleScope.launchWhenCreated {
            try {
                val locationDialogBuilder = MaterialAlertDialogBuilder(requireContext()).apply {
                    setTitle("Location Update")
                    setMessage("It is recommended to update location details in address for better tracking while delivery.")
                    setCancelable(false)
                }

                locationDialog = locationDialogBuilder.create().apply {
                    // Only a positive button is set, and its click goes to LocationUpdateListener,
                    // which receives this fragment.
                    setButton(DialogInterface.BUTTON_POSITIVE, "Update", LocationUpdateListener(this@CompleteOrderFragment))
                }

                // The loading view is shown before the prompt, so it stays visible behind the
                // dialog.
                binding.loadingView.show()
                locationDialog?.show()

                // Style the dialog texts and buttons
                val message = locationDialog?.window?.findViewById<TextView>(android.R.id.message)
                val title = locationDialog?.window?.findViewById<TextView>(R.id.alertTitle)
                val positive = locationDialog?.window?.findViewById<Button>(android.R.id.button1)
                val negative = locationDialog?.window?.findViewById<Button>(android.R.id.button2)

                message?.setTextColor(Color.parseColor("#FC2C2C"))
                title?.setTypeface(null, Typeface.BOLD)
                positive?.setTypeface(null, Typeface.BOLD)
                negative?.setTypeface(null, Typeface.BOLD)

            } catch (e: Exception) {
                AppLog.logException(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)      // forward
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)       // forward
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)   // back

        // Listeners registered in onCreate exist before any result arrives, including results sent
        // while this fragment is on the back stack. A shipping request stores the returned address
        // id as pendingOrderId, a billing request stores it as pendingCartId, and any other value
        // is ignored.
        setFragmentResultListener("address") { _, bundle ->
            val required = bundle.getString("requiredAddress")

            // ensure required address and address object are present
            if (!required.isNullOrEmpty() && bundle.getSerializable("address") as? AddAddressJsonBody != null) {
                val required = bundle.getString("requiredAddress") // "REQUIRE_SHIPPING_ADDRESS" or "REQUIRE_BILLING_ADDRESS"
                val addr = bundle.getSerializable("address") as? AddAddressJsonBody
                if (required == "REQUIRE_SHIPPING_ADDRESS") {
                    viewModel.pendingOrderId = addr?.id
                } else if (required == "REQUIRE_BILLING_ADDRESS") {
                    viewModel.pendingCartId = addr?.id
                }
            }


        }
        // Needs a non-empty requiredAddress. Then addressId becomes selectedAddressId, and the
        // requiredAddress value itself becomes selectedPaymentId.
        setFragmentResultListener("NEW_ADDED_ADDRESS_ID_TYPE") { _, bundle ->
            val addedId = bundle.getString("requiredAddress")
            if (!addedId.isNullOrEmpty()) {
                viewModel.selectedAddressId = bundle.getString("addressId")
                viewModel.selectedPaymentId = bundle.getString("requiredAddress")
            }
        }
    }

    /**
     * Runs on every return to this screen, so the slot label and the saved addresses are refreshed
     * after other screens close.
     */
    override fun onResume() {
        super.onResume()
        if (!NetworkUtils.isConnected()) {
            // Navigating to the no-internet screen does not end this method, so the slot label and
            // the address fetch still run.
            navigateIfCurrent(Destinations.NoInternet())
        }


        viewModel.let { vm ->
            val savedSlot = vm.preferencesHandler.getSelectedSlot()
            if (!savedSlot.isNullOrEmpty()) {
                try {
                    // Example: month 3, dayOfMonth 14, dayName "MONDAY" and slot "10:00-12:00"
                    // give "Slot: Mar 14 Mon at 10:00-12:00" under an English default locale. A
                    // missing month, day or day name, or JSON that does not decode, throws into
                    // the catch, which only logs and leaves errorText unchanged.
                    val slot = Json.decodeFromString<DeliverySlotsApi.AvailableSlot>(savedSlot)
                    // map monthInt -> short month name, dayInt -> day number, time already provided
                    val monthInt = slot.month
                    // months is zero-based, hence minus(1); a month of 0 gives index -1 and throws
                    // into the catch.
                    val month = DateFormatSymbols().months[monthInt!!.minus(1)]
                    val monthShort = month.take(3).lowercase(Locale.getDefault()).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    val day = slot.dayOfMonth
                    val dayName = slot.dayName!!.take(3).lowercase(Locale.getDefault()).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    val dayLastDigit = day!! % 10
                    val timeStr = slot.slot
                    vm.errorText.value = "Slot: $monthShort $day $dayName at $timeStr"
                } catch (e: Exception) {
                    AppLog.logException(e)
                }
            }
        }
        // Called on every resume; the result reaches the screen through savedAddressesState, which
        // onViewCreated observes.
        viewModel.fetchSavedAddresses()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the view lifecycle owner set, the binding's LiveData expressions stop updating once
        // the view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        (activity as? MainActivity)?.setupBottomNavTransition()

        hideKeyboard()

        // The adapters are rebuilt for every new view, and showProductsDialog reattaches them to
        // the reused dialog list. Tapping a product flips its selection flag in the view model.
        this.completeOrderBottomSheetAdapter =
            CompleteOrderBottomSheetAdapter { cartProductModel: CartItem ->
                this.viewModel.setProductFlag(
                    cartProductModel.productId, !cartProductModel.isSelected
                )
            }
        this.nonServiceableProductsAdapter = NonServiceableProductsAdapter()
        this.outOfStockProductsAdapter = OutOfStockProductsAdapter()

        binding.imgBackArrow.setOnClickAction {
            this.findNavController().navigateUp()
        }

        binding.btnAddOrChangeShippingAddress.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                // The transitions are set again before each address navigation, so the exit and
                // reenter motion are forward and back even if they changed since onCreate.
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)      // forward
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)  // back
                val currentId = viewModel.shippingAddress.value?.id


                // The request type goes along with the current shipping id, which is null when no
                // address is set yet.
                navigateIfCurrent(
                    AddressSelectDirection("REQUIRE_SHIPPING_ADDRESS", currentId, null)
                )
            } else {
                showNoInternetSnackbar(binding.root)
            }
        }

        binding.btnAddOrChangeBillingAddress.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)      // forward
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)  // back
                val currentId = viewModel.billingAddress.value?.id


                navigateIfCurrent(
                    AddressSelectDirection("REQUIRE_BILLING_ADDRESS", currentId, null)
                )
            } else {
                showNoInternetSnackbar(binding.root)
            }
        }

        binding.btnCheckOut.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                // Validate isoCode from shipping address; require non-null
                val isoCode = viewModel.shippingAddress.value?.luluArea?.code
                if (isoCode == null) {
                    showInfoSnackbar(binding.root, "Please add an address")
                    return@setOnClickAction
                } else {
                    // Only an explicit false blocks checkout, so null passes. The message shows
                    // cartTotal formatted as currency.
                    if (viewModel.lastExpressResult == false) {
                        val formattedValue = viewModel.cartTotal.formatCurrency()
                        showInfoSnackbar(binding.root, "Minimum Order value is $formattedValue")
                        return@setOnClickAction
                    }
                    viewModel.shippingAddress.value?.luluArea?.code?.let { areaCode ->

                        viewModel.getNonServiceAbleProducts(areaCode)
                        val vm = viewModel
                        val preferencesHandler = vm.preferencesHandler
                        try {
                            val b = Bundle()
                            // safe retrieval of current user id and existing location
                            preferencesHandler.getUserId()?.let { b.putString("user_id", it) }
                            b.putString("location", preferencesHandler.getLocation() ?: "")
                            b.putString("source", "ANDROID")

                            // the location is then replaced by the address iso code
                            b.putString("location", isoCode)

                            // add shipping tier if available
                            b.putString("shipping_tier", vm.cartResponse?.groupedEntries?.firstOrNull()?.code)

                            // add the cart total when available
                            if (vm.cartResponse?.totalPrice != null) {
                                b.putString("currency", vm.cartResponse?.totalPrice?.currencyIso)
                                // The total is sent twice, once as a double under value and once
                                // as its string form under price.
                                vm.cartResponse?.totalPrice?.value?.toDouble()?.let { value ->
                                    b.putDouble("value", value)
                                    b.putString("price", value.toString())
                                }
                            }

                            // build items array from cart items
                            val items = ArrayList<Bundle>()
                            val cartItems = vm.cartResponse?.entries
                            // The items list is added only when the cart has entries. Entries
                            // without a product are skipped, and each item carries only its
                            // non-null fields.
                            if (!cartItems.isNullOrEmpty()) {
                                for (item in cartItems) {
                                    val product = item.product
                                    if (product == null) continue
                                    val itemBundle = Bundle()
                                    product.name?.let { itemBundle.putString("item_name", it) }
                                    product.code?.let { itemBundle.putString("item_id", it) }
                                    product.brand?.let { itemBundle.putString("item_brand", it) }
                                    item.quantity?.let { itemBundle.putInt("quantity", it.toInt()) }
                                    item.totalPrice?.let { price ->
                                        itemBundle.putString("price", price.value.toString())
                                        itemBundle.putString("currency", price.currencyIso)
                                    }
                                    items.add(itemBundle)
                                }

                                b.putParcelableArrayList("items", items)
                            }

                            // A failure anywhere in building or sending the event is logged and
                            // does not stop the location fields below from being set.
                            AnalyticsTracker.getInstance().logEvent(b, "add_shipping_info")

                            // Also track the action in Melvalor when a global context exists
                            Melvalor.getInstance().globalContext?.trackAction("add_shipping_info")
                        } catch (e: Exception) {
                            AppLog.logException(e)
                        }
                    }


                    // These are set on every checkout that has an iso code. The products dialog's
                    // Yes button later calls locationCitiesViewModel.saveLocation(), keeping the user's state as the preferences hold it.
                    locationCitiesViewModel.isoCode = viewModel.shippingAddress.value?.luluArea?.code
                    locationCitiesViewModel.pinCode = viewModel.shippingAddress.value?.postalCode
                    locationCitiesViewModel.locationName = viewModel.shippingAddress.value?.luluArea?.name
                    locationCitiesViewModel.expressServiceable = true
                    locationCitiesViewModel.isLoggedIn = locationCitiesViewModel.preferencesHandler.isLoggedIn()
                    locationCitiesViewModel.userSkippedLogin = locationCitiesViewModel.preferencesHandler.userSkippedLogin
                }
            } else {
                showNoInternetSnackbar(binding.root)
            }
        }

        // Every observer is bound to the view lifecycle, so it detaches when the view is destroyed
        // and is registered again for the next view. Flows go through asLiveData to get the same
        // lifecycle handling.
        viewModel.loading.observe(viewLifecycleOwner, CompleteOrderObserver(this, 0))
        viewModel.shippingAddress.observe(viewLifecycleOwner, CartObserver(this, 0))
        viewModel.cartModel.observe(viewLifecycleOwner, CompleteOrderObserver(this, 1))
        viewModel.message.observe(viewLifecycleOwner, CartObserver(this, 1))
        viewModel.removeState.asLiveData()
            .observe(viewLifecycleOwner, CompleteOrderObserver(this, 2))
        mainViewModel.resetCartResult().observe(viewLifecycleOwner, CompleteOrderObserver(this, 4))
        viewModel.savedAddressesState.asLiveData()
            .observe(viewLifecycleOwner, CompleteOrderObserver(this, 3))

        viewModel.reservationState.asLiveData().observe(viewLifecycleOwner, CartObserver(this, 3))
        viewModel.nonServiceableState.asLiveData().observe(viewLifecycleOwner, CartObserver(this, 4))
        viewModel.addressSaveState.asLiveData().observe(viewLifecycleOwner, CartObserver(this, 2))




        // Only fetch cart details when we don't already have selected addresses/pending ids.
        if (
            viewModel.selectedAddressId == null &&
            viewModel.selectedPaymentId == null &&
            viewModel.pendingOrderId == null &&
            viewModel.pendingCartId == null
        ) {
            mainViewModel.loadCart()
        }
    }

}
