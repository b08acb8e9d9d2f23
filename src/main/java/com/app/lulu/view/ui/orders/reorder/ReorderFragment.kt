/*
 * Lists the products of an earlier order for reordering and shows a toast with the result of
 * adding them to the cart. onViewCreated sets up the adapter and the observers first, and only
 * then pushes the navigation argument's products into viewModel.mutableProducts. The list shown
 * comes from observing viewModel.products.
 */
package com.app.lulu.view.ui.orders.reorder

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentReorderBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.orders.MyOrdersViewModel
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import base.BaseFragment
import com.app.lulu.base.BaseResult
import reorder.ReorderFragmentArgs

class ReorderFragment : BaseFragment(R.layout.fragment_reorder) {

	private val binding: FragmentReorderBinding by viewBinding()
    /**
     * Unlike the open-orders screen, viewModels() with no owner scopes this view model to this
     * fragment, not the parent.
     */
    private val viewModel: MyOrdersViewModel by viewModels()
	private val args: ReorderFragmentArgs by navArgs()
    private var reorderAdapter: ReorderAdapter by AutoClearedValue()

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so the count is reset here and a re-created view
        // starts from zero.
        viewModel.itemCount.value = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        reorderAdapter = ReorderAdapter(viewModel)
        binding.recyclerView.run {
            adapter = reorderAdapter
            setHasFixedSize(true)
        }

		viewModel.products.observe(viewLifecycleOwner, {
			// A null list is skipped, leaving the adapter's current list in place.
			it?.let { s -> reorderAdapter.submitList(s) }
		})

        binding.imgBackArrow.setOnClickAction {
            findNavController().navigateUp()
        }
        // A new MutableLiveData for each view means a cart result from an earlier view is not
        // replayed as a toast to this observer.
        viewModel.moveToCartState = MutableLiveData()
		viewModel.moveToCartState.observe(viewLifecycleOwner, {
			// Any other status shows no toast.
			if (it.status == BaseResult.Status.SUCCESS) makeToast(getString(R.string.txt_add_to_cart_success))
			else if (it.status == BaseResult.Status.ERROR) makeToast(getString(R.string.txt_add_to_cart_error))
		})

        // Set last, after the observers exist, so the first value reaches them. Each new view
        // resets the list to the arguments' products.
        viewModel.mutableProducts.value = args.products.toList()
    }
}
