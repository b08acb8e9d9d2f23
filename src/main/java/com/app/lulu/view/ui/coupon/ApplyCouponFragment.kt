/*
 * Shows the apply-coupon screen. Coupons passed in the navigation arguments fill the list first,
 * and later lists, apply results and messages arrive through observers on the view model. Tapping
 * an item's close icon asks the view model to delete that voucher, and the screen closes when the
 * view model's state flow yields true.
 */
package com.app.lulu.view.ui.coupon

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import base.BaseFragment
import databinding.FragmentApplyCouponBinding
import kotlinx.coroutines.flow.asSharedFlow
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FlowUtils
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.view.ui.main.MainActivity
import com.lulu.`in`.R
import transition.ScreenTransition

class ApplyCouponFragment : BaseFragment(R.layout.fragment_apply_coupon) {
	val viewModel: ApplyCouponViewModel by viewModels()

	// Binds through the generated binding's static bind method, looked up by reflection.
	private val binding: FragmentApplyCouponBinding by FragViewBinder(this) {
		FragmentApplyCouponBinding.bind(requireView())
	}
	var couponAdapter: ApplyCouponAdapter by AutoClearedValue()
	private val args: ApplyCouponFragmentArgs by navArgs()

	private val couponListener = object : listeners.ItemClickListener<String> {
		override fun onViewClick(view: View, item: String) {
			// Only the close icon acts, and other views clicked within an item are ignored.
			if (view.id == R.id.img_close) {
				viewModel.deleteVoucher(item)
			}
		}

		override fun onItemClick(pos: Int, item: String) {
		}
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)
		enterTransition = ScreenTransition()
		returnTransition = ScreenTransition()
		exitTransition = ScreenTransition()
		reenterTransition = ScreenTransition()
		// Setting the lifecycle owner lets LiveData bound in the layout refresh while the view is
		// alive.
		binding.lifecycleOwner = viewLifecycleOwner
		binding.setViewModel(viewModel)
		((activity as? MainActivity)?.setupBottomNavTransition())
		binding.couponInputLayout.editText?.addOnLayoutChangeListener(CouponLayoutChangeListener(this))
		couponAdapter = ApplyCouponAdapter(couponListener)
		binding.couponRecycler.adapter = couponAdapter
		// Coupons from the arguments go into the view model and the adapter at once, before any
		// observer delivers a list.
		if (args.coupons != null) {
			viewModel.appliedCoupons = args.coupons
			couponAdapter.submitList(args.coupons!!.toList())
		}
		viewModel.appliedVouchers.observe(viewLifecycleOwner, CouponListObserver(this, 0))
		viewModel.applyResult.observe(viewLifecycleOwner, CouponResultObserver(this, 0))
		viewModel.deleteResult.observe(viewLifecycleOwner, CouponListObserver(this, 1))
		// The messages flow is turned into LiveData so it can feed the same observer type as the
		// apply result.
		viewModel.messages.asSharedFlow().asLiveData().observe(viewLifecycleOwner, CouponResultObserver(this, 1))

		// Collection follows the view lifecycle, and a true value navigates up, leaving this
		// screen.
		FlowUtils.collectWithLifecycle(viewModel.state, viewLifecycleOwner) { if (it) findNavController().navigateUp() }
	}
}
