/*
 * Backs a ViewPager2 with fragments that are handed in already built.
 */
package com.app.lulu.view.ui.orders

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of the orders screen, one fragment a tab. */
class MyOrdersTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val count: Int,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * count must not exceed fragments.size, or createFragment throws for positions past the list.
     */
    override fun getItemCount() = count

    override fun createFragment(position: Int) = fragments[position]
}
