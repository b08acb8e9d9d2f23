/*
 * Holds a product image screen that reads product details from a view model shared through the
 * navigation graph and keeps the latest value. It offers back navigation and a plain-text share of
 * a product link built from that stored value. The observer must deliver before a click for the
 * link to carry a real product id.
 */
package com.app.lulu.view.ui.product_details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import databinding.FragmentFullViewImageBinding
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.lulu.`in`.R
import transition.ScreenTransition
import details.ProductDetails

class FullViewImageFragment : BaseFragment(R.layout.fragment_full_view_image) {

    private val binding: FragmentFullViewImageBinding by viewBinding()
    private val navArgs by navArgs<FullViewImageFragmentArgs>()
    /**
     * Scoped to the back-stack entry of R.id.detailsFragment, so this screen reads the same
     * instance as others scoped there, and that entry must be on the back stack.
     */
    private val detailsViewModel: DetailsViewModel by hiltNavGraphViewModels(R.id.detailsFragment)
    /**
     * Null until the observed state first delivers; the share text reads it at click time.
     */
    private var productDetails: ProductDetails? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enterTransition = ScreenTransition()
        returnTransition = ScreenTransition()
        exitTransition = ScreenTransition()
        reenterTransition = ScreenTransition()

        binding.lifecycleOwner = viewLifecycleOwner
        (activity as? MainActivity)?.setupBottomNavTransition()

        // Tied to the view lifecycle, so the observer stops when the view is destroyed and gets
        // the latest value again when it is recreated.
        detailsViewModel.productDetailsState.observe(
            viewLifecycleOwner, ::handleProductDetails
        )

        binding.imgBackArrow.setOnClickAction { findNavController().navigateUp() }

        binding.imgCart.setOnClickAction {
            val share = Intent(Intent.ACTION_SEND)
            val urlToShare =
                "I found this product from Example store and it seems really good, please have a look https://shop.example/store/p/${productDetails?.productId}"
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_SUBJECT, "Share product")
            share.putExtra(Intent.EXTRA_TEXT, urlToShare)
            // The chooser makes the system show an app picker on every share.
            startActivity(Intent.createChooser(share, "Share using"))
        }
    }

    // Keeps the shown product so the share action can build its link.
    private fun handleProductDetails(details: ProductDetails?) {
        productDetails = details
    }
}
