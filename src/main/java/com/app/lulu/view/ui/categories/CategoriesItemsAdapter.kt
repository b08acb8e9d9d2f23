/*
 * Draws the category tree in a RecyclerView where each list row is a whole top-level category. The
 * deeper levels are inflated by hand into the row's lytSubCategories container instead of becoming
 * list items. The models are data-binding Observables: binding a row registers one shared callback
 * on the category and on each visible sub category. Any property change they report then redraws
 * the whole list and rebuilds the nested views. Taps go out through three replaceable lambdas, one
 * per level.
 */
package com.app.lulu.view.ui.categories

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.categories.CategoriesModelObject.CategoriesModel
import com.app.lulu.data.models.categories.CategoriesModelObject.FirstSubCategoryModel
import com.app.lulu.data.models.categories.CategoriesModelObject.SecondSubCategoriesModel
import com.app.lulu.utils.dpToPx
import com.app.lulu.utils.setOnClickAction
import databinding.ItemCategoriesBinding
import databinding.ItemFirstSubcategoriesBinding
import databinding.ItemSecondSubcategoriesBinding

/**
 * The category tree: a row per top-level category, showing its sub categories while it is
 * expanded, and theirs while those are. A model's expanded change redraws the rows.
 */
class CategoriesItemsAdapter : ListAdapter<CategoriesModel, CategoriesItemsAdapter.Holder>(object : DiffUtil.ItemCallback<CategoriesModel>() {
    /**
     * Rows match by id. A resubmitted list with the same ids keeps its rows and rebinds only those
     * whose models compare unequal.
     */
    override fun areItemsTheSame(oldItem: CategoriesModel, newItem: CategoriesModel) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: CategoriesModel, newItem: CategoriesModel) = oldItem == newItem
}) {
    // The handlers default to no-ops, so taps do nothing until the screen assigns them.
    var onCategoryClick: (CategoriesModel) -> Unit = {}
    var onItemClick: (SecondSubCategoriesModel) -> Unit = {}
    var onSubCategoryClick: (FirstSubCategoryModel) -> Unit = {}

    // A single callback instance is shared by every model. A change on any one of them calls
    // notifyDataSetChanged, which rebinds every row, not just the one that changed.
    private val expandedChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = notifyDataSetChanged()
    }

    class Holder(val binding: ItemCategoriesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = getItem(position)
        val inflater = LayoutInflater.from(holder.itemView.context)
        /**
         * Registered on every bind, even while the category is collapsed, so a later change to
         * expanded redraws the list.
         */
        model.addOnPropertyChangedCallback(expandedChanged)
        holder.binding.tvTitle.text = model.title0
        holder.binding.tvTitle.setOnClickAction { onCategoryClick(model) }
        /**
         * Rows are recycled, so nested views left from another category must be removed first. A
         * collapsed category returns just after this with an empty container.
         */
        holder.binding.lytSubCategories.removeAllViews()
        if (!model.expanded) return
        /**
         * A null sub-category list leaves an expanded category with nothing under it.
         */
        model.firstSubCategories?.forEach { sub ->
            sub.addOnPropertyChangedCallback(expandedChanged)
            // Passing true attaches each view to the container at once, in list order.
            val subRow = ItemFirstSubcategoriesBinding.inflate(inflater, holder.binding.lytSubCategories, true)
            subRow.tvTitle.text = sub.title1
            subRow.tvTitle.setOnClickAction { onSubCategoryClick(sub) }
            // Second-level items go into the sub row's own container, and only while that sub
            // category is expanded.
            if (sub.expanded) sub.secondSubCategoryModels?.forEach { item ->
                val itemRow = ItemSecondSubcategoriesBinding.inflate(inflater, subRow.lytSubCategories, true)
                itemRow.tvTitle.text = item.title2
                itemRow.tvTitle.setOnClickAction { onItemClick(item) }
            }
        }
    }
}

/** Space below each top-level category. */
class CategoriesItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every row, the last one included, gets the same bottom offset. RecyclerView zeroes
        // outRect before this call, so the other sides stay zero.
        outRect.bottom = dpToPx(8)
    }
}
