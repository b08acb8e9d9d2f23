/*
 * Runs the cart screen. It binds the cart view model to the layout and shows grouped cart entries
 * in a list. Clicks and the view model's boolean signals become navigation, dialogs or snackbars,
 * and each action that needs the network checks connectivity first. Quantity changes and removals
 * go through the activity-scoped main view model, and the cart is fetched again once a remove
 * result leaves LOADING. Each cart model is copied into a complete-order view model that feeds the
 * express-delivery bottom sheet, and a successful result there closes the sheet and fetches the
 * cart again. The sheet and the removed-products dialog are built on first use and then reused.
 */
package com.app.lulu.view.ui.cart

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import analytics.AnalyticsTracker
import com.app.lulu.data.models.cart.SwitchToExpressJson
import com.app.lulu.data.remote.responses.cart.CartApi
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.formatCurrency
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.observe
import com.app.lulu.utils.scaleByDensity
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.cart.complete_order.CompleteOrderViewModel
import com.app.lulu.base.BaseResult
import com.app.lulu.view.ui.cart.complete_order.adapters.CompleteOrderBottomSheetAdapter
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.main.MainViewModel
import com.melvalor.android.Melvalor
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lulu.`in`.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.BottomSheetExpressDeliveryBinding
import databinding.DialogCartRemovedItemsBinding
import databinding.FragmentCartBinding
import dialog.AlertDialogBuilder
import kotlinx.coroutines.launch
import listeners.GroupedEntryListener
import logging.AppLog
import network.NetworkUtils
import products.CartItem
import navigation.CartFragmentDirections
import transition.ScreenTransition

@AndroidEntryPoint(Fragment::class)
class CartFragment : Hilt_CartFragment(R.layout.fragment_cart) {

    private val binding by viewBinding<FragmentCartBinding>()
    /**
     * Set anew in every onViewCreated, so it is a new adapter each time the view is created.
     */
    private var groupedAdapter by AutoClearedValue<CartGroupedEntriesAdapter>()
    /**
     * Scoped to the navigation back-stack entry with id cartFragment rather than to this fragment
     * alone.
     */
    private val cartViewModel: CartViewModel by hiltNavGraphViewModels(R.id.cartFragment)
    /**
     * Activity-scoped. It carries this screen's quantity updates and removals, along with their
     * loading state and results.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Fragment-scoped. It receives a copy of every cart model and drives the express bottom sheet.
     */
    private val completeOrderViewModel: CompleteOrderViewModel by viewModels()
    private var completeOrderBottomSheetAdapter by AutoClearedValue<CompleteOrderBottomSheetAdapter>()

    /**
     * Created on the first showBottomSheet call and kept for later opens. Null until then.
     */
    private var bottomSheetBinding: BottomSheetExpressDeliveryBinding? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Inflated the first time a non-empty removed-products list arrives. Because it is lateinit,
     * the code checks it with isInitialized before use.
     */
    private lateinit var removedProductsBinding: DialogCartRemovedItemsBinding
    /**
     * Internal so that RemovedProductsDismissListener can close it. Null until the first
     * removed-products list is shown.
     */
    internal var removedProductsDialog: AlertDialog? = null

    private var removedProductsAdapter by AutoClearedValue<RemovedProductsAdapter>()

    /**
     * Click handling for grouped cart rows. It lives as long as the fragment and is handed to each
     * new adapter.
     */
    private val groupedEntryListener =
        object : GroupedEntryListener<CartApi.CartApiResponse.GroupedEntry> {
            override fun onItemClick(position: Int, item: CartApi.CartApiResponse.GroupedEntry) {
                // A row without a code opens nothing, and a missing title becomes an empty name.
                val productCode = item.code ?: return
                val productName = item.title ?: ""
                this@CartFragment.navigateIfCurrent(
                    ProductDetailsDirection(productCode, productName)
                )
            }

