/*
 * Shows the notification list. It binds the layout to NotificationViewModel, hands each list from
 * the notifications LiveData to a NotificationAdapter on the RecyclerView, and pops the navigation
 * back stack when the back arrow is tapped.
 */
package com.app.lulu.view.ui.notification

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import databinding.FragmentNotificationBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.view.ui.main.MainActivity
import com.lulu.`in`.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import base.BaseFragment
import l6.SpacingItemDecoration
import transition.ScreenTransition

class NotificationFragment : BaseFragment(R.layout.fragment_notification) {
    private var notificationAdapter by AutoClearedValue<NotificationAdapter>()

    private val binding by FragViewBinder(this) {
        FragmentNotificationBinding.bind(requireView())
    }
    private val viewModel: NotificationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterTransition = ScreenTransition(0, true)
        returnTransition = ScreenTransition(0, false)
        exitTransition = ScreenTransition(0, true)
        reenterTransition = ScreenTransition(0, false)
        // Creates the view model before the binding is prepared
        viewModel
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Launched in the fragment's lifecycleScope, so the body after the delay runs once
        // onViewCreated has returned, and it is cancelled if the fragment is destroyed within the
        // 250 ms.
        lifecycleScope.launch {
            delay(250)
            (activity as? MainActivity)?.setupBottomNavTransition()
            requireActivity().window.statusBarColor = Color.WHITE
            hideKeyboard()
        }

        notificationAdapter = NotificationAdapter()

        binding.recyclerView.apply {
            adapter = notificationAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(SpacingItemDecoration())
        }

        // Observing with viewLifecycleOwner ties updates to this view, so a recreated view gets a
        // fresh observer that receives the latest list.
        viewModel.notifications.observe(viewLifecycleOwner) { notifications ->
            notificationAdapter.submitList(notifications)
        }

        binding.backArrow.setOnClickAction {
            findNavController().popBackStack()
        }
    }
}
