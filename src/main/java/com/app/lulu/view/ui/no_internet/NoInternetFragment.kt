/*
 * Fragment form of the no-connection screen, with the same retry flow as NoInternetActivity. The
 * button and the back press both call retryConnection, which starts SplashActivity and finishes
 * the host activity when connected, and otherwise plays slideButtonLeft on the button. It also
 * sets its four screen transitions and asks a MainActivity host to set up its bottom navigation
 * transition.
 */
package com.app.lulu.view.ui.no_internet

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import base.BaseFragment
import databinding.FragmentNoInternetBinding
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.slideButtonLeft
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.splash.SplashActivity
import com.lulu.`in`.R
import network.NetworkUtils
import transition.ScreenTransition

class NoInternetFragment : BaseFragment(R.layout.fragment_no_internet) {
    // The generated binder is looked up reflectively by its method name
    private val binding by FragViewBinder(this) {
        FragmentNoInternetBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, requireView()) as FragmentNoInternetBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterTransition = ScreenTransition()
        returnTransition = ScreenTransition()
        exitTransition = ScreenTransition()
        reenterTransition = ScreenTransition()

        (activity as? MainActivity)?.setupBottomNavTransition()

        binding.lifecycleOwner = viewLifecycleOwner
        // Registering against viewLifecycleOwner removes the callback when this view is destroyed,
        // so it does not outlive the view on the activity's dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        binding.btnTryAgain.setOnClickAction {
            retryConnection(this)
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            retryConnection(this@NoInternetFragment)
        }
    }

    companion object {
        fun retryConnection(fragment: NoInternetFragment) {
            if (NetworkUtils.isConnected()) {
                fragment.startActivity(Intent(fragment.context, SplashActivity::class.java))
                // The host activity is finished, not just this fragment, so the host does not stay
                // behind SplashActivity.
                fragment.requireActivity().finish()
            } else {
                slideButtonLeft(fragment.binding.btnTryAgain)
            }
        }
    }
}
