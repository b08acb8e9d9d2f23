/*
 * Decides the app's first screen. After the network check, three collectors wait on the view
 * model's error, update and refresh flows. Only then does the update check start from a
 * remote-config string, so every answer from the view model arrives through those flows. The
 * refresh flow picks the next screen and ends the splash.
 */
package com.app.lulu.view.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.app.lulu.utils.UpdateUtils.RemoteAppUpdateModel
import com.app.lulu.utils.setBindingContent
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.no_internet.NoInternetActivity
import com.app.lulu.view.ui.onboarding.OnBoardingActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.lulu.`in`.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityServerDownBinding
import databinding.ActivitySplashBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import network.NetworkUtils

/**
 * The launcher: offline it hands over to the no-internet screen; otherwise the update check, the
 * guest token and the cart run in [SplashViewModel], then onboarding (until it is finished) or the
 * main screen follows. An error from the server shows the server-down screen instead.
 */
@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, so the splash layout shows even when the app goes straight to the no-internet
        // screen.
        setBindingContent<ActivitySplashBinding>(R.layout.activity_splash)
        if (!NetworkUtils.isConnected()) {
            startActivity(Intent(this, NoInternetActivity::class.java))
            finish()
            // Returning here keeps the collectors and the update check from starting.
            return
        }
        // The collectors start before the update check at the end of onCreate, so they are already
        // collecting when it runs.
        lifecycleScope.launch {
            // Each message replaces the whole content with the server-down layout and its text.
            viewModel.errorFlow.collect { message ->
                setBindingContent<ActivityServerDownBinding>(R.layout.activity_server_down).tvMessage.text = message
            }
        }
        lifecycleScope.launch {
            viewModel.updateVersionFlow.collect {
                // The dialog cannot be dismissed except by OK, which calls doAfterUpdate(0).
                MaterialAlertDialogBuilder(this@SplashActivity).setMessage(R.string.update_available)
                    .setPositiveButton(R.string.ok) { _, _ -> viewModel.doAfterUpdate(0) }
                    .setCancelable(false).show()
            }
        }
        lifecycleScope.launch {
            viewModel.refreshFlow.collect {
                // Reads the onboarding flag once, suspending until the flow gives a value.
                val next = if (viewModel.isOnboardingFinished.first()) MainActivity::class.java else OnBoardingActivity::class.java
                // A link that opened the app, such as a push message's, goes on to the next screen.
                startActivity(Intent(this@SplashActivity, next).putExtras(intent))
                // Finishing keeps the splash off the back stack.
                finish()
            }
        }
        // Parses the remote-config string as the update model. A parsed model goes to startUpdate;
        // any exception from reading or parsing calls doAfterUpdate(3000) instead.
        runCatching { Json.decodeFromString<RemoteAppUpdateModel>(Firebase.remoteConfig.getString(APP_UPDATE_KEY)) }
            .fold(viewModel::startUpdate) { viewModel.doAfterUpdate(3000) }
    }

    private companion object {
        /** The remote-config key of the update model, in JSON. */
        const val APP_UPDATE_KEY = "app_update"
    }
}
