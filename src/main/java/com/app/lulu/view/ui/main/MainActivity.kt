/*
 * Inflates the main layout and ties the bottom navigation to the nav host's controller, so tab
 * taps and destination changes stay in step. Screens call the public methods to show or hide the
 * bar. Showing and hiding both run through one slide transition, while hideBottomBar skips it.
 */
package com.app.lulu.view.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.transition.Slide
import androidx.transition.TransitionManager
import base.BaseActivity
import com.app.lulu.utils.hide
import com.app.lulu.utils.setBindingContent
import com.lulu.`in`.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBinding

/** Hosts the screens of home_nav_graph and the bottom navigation of the top-level tabs. */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before findFragmentById, because the nav host fragment is created from this
        // layout.
        binding = setBindingContent(R.layout.activity_main)
        // The cast throws if the navHostFragment view does not hold a NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        binding.bottomNavigation.setupWithNavController(navHost.navController)
    }

    /** A secondary screen is shown: the bottom bar slides away. */
    fun setupBottomNavTransition() = slideBottomNav(false)

    /** A top-level screen is shown: the bottom bar slides in. */
    fun showBottomNavAnimated() = slideBottomNav(true)

    fun hideBottomBar() = binding.bottomNavigation.hide()

    fun onHomeShown() = showBottomNavAnimated()

    private fun slideBottomNav(show: Boolean) {
        // The transition is started before isVisible changes, so the next layout pass slides the
        // bar to or from the bottom edge. Only the bar is targeted, so the rest of the layout is
        // not animated.
        TransitionManager.beginDelayedTransition(
            binding.root as ViewGroup, Slide(Gravity.BOTTOM).addTarget(binding.bottomNavigation)
        )
        binding.bottomNavigation.isVisible = show
    }
}
