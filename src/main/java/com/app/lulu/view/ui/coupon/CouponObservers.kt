/*
 * Holds the listeners and observers that the coupon screen registers. Each keeps the fragment, and
 * each observer has an id that selects which stream it serves. Applying or removing a coupon calls
 * viewModel.getAppliedVouchers(), whose result reaches the id-0 list observer and refreshes the
 * adapter. List errors appear as a snackbar, and the message stream sets the code field's error.
 */
package com.app.lulu.view.ui.coupon

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.cart.VoucherModels.AppliedVouchersResponse
import com.app.lulu.utils.showInfoSnackbar
import com.google.android.material.textfield.TextInputLayout
import com.lulu.`in`.R
import message.Message

/** A change in the code field's layout, such as its error appearing, scrolls the list back to the top. */
internal class CouponLayoutChangeListener(private val fragment: ApplyCouponFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
        // The list is looked up by id on each layout change. If the view is gone or has no
        // couponRecycler, nothing happens.
        fragment.view?.findViewById<RecyclerView>(R.id.couponRecycler)?.scrollToPosition(0)
    }
}

/** 0: the applied coupons, listed; 1: a coupon taken off, after which the applied ones are fetched again. */
internal class CouponListObserver(private val fragment: ApplyCouponFragment, private val id: Int) : Observer<BaseResult<*>> {
    override fun onChanged(value: BaseResult<*>) {
        when (value.status) {
            BaseResult.Status.SUCCESS -> if (id == 0) {
                // Vouchers without a code are dropped. Data of another type submits null, which
                // clears the list.
                fragment.couponAdapter.submitList((value.data as? AppliedVouchersResponse)?.appliedVouchers?.mapNotNull { it.voucherCode })
            } else {
                fragment.viewModel.getAppliedVouchers()
            }
            // Errors from either id show a snackbar; other statuses do nothing.
            BaseResult.Status.ERROR -> fragment.view?.showInfoSnackbar(value.message)
            else -> Unit
        }
    }
}

/** 0: a coupon applied, after which the applied ones are fetched again; 1: the message under the code field. */
internal class CouponResultObserver(private val fragment: ApplyCouponFragment, private val id: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        if (id == 0) {
            // Only success triggers a refetch; any other status of the apply result does nothing
            // here.
            if ((value as BaseResult<*>).status == BaseResult.Status.SUCCESS) fragment.viewModel.getAppliedVouchers()
        } else {
            // Any value that is not Message.Error sets a null error, so a later non-error message
            // clears an earlier error.
            fragment.view?.findViewById<TextInputLayout>(R.id.couponInputLayout)?.error = (value as? Message.Error)?.message
        }
    }
}
