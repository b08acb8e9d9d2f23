/*
 * Shows a paged product list in a RecyclerView and picks a row layout for each item. Items that
 * paging has not loaded yet come back as null and get a shimmer placeholder. Every loaded item
 * uses the single layout stored in the mutable viewType field. The grocery holder binds grocery,
 * electronics and fashion models, copying the latter two into a ProductGroceryModel before handing
 * them to its layout. Selection state is worked out only while binding, by checking each item's
 * selectionId against selectedIds, and row clicks are routed through listeners that each holder
 * installs once in its init block.
 */
package com.app.lulu.view.ui.product_list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemProductElectronicsBinding
import databinding.ItemProductFashionBinding
import databinding.ItemProductGroceryBinding
import databinding.ItemShimmerGroceryBinding
import logging.AppLog
import com.app.lulu.data.models.product_lists.ProductElectronicsModel
import com.app.lulu.data.models.product_lists.ProductFashionModel
import com.app.lulu.data.models.product_lists.ProductGroceryModel
import com.app.lulu.data.models.product_lists.ProductItem
import com.app.lulu.utils.dpToPx
import com.app.lulu.utils.hide
import com.app.lulu.utils.load
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.show
import com.google.android.material.chip.Chip
import com.lulu.`in`.R

/**
 * The shown code calls three of the six callbacks. onTextClick is handed to every holder as its
 * clickListener, onTagClick serves the tag text listeners, and onVariantClick serves the variant
 * spinner in the grocery layout.
 */
