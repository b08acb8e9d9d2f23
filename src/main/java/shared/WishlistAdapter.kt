/*
 * Binds wishlists to rows. The list is replaced as a whole and every row redrawn, and each row's
 * taps go to the listener with that row's wishlist. The holder keeps the row's binding, so binding
 * needs no view lookups.
 */
package shared

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.view.ui.account.wishlist.WishlistItemListener
import com.lulu.`in`.R
import databinding.ItemWishlistBinding

/** The user's wishlists, one row each: its name and size, opened by a tap, with a move-to-cart button. */
class WishlistAdapter(private val listener: WishlistItemListener) : RecyclerView.Adapter<WishlistAdapter.Holder>() {
    /**
     * Assigning a new list is the only way to change the rows, and the whole list is redrawn
     * because no diff is computed.
     */
    var wishlists: List<WishListModel> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ItemWishlistBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Follows the current list, so an empty list gives no rows.
     */
    override fun getItemCount() = wishlists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemWishlistBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val wishlist = wishlists[position]
        holder.binding.tvName.text = wishlist.wishlistName
        // A wishlist with null products shows a count of 0, formatted into wishlist_products.
        holder.binding.tvCount.text = holder.itemView.context.getString(R.string.wishlist_products, wishlist.products?.size ?: 0)
        // Listeners are set again at each bind, so a recycled row never acts on the wishlist it
        // showed before.
        holder.binding.root.setOnClickAction { listener.onOpen(wishlist) }
        holder.binding.btnMoveToCart.setOnClickAction { listener.onMoveToCart(wishlist) }
    }
}