            override fun onViewClick(view: View?, item: CartApi.CartApiResponse.GroupedEntry) {
                val viewId = view?.id
                when (viewId) {
                    R.id.btn_change -> {
                        // A group code containing -ED- is passed to the edit-delivery screen as
                        // express. A null code counts as not express.
                        val isEditDelivery = item.code?.contains("-ED-") ?: false

                        this@CartFragment.navigateIfCurrent(
                            CartFragmentDirections.actionEditDelivery(isEditDelivery)
                        )
                    }
                    // A product row's buttons: one more, one less (none takes it out) or out.
                    R.id.btnPlus, R.id.btnMinus -> item.groupedEntries?.firstOrNull()?.let { entry ->
                        val quantity = (entry.quantity ?: 0) + if (viewId == R.id.btnPlus) 1 else -1
                        // The new quantity is sent as a string. A row without a code sends
                        // nothing, because this return leaves onViewClick.
                        mainViewModel.updateCartQuantity(item.code ?: return, quantity.toString())
                    }
                    R.id.btnRemove -> mainViewModel.removeFromCart(item.code ?: return)
                }
            }
        }

    //region onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = cartViewModel

        if (!NetworkUtils.isConnected()) {
            navigateIfCurrent(CartFragmentDirections.actionToLogin())
        }

        // The same transition is used for entering, exiting and returning in both directions.
        enterTransition = ScreenTransition()
        returnTransition = ScreenTransition()
        exitTransition = ScreenTransition()
        reenterTransition = ScreenTransition()

        (activity as? MainActivity)?.showBottomNavAnimated()

        hideKeyboard()

