/*
 * Rebuilds the variant chip row from scratch on each populate call. It creates one item_variant
 * chip per option, labels it by the product's variant type and wires it to a VariantClickListener.
 * Each chip is styled as selected when its code matches the shown product and dimmed for zero or
 * low stock before it is appended. Because the container is emptied first, repeated calls never
 * duplicate chips.
 */
package com.app.lulu.view.ui.product_details

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.app.lulu.data.remote.responses.product_details.ProductDetailsApi
import com.app.lulu.utils.setOnClickAction
import com.lulu.`in`.R
import databinding.ItemVariantBinding

/**
 * Holds the fragment whose bindings and view models are read on each populate call, and the
 * options to render, in display order.
 */
internal class VariantListPopulator(
    private val fragment: DetailsFragment,
    private val variantOptions: List<ProductDetailsApi.VariantOptions>
) {

    /**
     * The lint suppression covers labels built from templates, such as "6 pc", that are set
     * directly as text.
     */
    @SuppressLint("SetTextI18n")
    fun populate() {
        fragment.binding.variantContainer.removeAllViews()
        for (i in variantOptions.indices) {
            // Inflated with attachToRoot false so the container only supplies layout params; the
            // chip is added at the end of the loop once styled.
            val binding = DataBindingUtil.inflate<ItemVariantBinding>(
                LayoutInflater.from(fragment.activity),
                R.layout.item_variant,
                fragment.binding.variantContainer,
                false
            )
            val variants = variantOptions[i]

            // The label is chosen by selectedVariant; for any other value, including null, the
            // chip keeps the text from item_variant.
            when (fragment.detailsViewModel.selectedVariant.value) {
                "LuluSizeVariantProduct" -> {
                    variants.variantOptionQualifiers?.let {
                        if (it.isNotEmpty()) {
                            // Every qualifier whose name contains packQuantity or size overwrites
                            // the label, so the last match wins, e.g. size M then packQuantity 2
                            // shows 2.
                            it.forEach { variantOptionQualifier ->
                                if (variantOptionQualifier?.qualifier?.contains("packQuantity") == true || variantOptionQualifier?.qualifier?.contains(
                                        "size"
                                    ) == true
                                ) {
                                    binding.tvVariant.text =
                                        variantOptionQualifier.value.toString()
                                }
                            }
                        }
                    }
                }
                "LuluPackVariantProduct" -> {
                    // Weight and unit are shown only when both are non-blank; otherwise the
                    // qualifier value gets a pc suffix, e.g. 6 shows "6 pc".
                    if (variants.displayUnit.isNullOrBlank() || variants.displayWt.isNullOrBlank()) {
                        variants.variantOptionQualifiers?.let {
                            if (it.isNotEmpty()) {
                                it.forEach { variantOptionQualifier ->
                                    if (variantOptionQualifier?.qualifier?.contains("packQuantity") == true || variantOptionQualifier?.qualifier?.contains(
                                            "size"
                                        ) == true
                                    ) {
                                        binding.tvVariant.text =
                                            "${variantOptionQualifier.value} pc"
                                    }
                                }
                            }
                        }
                    } else {
                        // For example, displayWt 500 and displayUnit g show "500 g".
                        binding.tvVariant.text = "${variants.displayWt} ${variants.displayUnit}"
                    }
                }
            }
            binding.tvVariant.setOnClickAction(VariantClickListener(fragment, variants))
            // Selected when the option code equals the current state's productId; a missing state
            // and a null code also compare equal.
            if (fragment.detailsViewModel.productDetailsState.value?.productId == variants.code) {
                binding.tvVariant.background =
                    AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.bg_variant_selected)
                binding.tvVariant.setTextColor(
                    ContextCompat.getColor(binding.tvVariant.context, R.color.colorPrimary)
                )

                // Overrides the colour set above: a stock level of exactly 0, or else a lowStock
                // status, switches the text to disabledButton; null stock keeps the selected
                // colour.
                if (variants.stock?.stockLevel == 0) {
                    binding.tvVariant.setTextColor(
                        ContextCompat.getColor(
                            binding.tvVariant.context,
                            R.color.disabledButton
                        )
                    )
                } else if (variants.stock?.stockLevelStatus == "lowStock") {
                    binding.tvVariant.setTextColor(
                        ContextCompat.getColor(
                            binding.tvVariant.context,
                            R.color.disabledButton
                        )
                    )
                }
            } else {
                // Unselected chips get the plain background and colorSurfaceText, with the same
                // stock-based override as selected ones.
                binding.tvVariant.background =
                    AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.bg_variant)
                binding.tvVariant.setTextColor(
                    ContextCompat.getColor(binding.tvVariant.context, R.color.colorSurfaceText)
                )

                if (variants.stock?.stockLevel == 0) {
                    binding.tvVariant.setTextColor(
                        ContextCompat.getColor(
                            binding.tvVariant.context,
                            R.color.disabledButton
                        )
                    )
                } else if (variants.stock?.stockLevelStatus == "lowStock") {
                    binding.tvVariant.setTextColor(
                        ContextCompat.getColor(
                            binding.tvVariant.context,
                            R.color.disabledButton
                        )
                    )
                }
            }
            fragment.binding.variantContainer.addView(binding.root)
        }
    }
}
