/*
 * Shows the onboarding pages held by OnBoardingViewModel in a ViewPager2 with a linked tab
 * indicator, and moves the pager forward on its own. onCreate binds the layout to the view model
 * and fills BannerAdapter with the page list. It then attaches the tabs and starts a timed
 * coroutine that steps to the second and then the third page.
 */
package com.app.lulu.view.ui.onboarding

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.app.lulu.utils.setBindingContent
import com.google.android.material.tabs.TabLayoutMediator
import com.lulu.`in`.R
import databinding.ActivityOnboardingBinding
import dagger.hilt.android.AndroidEntryPoint
import intro.BannerAdapter
import intro.OnBoardingTouchListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class OnBoardingActivity : Hilt_OnBoardingActivity() {

    private val viewModel: OnBoardingViewModel by viewModels()
    private lateinit var binding: ActivityOnboardingBinding

    /**
     * Handle to the auto-advance coroutine started in onCreate.
     */
    private var swipeCoroutineJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = setBindingContent(R.layout.activity_onboarding)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        val adapter = BannerAdapter()
        adapter.submitList(viewModel.onboardingPages)
        binding.viewPager.adapter = adapter

        // The adapter must already be set on the pager, as done above; attaching without one
        // throws.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()

        // Moves on to the next page every three seconds.
        swipeCoroutineJob = lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so destroying the activity cancels any pending
            // delay.
            delay(3000)
            binding.viewPager.setCurrentItem(1, true)

            delay(3000)
            binding.viewPager.setCurrentItem(2, true)
        }

        // asLiveData collects the state flow only while it has an active observer, so this empty
        // observer keeps it collected while the activity is started.
        viewModel.state.asLiveData().observe(this) {}
        binding.root.setOnTouchListener(OnBoardingTouchListener(this))
    }

}