        groupedAdapter = CartGroupedEntriesAdapter(listener = groupedEntryListener)
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).apply { supportsChangeAnimations = false }
        binding.recyclerView.addItemDecoration(CartItemDecoration())
        binding.recyclerView.adapter = groupedAdapter

        cartViewModel.isCartLoaded.observe(viewLifecycleOwner) { }

        cartViewModel.events.observe(viewLifecycleOwner) { }

        mainViewModel.message.observe(viewLifecycleOwner) { }

        // A row toggle flips that product's flag in the view model. Select all is then set from
        // whether every item in the adapter's current list is selected.
        completeOrderBottomSheetAdapter =
            CompleteOrderBottomSheetAdapter { cartProductModel ->
                completeOrderViewModel.setProductFlag(cartProductModel.productId, !cartProductModel.isSelected)

                bottomSheetBinding?.switchSelectAll?.let { switch ->
                    switch.isChecked =
                        completeOrderBottomSheetAdapter.currentList.all { it.isSelected }
                }
            }

        // The bottom-sheet list shows the model's essential products. A null model submits null.
        completeOrderViewModel.cartModel.observe(viewLifecycleOwner) { completeOrderBottomSheetAdapter.submitList(it?.essentialProducts) }

        // Starts one cart sync for each view creation.
        cartViewModel.syncCart()

        mainViewModel.loading.observe(viewLifecycleOwner) { }
        // Any result that has left LOADING, whether success or failure, triggers a cart fetch.
        mainViewModel.productRemoveResult.observe(viewLifecycleOwner) {
            if (it.status != BaseResult.Status.LOADING) lifecycleScope.launch { cartViewModel.fetchCart() }
        }
        // With a 500 ms timeout, the upstream flow stays collected for half a second after the
        // observer goes inactive, for example across a quick configuration change.
        mainViewModel.messageFlow.asLiveData(timeoutInMs = 500L).observe(viewLifecycleOwner) { }
        cartViewModel.loading.asLiveData(timeoutInMs = 500L).observe(viewLifecycleOwner) { }

        // These signals are booleans. A false value is ignored, and only true acts.
        observe(cartViewModel.continueShopping, viewLifecycleOwner) { clicked ->
            if (!clicked) return@observe
            if (NetworkUtils.isConnected()) {
                navigateIfCurrent(CartFragmentDirections.actionToHome("HomeFragment"))
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        binding.layoutSwitchExpress.btnSwitchToExpress.setOnClickAction {
            showBottomSheet()
        }

        observe(cartViewModel.checkout, viewLifecycleOwner) { clicked ->
            if (!clicked) return@observe
            if (NetworkUtils.isConnected()) {
                // The comparison with false lets a null result go on to the slot check.
                if (cartViewModel.isMinimumOrderReached == false) {
                    binding.root.showInfoSnackbar(
                        "Minimum Order value is ${cartViewModel.minimumOrderValue.formatCurrency()}"
                    )
                } else {
                    // Home and express delivery groups each need a chosen slot
                    val slotsSelected = cartViewModel.cartModel.value?.groupedEntries
                        ?.filter { it.code?.contains("-HD-") == true || it.code?.contains("-ED-") == true }
                        ?.all { !it.deliverySlot.isNullOrEmpty() }
                        ?: false
                    // False when the cart model or its groups are null. Groups with neither -HD-
                    // nor -ED- are not checked, and if no group matches, the check passes. For
                    // example, an HD group with a slot plus an ED group with an empty slot gives
                    // false.
                    if (!slotsSelected) {
                        binding.root.showInfoSnackbar("Please select a delivery slot")
                    } else if (!cartViewModel.preferences.isLoggedIn()) {
                        // Only logged-in users reach checkout. Other users are sent to login with
                        // the argument "cartFragment".
                        navigateIfCurrent(LoginDirection("cartFragment"))
                    } else {
                        logBeginCheckoutEvent()
                        navigateIfCurrent(CheckoutDirection(null, null))
                    }
                }
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        observe(cartViewModel.moveToSavedCart, viewLifecycleOwner) { clicked ->
            if (!clicked) return@observe
            if (NetworkUtils.isConnected()) {
                // Nothing is moved here. Proceed hands control to MoveToSavedCartListener with
                // this fragment.
                val builder = AlertDialogBuilder(requireContext())
                builder.setTitle("Move to Saved Cart")
                builder.setMessage("The current items in your cart will be removed")
                builder.setPositiveButton("Proceed", MoveToSavedCartListener(this@CartFragment))
                builder.setNegativeButton("Cancel", CancelDialogListener())
                builder.show()
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        observe(cartViewModel.showExpress, viewLifecycleOwner) { visible ->
            if (!visible) return@observe
            if (NetworkUtils.isConnected()) {
                navigateIfCurrent(CartFragmentDirections.actionSwitchExpress())
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        binding.layoutApplyCoupon.viewCouponBackground.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                // The promotions applied right now go to the coupons screen as its argument.
                val appliedPromo = cartViewModel.appliedPromotions
                navigateIfCurrent(CouponsDirection(appliedPromo))
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        // The text of each keyword view becomes the search term. See searchByKeyword.
        binding.tvOne.setOnClickAction { searchByKeyword(it) }
        binding.tvTwo.setOnClickAction { searchByKeyword(it) }
        binding.tvThree.setOnClickAction { searchByKeyword(it) }
        binding.tvFour.setOnClickAction { searchByKeyword(it) }

        binding.layoutCartSummary.imgInfo.setOnClickAction {
            // Below API 26 the fee note appears as a snackbar. From API 26 on, the icon's own
            // long-click handling is triggered instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val message =
                    "We charge a convenience fee for processing/packing the order and it is not refundable."
                binding.root.showInfoSnackbar(message)
            } else {
                binding.layoutCartSummary.imgInfo.performLongClick()
            }
        }

        removedProductsAdapter = RemovedProductsAdapter()

        // Only a non-empty list opens the dialog. Null or empty emissions are ignored.
        cartViewModel.removedProducts.asLiveData().observe(viewLifecycleOwner) { removed ->
            if (removed.isNullOrEmpty()) return@observe
            // The binding and dialog outlive the view: they are built once per fragment and then
            // reused.
            if (!::removedProductsBinding.isInitialized) {
                removedProductsBinding = DialogCartRemovedItemsBinding.inflate(layoutInflater)
                removedProductsBinding.rvRemovedProducts.adapter = removedProductsAdapter
                removedProductsBinding.btnOk.setOnClickAction(RemovedProductsDismissListener(this))
                removedProductsDialog = AlertDialogBuilder(requireContext()).setView(removedProductsBinding.root).create()
            }
            // onViewCreated creates a new adapter every time. After the view is recreated, the
            // kept dialog's list is pointed at the current adapter.
            if (removedProductsBinding.rvRemovedProducts.adapter !== removedProductsAdapter) {
                removedProductsBinding.rvRemovedProducts.adapter = removedProductsAdapter
            }
            removedProductsAdapter.submitList(removed)
            removedProductsDialog?.show()
        }

        // The complete-order view model then holds the same cart model, which the sheet list and
        // the Continue selection read.
        cartViewModel.cartModel.observe(viewLifecycleOwner) { completeOrderViewModel.cartModel.value = it }

        // Only SUCCESS closes the sheet and fetches the cart again. Other statuses leave the sheet
        // open.
        completeOrderViewModel.result.asLiveData().observe(viewLifecycleOwner) {
            if (it.status == BaseResult.Status.SUCCESS) {
                bottomSheetDialog?.dismiss()
                lifecycleScope.launch { cartViewModel.fetchCart() }
            }
        }
    }
    //endregion

    private fun logBeginCheckoutEvent() {
        // Builds a begin_checkout bundle from preferences and the last cart response. It holds the
        // user, location, cart code, total and currency, plus one item bundle for each entry that
        // has a product. The bundle goes to the analytics tracker, and a second tracker records
        // the action by name.
        val viewModel = cartViewModel
        val preferences = viewModel.preferences
        try {
            val bundle = Bundle()
            // user_id is left out when it is unknown, while a missing location is sent as an empty
            // string.
            if (preferences.getUserId() != null) {
                bundle.putString("user_id", preferences.getUserId())
            }
            bundle.putString("location", preferences.getLocation() ?: "")
            bundle.putString("source", "ANDROID")
            bundle.putString("cart_code", viewModel.cartResponse?.code)
            if (viewModel.cartResponse?.totalPrice != null) {
                bundle.putString("currency", viewModel.cartResponse?.totalPrice?.currencyIso)
                // The total is sent twice, once as a double and once as that double's string. For
                // example, 249.5 gives value 249.5 and price "249.5".
                viewModel.cartResponse?.totalPrice?.value?.let {
                    val value = it.toDouble()
                    bundle.putDouble("value", value)
                    bundle.putString("price", value.toString())
                }
            }
            if (viewModel.cartResponse?.entries != null && !viewModel.cartResponse?.entries.isNullOrEmpty()) {
                val items = ArrayList<Bundle>()
                // Skips entries without a product. Item id and name are added together only when
                // the name is present, and brand only when it is present.
                for (entry in viewModel.cartResponse?.entries!!) {
                    val product = entry.product ?: continue
                    val item = Bundle()
                    val name = product.name
                    if (name != null) {
                        item.putString("item_id", product.code)
                        item.putString("item_name", name)
                    }
                    val brand = product.brand
                    if (brand != null) {
                        item.putString("item_brand", brand)
                    }
                    // Quantity is converted to Int, and price is the entry total's value written
                    // as a string.
                    entry.quantity?.let { item.putInt("quantity", it.toInt()) }
                    entry.totalPrice?.let {
                        item.putString("price", it.value.toString())
                        item.putString("currency", it.currencyIso)
                    }
                    items.add(item)
                }
                bundle.putParcelableArrayList("items", items)
            }
            AnalyticsTracker.getInstance().logEvent(bundle, "begin_checkout")
            Melvalor.getInstance().globalContext?.trackAction("begin_checkout")
        } catch (e: Exception) {
            AppLog.error(e)
        }
    }

    /**
     * Opens the express-delivery bottom sheet and builds it on the first call. Every call
     * re-attaches the adapter, rebinds Select all and resyncs row selection from the
     * complete-order cart model before showing the sheet.
     */
    private fun showBottomSheet() {
        // First open only: inflate, create the dialog and wire the Continue button. Later opens
        // skip to the adapter re-attach and selection re-sync below.
        if (this@CartFragment.bottomSheetBinding == null) {
            this@CartFragment.bottomSheetBinding =
                BottomSheetExpressDeliveryBinding.inflate(layoutInflater)
            this@CartFragment.bottomSheetDialog = BottomSheetDialog(
                requireContext(),
                R.style.BottomSheetDialogTheme
            )
            this@CartFragment.bottomSheetBinding?.root?.let {
                this@CartFragment.bottomSheetDialog?.setContentView(
                    it
                )
            }
            this@CartFragment.bottomSheetDialog?.setCancelable(true)
            val behavior = this@CartFragment.bottomSheetDialog!!.behavior
            // The peek height is 1000f passed through scaleByDensity and truncated to Int pixels.
            behavior.peekHeight = 1000f.scaleByDensity(requireContext()).toInt()

            bottomSheetBinding?.recyclerView?.apply {
                adapter = this@CartFragment.completeOrderBottomSheetAdapter
                setHasFixedSize(true)
            }

            this@CartFragment.bottomSheetBinding?.viewModel = completeOrderViewModel

            // Continue button
            this@CartFragment.bottomSheetBinding?.btnContinue?.setOnClickAction {
                if (NetworkUtils.isConnected()) {
                    // Reads the selection from the model's cartAllProducts, not from the adapter.
                    // Only items whose isSelected is exactly true are sent.
                    val cart = completeOrderViewModel.cartModel.value
                    val selected: List<CartItem>? =
                        cart
                            ?.run { cartAllProducts }
                            ?.filter { it.isSelected == true }

                    // Each selected item becomes an entry holding its quantity as an Int and its
                    // product id as the code. A null cart sends nothing, while an empty selection
                    // still sends an empty list.
                    val jsonList: List<SwitchToExpressJson.Entry>? = selected?.map {
                        SwitchToExpressJson.Entry(
                            quantity = it.quantity.toInt(),
                            productCode = it.productId
                        )
                    }

                    jsonList?.let { completeOrderViewModel.switchToExpress(it) }

                } else {
                    // The snackbar is attached to the sheet's root so that it appears inside the
                    // open dialog.
                    bottomSheetBinding?.root?.showNoInternetSnackbar()
                }

            }

        }
        // Runs on every open. A recreated view brings a new adapter instance, which is attached to
        // the kept sheet here.
        if (this@CartFragment.bottomSheetBinding?.recyclerView?.adapter !== this@CartFragment.completeOrderBottomSheetAdapter) {
            this@CartFragment.bottomSheetBinding?.recyclerView?.adapter = this@CartFragment.completeOrderBottomSheetAdapter
        }
        // Bound again on every open, replacing the earlier listener.
        this@CartFragment.bottomSheetBinding?.switchSelectAll?.setOnClickListener {
            this@CartFragment.completeOrderViewModel.selectAll()
        }
        // Each row's flag is recomputed in place with containsProductId against the model's
        // essential products.
        this@CartFragment.completeOrderBottomSheetAdapter.currentList.forEach {
            it.isSelected =
                CompleteOrderViewModel.containsProductId(
                    it.productId,
                    completeOrderViewModel.cartModel.value?.essentialProducts
                )
        }
        // The switch is checked only if every row is now selected. An empty list counts as all
        // selected.
        this@CartFragment.bottomSheetBinding?.switchSelectAll?.let { switch ->
            switch.isChecked =
                completeOrderBottomSheetAdapter.currentList.all { it.isSelected }
        }

        this@CartFragment.bottomSheetDialog?.show()
    }

    private fun searchByKeyword(view: View) {
        // Casts the clicked view to TextView and uses its text as the keyword and in the query.
        // For example, Milk gives the query "Milk:relevance".
        val term = (view as TextView).text.toString()
        val query = "$term:relevance"
        navigateIfCurrent(
            SearchDirection(
                query = query,
                keyword = term,
                category = "grocery",
                isCategory = false
            )
        )
    }

}
