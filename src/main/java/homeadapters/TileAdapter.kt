/*
 * Binds the home page's image-and-name tiles for several nested rows through one generic adapter,
 * with each subclass choosing the tile type and the layout to inflate. Binding finds the views by
 * id rather than through the binding class, so any layout works if it has a TextView with id name
 * and an ImageView with id image. A tap hands the whole tile to the OnItemClick passed in.
 */
package homeadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.data.models.home.BannerTile
import com.app.lulu.data.models.home.QuadBannerItem
import com.app.lulu.data.models.home.RoundCategoryItem
import com.app.lulu.data.models.home.TenBannerItem
import com.app.lulu.data.models.home.TileCarouselItem
import com.app.lulu.utils.ImageLoader
import com.lulu.`in`.R
import databinding.ItemHomeNestedBrandsBinding
import databinding.ItemHomeNestedOnlineSupermarketBinding
import databinding.ItemHomeNestedRoundCategoriesBinding
import databinding.ItemHomeNestedStoriesBinding
import databinding.ItemHomeNestedTopDealDiscountsBinding

/** A nested list of tiles, each an image with its name (views image and name); a tap hands the tile to [listener]. */
open class TileAdapter<T : BannerTile>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewDataBinding,
    private val listener: OnItemClick
) : ListAdapter<T, TileAdapter.Holder>(TileDiff()) {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * inflate is a binding class's static inflate, and passing false leaves it to the RecyclerView
     * to attach the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tile = getItem(position)
        /**
         * Throws if the layout has no TextView with id name; findViewById searches the row again
         * on every bind.
         */
        holder.itemView.findViewById<TextView>(R.id.name).text = tile.title
        tile.imageUrl?.let { ImageLoader.load(holder.itemView.findViewById<ImageView>(R.id.image), it) }
        holder.itemView.setOnClickListener { listener.onItemClick(tile) }
    }

    private class TileDiff<T : BannerTile> : DiffUtil.ItemCallback<T>() {
        /**
         * Tiles match only when equal, so a tile whose content changes counts as removed and
         * inserted rather than updated.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}

/**
 * Stories takes the base tile type, so any BannerTile can appear in it.
 */
class StoriesAdapter(listener: OnItemClick) : TileAdapter<BannerTile>(ItemHomeNestedStoriesBinding::inflate, listener)
class RoundCategoriesAdapter(listener: OnItemClick) : TileAdapter<RoundCategoryItem>(ItemHomeNestedRoundCategoriesBinding::inflate, listener)
class TopDealAdapter(listener: OnItemClick) : TileAdapter<QuadBannerItem>(ItemHomeNestedTopDealDiscountsBinding::inflate, listener)
class BrandsAdapter(listener: OnItemClick) : TileAdapter<TileCarouselItem>(ItemHomeNestedBrandsBinding::inflate, listener)
class SupermarketAdapter(listener: OnItemClick) : TileAdapter<TenBannerItem>(ItemHomeNestedOnlineSupermarketBinding::inflate, listener)
