/*
 * Shows the no-connection screen as a standalone activity. Both the retry button and the system
 * back press call retryConnection, which checks NetworkUtils.isConnected. When connected, it
 * starts SplashActivity and finishes this activity; otherwise it plays slideButtonLeft on the
 * retry button and stays.
 */
package com.app.lulu.view.ui.no_internet

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import base.BaseActivity
import databinding.FragmentNoInternetBinding
import com.app.lulu.utils.setBindingContent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.slideButtonLeft
import com.app.lulu.view.ui.splash.SplashActivity
import com.lulu.`in`.R
import network.NetworkUtils

class NoInternetActivity : BaseActivity() {
    private lateinit var binding: FragmentNoInternetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setBindingContent<FragmentNoInternetBinding>(R.layout.fragment_no_internet)
        binding.lifecycleOwner = this
        // The callback field is initialised when the activity is constructed, before onCreate
        // runs, so it is ready here. Because it is enabled, back never closes this screen directly
        // and retries the connection instead.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.btnTryAgain.setOnClickAction {
            retryConnection(this)
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            retryConnection(this@NoInternetActivity)
        }
    }

    companion object {
        fun retryConnection(activity: NoInternetActivity) {
            if (NetworkUtils.isConnected()) {
                activity.startActivity(Intent(activity, SplashActivity::class.java))
                activity.finish()
            } else {
                slideButtonLeft(activity.binding.btnTryAgain)
            }
        }
    }
}
