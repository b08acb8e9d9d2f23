/*
 * A single-method callback that takes a banner pager and its starting page count.
 */
package callbacks

import androidx.viewpager2.widget.ViewPager2

/** Sets up a banner pager of a page's rows once it has its pages: the screen scrolls it on by itself. */
interface PagerCallback {
    fun setupPager(initialCount: Int, viewPager: ViewPager2)
}
