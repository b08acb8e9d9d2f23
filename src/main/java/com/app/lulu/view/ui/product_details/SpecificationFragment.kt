/*
 * Shows product specifications, preferring web content over a plain list. With a product id from
 * nav args, it observes getFlixMediaOne. If that call succeeds with a productId, it chains into
 * getFlixMediaTwo, whose HTML is loaded into the WebView with FlixMediaTwoChromeClient driving the
 * progress bar. A missing nav id, an empty first-response id or a first-call error falls back to
 * showSpecifications, which builds rows from the shared view model's product features. Both back
 * paths destroy the WebView before navigating up.
 */
package com.app.lulu.view.ui.product_details

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.product_details.FlixMediaOneApi.FlixMediaOneApiResponse
import databinding.FragmentSpecificationsAllBinding
import databinding.SpecificationItemBinding
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showSnackbar
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.transition.MaterialFadeThrough
import com.lulu.`in`.R

class SpecificationFragment : BaseFragment(R.layout.fragment_specifications_all) {
    /**
     * Public so FlixMediaTwoChromeClient can toggle the progress indicator. It binds against
     * requireView, so it is only usable once the view exists.
     */
    val binding by FragViewBinder(this) { FragmentSpecificationsAllBinding.bind(requireView()) }

    // shares the view model scoped to the details navigation graph entry
    private val detailsViewModel: DetailsViewModel by hiltNavGraphViewModels(R.id.detailsFragment)

    private val navArgsLazy = navArgs<SpecificationFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enterTransition = MaterialFadeThrough()
        returnTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
        reenterTransition = MaterialFadeThrough()

        binding.lifecycleOwner = viewLifecycleOwner

        (activity as MainActivity).setupBottomNavTransition()

        (activity as MainActivity).apply {
            window.statusBarColor = Color.TRANSPARENT
        }

        hideKeyboard()
        setFlixMediaTwo()

        binding.imgBackArrow.setOnClickAction {
            binding.webView.destroy()
            findNavController().navigateUp()
        }
        // Back press is handled the same way as the arrow. The callback is tied to the view
        // lifecycle, so it goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            binding.webView.destroy()
            findNavController().navigateUp()
        }
    }

    private fun setFlixMediaTwo() {
        val productId = navArgsLazy.value.productId
        if (productId.isNullOrEmpty()) { // no product id, show the plain specifications
            showSpecifications()
        } else { // call flix media api 1
            // productId is non-empty here, so the ?: "" fallback is never taken. handleResult
            // receives each LOADING, SUCCESS and ERROR emission.
            detailsViewModel.getFlixMediaOne(productId ?: "").observe(viewLifecycleOwner, ::handleResult)
        }
    }

    private fun handleResult(result: BaseResult<FlixMediaOneApiResponse>) {
        when (result.status) {
            BaseResult.Status.SUCCESS -> {
                val flixMediaOneApiResponse = result.data
                val emagId = flixMediaOneApiResponse?.productId
                if (emagId.isNullOrEmpty()) { // no id for flix media api 2, show the plain specifications
                    showSpecifications()
                } else { // call flix media api 2
                    // Re-reads productId from the response instead of reusing emagId. Both hold
                    // the same non-empty value on this branch.
                    flixMediaOneApiResponse?.let {
                        it.productId?.let { emagId ->
                            callFlixMediaTwo(emagId)
                        }
                    }
                }
            }
            // A failed first call shows the plain list instead of any web content.
            BaseResult.Status.ERROR -> {
                binding.linearProgressIndicator.hide()
                showSpecifications()
            }
            BaseResult.Status.LOADING -> {
                binding.linearProgressIndicator.show()
            }
        }
    }

    private fun showSpecifications() {
        // Reads only the current snapshot, so if product details have not loaded yet the list is
        // null and the snackbar is shown.
        val list = detailsViewModel.productDetailsState.value?.productFeatures
        if (list.isNullOrEmpty()) {
            binding.root.showSnackbar("Error loading specifications")
        } else {
            binding.ScrollViewSpecifications.visibility = View.VISIBLE

            for (i in list.indices) {
                // attachToParent is false, so the row gets the container's layout params and is
                // added explicitly below.
                val item = DataBindingUtil.inflate<SpecificationItemBinding>(
                    LayoutInflater.from(activity),
                    R.layout.specification_item,
                    binding.specificationsContainer,
                    false
                )
                item.specification = list[i]
                item.title.isSingleLine = false
                item.value.isSingleLine = false

                val view = item.root
                // Rows alternate backgrounds by index: index 0 is white, 1 is grey, 2 is white,
                // and so on.
                if (i % 2 != 0) view.setBackgroundColor(Color.parseColor("#f4f5f6"))
                else view.setBackgroundColor(Color.parseColor("#ffffff"))

                binding.specificationsContainer.addView(view)
            }
        }
    }

    /**
     * The WebView is shown and filled only on SUCCESS. An ERROR here just hides the bar and does
     * not fall back to the list.
     */
    private fun callFlixMediaTwo(emagId: String) {
        detailsViewModel.getFlixMediaTwo(emagId).observe(viewLifecycleOwner) { result ->
            when (result.status) {
                BaseResult.Status.SUCCESS -> {
                    binding.webView.visibility = View.VISIBLE
                    // Set before loading so progress from this load reaches the progress bar.
                    binding.webView.webChromeClient = FlixMediaTwoChromeClient(this)

                    // result.data is rendered as an HTML string with a null base URL and a null
                    // history URL.
                    binding.webView.loadDataWithBaseURL(
                        null,
                        result.data,
                        "text/html",
                        "utf-8",
                        null
                    );

                    binding.webView.setOnCreateContextMenuListener { contextMenu, view, contextMenuInfo ->
                    }

                    val webSettings = binding.webView.getSettings()
                    // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
                    webSettings.builtInZoomControls = true
                    webSettings.displayZoomControls = false
                    webSettings.setAllowContentAccess(true)
                }
                BaseResult.Status.ERROR -> {
                    binding.linearProgressIndicator.hide()
                }
                BaseResult.Status.LOADING -> {
                    binding.linearProgressIndicator.show()
                }
            }
        }
    }
}
