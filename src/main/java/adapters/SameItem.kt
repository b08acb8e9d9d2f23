package adapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** List rows that are the same when their items are equal. */
class SameItem<T> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem
}
