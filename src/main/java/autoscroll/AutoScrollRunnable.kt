/*
 * Advances a pager one page per run, wrapping round at the end.
 */
package autoscroll

import androidx.viewpager2.widget.ViewPager2

/** Moves a banner pager of [count] pages on by one, from the last back to the first. */
class AutoScrollRunnable(private val count: Int, private val pager: ViewPager2) : Runnable {
    override fun run() {
        // With count 3, page 0 goes to 1, 1 to 2, and 2 back to 0.
        pager.currentItem = if (pager.currentItem == count - 1) 0 else pager.currentItem + 1
    }
}
