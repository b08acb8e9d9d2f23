/*
 * Shows or hides the details screen's sticky add-to-cart bar as the page scrolls, by checking on
 * every scroll change whether the fixed bar is visible.
 */
package listeners

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.app.lulu.utils.isLayoutVisible
import com.app.lulu.view.ui.product_details.DetailsFragment

/** Shows the details screen's sticky add-to-cart bar only while the one in the page is scrolled out of sight. */
class StickyScrollListener(private val fragment: DetailsFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Reads the fragment's binding each time, so the listener must fire only while the view
        // exists.
        fragment.binding.clAddToCart.isVisible = !isLayoutVisible(v, fragment.binding.clAddToCartFixed)
    }
}