class ProductListAdapter(
    private val onTextClick: (String) -> Unit,
    private val onItemClick: (ProductItem) -> Unit,
    private val onOptionSelected: (String, String) -> Unit,
    private val onAddClick: (ProductItem) -> Unit,
    private val onTagClick: (String) -> Unit,
    private val onVariantClick: (ProductItem) -> Unit
) : PagingDataAdapter<ProductItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ProductItem>() {

    /**
     * Two rows count as the same item whenever their itemType values are equal, and no product id
     * is compared; areContentsTheSame then uses equals to decide whether a matched row is rebound.
     */
    override fun areItemsTheSame(oldItem: ProductItem, newItem: ProductItem): Boolean {
        return oldItem.itemType == newItem.itemType
    }

    override fun areContentsTheSame(oldItem: ProductItem, newItem: ProductItem): Boolean {
        return oldItem == newItem
    }
}) {

    // Ids are checked against each item's selectionId only inside onBindViewHolder. A null list
    // marks nothing as selected, and assigning a new list changes nothing on screen until the
    // affected rows are bound again.
    var selectedIds: List<String>? = null
    // This layout is returned for every loaded row, so all loaded rows share one layout. Any value
    // other than the four companion constants makes onCreateViewHolder throw
    // IllegalArgumentException.
    var viewType = GROCERY_VIEW

    // The placeholder row has no listeners, and onBindViewHolder only chooses whether its grid or
    // its linear skeleton is visible.
    inner class ShimmerViewHolder(val binding: ItemShimmerGroceryBinding) : RecyclerView.ViewHolder(binding.root)

    // Binds grocery, electronics and fashion models. The listeners are set once, but they read
    // binding.item when the click happens, so they always act on whatever item the latest bind
    // stored.
    inner class FruitsViewHolder(
        val binding: ItemProductGroceryBinding,
        clickListener: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        val VIEW_TYPE = 0
        init {

            // A row click passes the bound item's selectionId to clickListener; if no item has
            // been bound yet, the click does nothing.
            itemView.setOnClickAction {
                binding.item?.let { clickListener(it.selectionId) }
            }

            // A click on the tag text sends the same selectionId to onTagClick.
            binding.setTextClickListener {
                binding.item?.let { onTagClick(it.selectionId) }
            }
        }
    }

    // Unlike the grocery holder, both listeners here pass the item's productCode rather than its
    // selectionId.
    inner class ShoesViewHolder(
        val binding: ItemProductFashionBinding,
        clickListener: (String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        val VIEW_TYPE = 0
        init {

            binding.root.setOnClickAction {
                binding.item?.let {
                    clickListener(it.productCode)
                }
            }
            binding.setTextClickListener {
                binding.item?.let { onTagClick(it.productCode) }
            }
        }
    }

    // Clicks pass productCode in the same way as the fashion holder, and onBindViewHolder also
    // fills lytSpecs with one chip per spec.
    inner class ElectronicsViewHolder(
        val binding: ItemProductElectronicsBinding,
        clickListener: (String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        val VIEW_TYPE = 0
        init {
            binding.root.setOnClickAction {
                binding.item?.let {
                    clickListener(it.productCode)
                }
            }
            binding.setTextClickListener {
                binding.item?.let { onTagClick(it.productCode) }
            }
        }
    }


    // Example: with viewType set to FASHION_VIEW, a loaded item at position 5 returns 1, and an
    // unloaded position 40 returns 3.
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == null) {
            SHIMMER_VIEW
        } else {
            viewType
        }
    }

    // Each layout is inflated with attachToRoot false because RecyclerView attaches the row
    // itself. For example, viewType 2 builds an ElectronicsViewHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {
            GROCERY_VIEW -> {
                val binding: ItemProductGroceryBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_product_grocery,
                    parent, false
                )

                return FruitsViewHolder(binding, onTextClick)
            }

            FASHION_VIEW -> {
                val binding: ItemProductFashionBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_product_fashion,
                    parent, false
                )

                return ShoesViewHolder(binding, onTextClick)
            }

            ELECTRONICS_VIEW -> {
                val binding: ItemProductElectronicsBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_product_electronics,
                    parent, false
                )
                return ElectronicsViewHolder(binding, onTextClick)
            }


            SHIMMER_VIEW -> {
                val binding: ItemShimmerGroceryBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_shimmer_grocery,
                    parent, false
                )
                return ShimmerViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    // Work is chosen by holder class, not by the model, so the grocery holder has to handle three
    // model types below.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is FruitsViewHolder -> {
                // This branch reads the item through absoluteAdapterPosition, while the other
                // branches use the position parameter.
                val item = getItem(holder.absoluteAdapterPosition)
                val binding = holder.binding

                when (item) {
                    is ProductGroceryModel -> {
                        // A non-null, non-empty variants list shows the spinner and takes all
                        // texts from the selected variant; otherwise the texts come from the item
                        // itself.
                        if (!item.variants.isNullOrEmpty()) {
                            binding.constraintLayoutSpinner.show()

                            // Both branches assign margins because holders are reused, and a
                            // recycled row would otherwise keep the previous item's margins.
                            // Example: 3 variants give 8dp start and 12dp end, while 1 variant
                            // gives 32dp on each side, the same as having no variants.
                            if (item.variants.size > 1) {
                                binding.constraintLayoutCartElements.layoutParams =
                                    (binding.constraintLayoutCartElements.layoutParams as ConstraintLayout.LayoutParams).apply {
                                        this.marginStart = 8.dpToPx()
                                        this.marginEnd = 12.dpToPx()
                                    }
                            } else {
                                binding.constraintLayoutCartElements.layoutParams =
                                    (binding.constraintLayoutCartElements.layoutParams as ConstraintLayout.LayoutParams).apply {
                                        this.marginStart = 32.dpToPx()
                                        this.marginEnd = 32.dpToPx()
                                    }
                            }

                            // If no variant has isSelected set, this is null: every text becomes
                            // null, the badge is hidden and selectionId falls back to "0".
                            val firstVariant = item.variants.firstOrNull { it.isSelected }

                            binding.txtVariantLabel.text = firstVariant?.label
                            binding.txtPrimary.text = firstVariant?.primaryText
                            binding.txtSecondary.text = firstVariant?.secondaryText
                            binding.txtItemName.load(firstVariant?.name)

                            binding.txtBadge.apply {
                                text = firstVariant?.badgeText
                                // isNullOrEmpty is true for a null value, so a missing badge and
                                // an empty badge both hide the view.
                                if (!firstVariant?.badgeText.isNullOrEmpty()) show() else hide()
                            }

                            // selectionId must be set before the selection check below and before
                            // the item is bound, because the click listeners and selectedIds both
                            // compare against it.
                            item.selectionId = firstVariant?.id ?: "0"
                        } else {
                            binding.constraintLayoutSpinner.hide()
                            binding.constraintLayoutCartElements.layoutParams =
                                (binding.constraintLayoutCartElements.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    this.marginStart = 32.dpToPx()
                                    this.marginEnd = 32.dpToPx()
                                }
                            binding.txtPrimary.text = item.primaryText
                            binding.txtSecondary.text = item.secondaryText
                            binding.txtItemName.load(item.name)

                            binding.txtBadge.apply {
                                text = item.badgeText
                                if (item.badgeText.isNotEmpty()) show() else hide()
                            }
                        }

                        // The == true comparison turns a null selectedIds into false rather than
                        // null.
                        item.isSelected = selectedIds?.contains(item.selectionId) == true
                        binding.item = item
                        // The listener is replaced on every bind so that it captures the item
                        // currently shown, not one from an earlier bind of this reused holder.
                        binding.constraintLayoutSpinner.setOnClickAction { onVariantClick(item) }

                    }

                    is ProductElectronicsModel -> {
                        // The same variant and margin logic as the grocery branch, applied to an
                        // electronics model.
                        if (!item.variants.isNullOrEmpty()) {
                            binding.constraintLayoutSpinner.show()

                            if (item.variants.size > 1) {
                                binding.constraintLayoutCartElements.layoutParams =
                                    (binding.constraintLayoutCartElements.layoutParams as ConstraintLayout.LayoutParams).apply {
                                        this.marginStart = 8.dpToPx()
                                        this.marginEnd = 12.dpToPx()
                                    }
                            } else {
                                binding.constraintLayoutCartElements.layoutParams =
                                    (binding.constraintLayoutCartElements.layoutParams as ConstraintLayout.LayoutParams).apply {
                                        this.marginStart = 32.dpToPx()
                                        this.marginEnd = 32.dpToPx()
                                    }
                            }

                            // find the selected variant
                            val firstVariant = item.variants.firstOrNull { it.isSelected }
                            binding.txtVariantLabel.text = firstVariant?.label
                            binding.txtPrimary.text = firstVariant?.primaryText
                            binding.txtSecondary.text = firstVariant?.secondaryText
                            binding.txtItemName.load(firstVariant?.name)

                            binding.txtBadge.apply {
                                text = firstVariant?.badgeText
                                if (!firstVariant?.badgeText.isNullOrEmpty()) show() else hide()
                            }

                            item.selectionId = firstVariant?.id!!
                        } else {
                            binding.constraintLayoutSpinner.hide()
                            binding.constraintLayoutCartElements.layoutParams =
                                (binding.constraintLayoutCartElements.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    this.marginStart = 32.dpToPx()
                                    this.marginEnd = 32.dpToPx()
                                }
                            binding.txtPrimary.text = item.primaryText
                            binding.txtSecondary.text = item.secondaryText
                            binding.txtItemName.load(item.name)

                            binding.txtBadge.apply {
                                text = item.badgeText
                                if (item.badgeText.isNotEmpty()) show() else hide()
                            }
                        }

                        // mark the item when its id is among the selected ids
                        item.isSelected = selectedIds?.contains(item.selectionId) == true

                        // the grocery layout binds a grocery model, so copy the item into one
                        val productItem = ProductGroceryModel(
                            item.productCode,
                            item.badgeText,
                            item.details,
                            item.name,
                            item.secondaryText,
                            item.primaryText,
                            item.summary
                        ).apply {
                            // Variants, status, extraData, isSelected and selectionId are not
                            // constructor arguments, so they are copied over separately.
                            this.variants = item.variants
                            this.status = item.status
                            this.extraData = item.extraData
                            isSelected = item.isSelected
                            this.selectionId = item.selectionId
                        }

                        // The layout receives the copied grocery model, but the spinner callback
                        // below still receives the original electronics item.
                        binding.item = productItem

                        binding.constraintLayoutSpinner.setOnClickAction { onVariantClick(item) }
                    }

                    is ProductFashionModel -> {
                        if (!item.variants.isNullOrEmpty()) {
                            binding.constraintLayoutSpinner.show()

                            if (item.variants.size > 1) {
                                binding.constraintLayoutCartElements.layoutParams =
                                    (binding.constraintLayoutCartElements.layoutParams as ConstraintLayout.LayoutParams).apply {
                                        this.marginStart = 8.dpToPx()
                                        this.marginEnd = 12.dpToPx()
                                    }
                            } else {
                                binding.constraintLayoutCartElements.layoutParams =
                                    (binding.constraintLayoutCartElements.layoutParams as ConstraintLayout.LayoutParams).apply {
                                        this.marginStart = 32.dpToPx()
                                        this.marginEnd = 32.dpToPx()
                                    }
                            }

                            val firstVariant = item.variants.firstOrNull { it.isSelected }

                            binding.txtVariantLabel.text = firstVariant?.label
                            binding.txtPrimary.text = firstVariant?.primaryText
                            binding.txtSecondary.text = firstVariant?.secondaryText
                            binding.txtItemName.load(firstVariant?.name)

                            binding.txtBadge.apply {
                                text = firstVariant?.badgeText
                                if (!firstVariant?.badgeText.isNullOrEmpty()) show() else hide()
                            }

                            item.selectionId = firstVariant?.id!!
                        } else {
                            binding.constraintLayoutSpinner.hide()

                            binding.constraintLayoutCartElements.layoutParams =
                                (binding.constraintLayoutCartElements.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    this.marginStart = 32.dpToPx()
                                    this.marginEnd = 32.dpToPx()
                                }
                            binding.txtPrimary.text = item.primaryText
                            binding.txtSecondary.text = item.secondaryText
                            binding.txtItemName.load(item.name)

                            binding.txtBadge.apply {
                                text = item.badgeText
                                if (item.badgeText.isNotEmpty()) show() else hide()
                            }
                        }

                        item.isSelected = selectedIds?.contains(item.selectionId) == true


                        // Fashion items are copied into the grocery model in the same way,
                        // including the fields set after construction.
                        val mappedItem = ProductGroceryModel(
                            item.productCode,
                            item.badgeText,
                            item.details,
                            item.name,
                            item.secondaryText,
                            item.primaryText,
                            item.summary
                        ).apply {
                            this.variants = item.variants
                            this.status = item.status
                            this.extraData = item.extraData
                            isSelected = item.isSelected
                            this.selectionId = item.selectionId
                        }
                        binding.item = mappedItem

                        // onVariantClick gets the original fashion item, not mappedItem.
                        binding.constraintLayoutSpinner.setOnClickAction { onVariantClick(item) }
                    }

                    else -> {}
                }

                // Execute pending binding updates immediately
                binding.executePendingBindings()


            }


            is ShoesViewHolder -> {
                // This logs the selectionId of the item at this position as a string.
                AppLog.log(getItem(position)?.selectionId.toString())
                // Null items never reach this holder because they are given SHIMMER_VIEW, but any
                // non-fashion item here throws ClassCastException. FASHION_VIEW must therefore be
                // set only while the list holds ProductFashionModel items.
                val item = getItem(position) as ProductFashionModel
                item.isSelected = selectedIds?.contains(item.selectionId) == true
                holder.binding.item = item
            }

            is ElectronicsViewHolder -> {
                AppLog.log(getItem(position)?.selectionId.toString())
                // The same rule applies here: ELECTRONICS_VIEW must be set only while the list
                // holds ProductElectronicsModel items.
                val item = getItem(position) as ProductElectronicsModel
                item.isSelected = selectedIds?.contains(item.selectionId) == true
                holder.binding.item = item
                // Old chips are removed first because the holder is reused. Example: binding an
                // item with 3 specs and then one with 2 specs leaves 2 chips, not 5.
                holder.binding.lytSpecs.removeAllViews()
                item.specs.forEach { specText ->
                    val chip = LayoutInflater.from(holder.itemView.context)
                        .inflate(R.layout.layout_single_spec_chip, holder.binding.lytSpecs, false) as Chip
                    chip.text = specText
                    holder.binding.lytSpecs.addView(chip)
                }
                // This applies the data-bound values now, so the row is complete before it is
                // measured.
                holder.binding.executePendingBindings()
            }

            is ShimmerViewHolder -> {
                // The skeleton follows the first item in the list. When its itemType equals 2 the
                // linear skeleton is shown; when it is any other value or not yet loaded (null),
                // the grid skeleton is shown.
                if (getItem(0)?.itemType == 2) {
                    holder.binding.apply {
                        lytGridItems.hide()
                        lytLinearItems.show()
                    }
                } else {
                    holder.binding.apply {
                        lytGridItems.show()
                        lytLinearItems.hide()
                    }
                }
                holder.binding.executePendingBindings()
            }
        }
    }

    // These values are the view type ids shared by getItemViewType and onCreateViewHolder.
    // GROCERY_VIEW is the default for viewType.
    companion object {
        const val FASHION_VIEW = 1
        const val GROCERY_VIEW = 0
        const val ELECTRONICS_VIEW = 2
        const val SHIMMER_VIEW = 3
    }
}
