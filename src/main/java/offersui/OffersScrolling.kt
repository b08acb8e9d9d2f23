/*
 * Pauses the banner auto-scroll while the pager or the offers list is moving, and resumes it 3 s
 * after the motion stops. Both classes work by removing and then re-posting the same Runnable on a
 * Handler.
 */
package offersui

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.lulu.view.ui.offers.OffersFragment

/** A swipe pauses the banner pager's auto-scroll; once the pager settles it goes on after 3 s. */
class OffersPageChangeCallback(private val handler: Handler, private val autoScroll: Runnable?) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        autoScroll ?: return
        // Removing first leaves at most one pending post, so repeated idle states never queue two
        // scrolls.
        handler.removeCallbacks(autoScroll)
        if (state == ViewPager2.SCROLL_STATE_IDLE) handler.postDelayed(autoScroll, 3000)
    }
}

/** While the offers list scrolls the banner pager's auto-scroll waits; it goes on 3 s after the list stops. */
class OffersScrollListener(private val fragment: OffersFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Read on each call, so a Runnable the fragment sets later is used; a null one does
        // nothing.
        val autoScroll = fragment.autoScroll ?: return
        fragment.handler.removeCallbacks(autoScroll)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) fragment.handler.postDelayed(autoScroll, 3000)
    }
}
