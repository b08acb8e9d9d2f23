/*
 * Displays a mixed list of search-result categories and products in a RecyclerView, choosing a
 * data-binding layout per item by its runtime type. Items are untyped, so the diff callback, the
 * view-type lookup, binding and click handling each re-check whether an item is a Product or a
 * Category. Clicks go back to the caller through the two lambdas passed in, after the view holder
 * resolves its current position.
 */
package com.app.lulu.view.ui.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.remote.responses.search.search_result_api.SearchResultApiModel
import com.app.lulu.utils.setOnClickAction
import databinding.ItemSearchResultCategoryBinding
import databinding.ItemSearchResultProductBinding

class SearchResultAdapter(private val onProductClick: (SearchResultApiModel.Product) -> Unit, private val onCategoryClick: (SearchResultApiModel.Category) -> Unit) :
    ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {

        /**
         * Two items are the same entry only when both have the same type and share a code; an item
         * of any other type never matches, so DiffUtil treats it as removed and re-added.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is SearchResultApiModel.Product) {
                newItem is SearchResultApiModel.Product && oldItem.code == newItem.code
            } else if (oldItem is SearchResultApiModel.Category) {
                newItem is SearchResultApiModel.Category && oldItem.code == newItem.code
            } else {
                false
            }
        }

        /**
         * Runs only after areItemsTheSame returned true; it compares with ==, so what counts as
         * changed depends on the models' equals.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is SearchResultApiModel.Product) {
                newItem is SearchResultApiModel.Product && oldItem == newItem
            } else if (oldItem is SearchResultApiModel.Category) {
                newItem is SearchResultApiModel.Category && oldItem == newItem
            } else {
                false
            }
        }
    }) {

    // Every item that is not a Product is reported as a category, so the Category casts in binding
    // and clicks rely on the list holding only these two types.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is SearchResultApiModel.Product) {
            VIEWTYPE_PRODUCT
        } else {
            VIEWTYPE_CATEGORY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryViewHolder) {
            val item = getItem(position) as SearchResultApiModel.Category
            holder.binding.category = item
            // Lets the layout tell the final row apart; with 4 items only position 3 gets true.
            holder.binding.isLastItem = position == itemCount - 1
        } else if (holder is ProductViewHolder) {
            val item = getItem(position) as SearchResultApiModel.Product
            holder.binding.product = item
            holder.binding.isLastItem = position == itemCount - 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEWTYPE_PRODUCT) {
            val inflater = LayoutInflater.from(parent.context)
            val binding: ItemSearchResultProductBinding = ItemSearchResultProductBinding.inflate(inflater, parent, false)
            ProductViewHolder(binding)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val binding: ItemSearchResultCategoryBinding = ItemSearchResultCategoryBinding.inflate(inflater, parent, false)
            CategoryViewHolder(binding)
        }
    }

    // Inner, so the click listener can read the adapter's current list through getItem and call
    // its callbacks.
    inner class ProductViewHolder(val binding: ItemSearchResultProductBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickAction {
                // absoluteAdapterPosition is NO_POSITION while the row is being removed or not yet
                // laid out, so a tap then is ignored instead of reading a wrong index.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(absoluteAdapterPosition) as SearchResultApiModel.Product
                    onProductClick(item)
                }
            }
        }
    }

    inner class CategoryViewHolder(val binding: ItemSearchResultCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickAction {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(absoluteAdapterPosition) as SearchResultApiModel.Category
                    onCategoryClick(item)
                }
            }
        }
    }

    // Only their distinctness matters; they pair getItemViewType with onCreateViewHolder.
    companion object {
        private const val VIEWTYPE_PRODUCT = 1
        private const val VIEWTYPE_CATEGORY = 2
    }

}
