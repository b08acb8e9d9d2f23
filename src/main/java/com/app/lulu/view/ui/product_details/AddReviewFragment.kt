/*
 * Shows the product name from the arguments. On submit, it hides the keyboard and hands the
 * productId argument and the three text fields to AddReviewViewModel. The screen reacts only
 * through reviewResult: success shows a confirmation and leaves the screen, and an error shows the
 * returned message.
 */
package com.app.lulu.view.ui.product_details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showSnackbar
import databinding.FragmentAddReviewBinding
import com.lulu.`in`.R
import network.ApiResult

/** Writing a review of the product that [directions.ProductDetailsDirection] names. */
class AddReviewFragment : BaseFragment(R.layout.fragment_add_review) {
    /**
     * Built from requireView, so reading it before the view exists throws.
     */
    val binding by FragViewBinder(this) { FragmentAddReviewBinding.bind(requireView()) }

    private val viewModel: AddReviewViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing name argument leaves the title empty.
        binding.tvProductName.text = requireArguments().getString("name")

        binding.btnSubmit.setOnClickAction {
            hideKeyboard()
            viewModel.addReview(
                requireArguments().getString("productId"),
                binding.etHeadline.text.toString(),
                binding.etComment.text.toString(),
                binding.etName.text.toString()
            )
        }
        viewModel.reviewResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    binding.root.showInfoSnackbar(getString(R.string.review_added))
                    // The snackbar is shown first, then the screen pops back to the one that
                    // opened it.
                    findNavController().navigateUp()
                }
                is ApiResult.Error -> binding.root.showSnackbar(result.message)
            }
        }
    }
}
