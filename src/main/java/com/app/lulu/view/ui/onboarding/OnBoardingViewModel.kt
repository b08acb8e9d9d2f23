/*
 * Supplies the onboarding screen with its state and a fixed list of pages, and starts fetching
 * home data as soon as it is created. That fetch runs in an injected external scope rather than
 * viewModelScope, so clearing the view model does not cancel it. finishOnboarding writes two flags
 * to shared preferences.
 */
package com.app.lulu.view.ui.onboarding

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.utils.FlowUtils
import com.lulu.`in`.R
import dagger.hilt.android.lifecycle.HiltViewModel
import items.OnboardingPage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import com.app.lulu.data.repository.HomeRepository

@HiltViewModel
class OnBoardingViewModel @Inject constructor(
    private val preferencesHandler: PreferencesHandler,
    private val externalScope: CoroutineScope,
    repository: HomeRepository
) : ViewModel() {

    private val mutableState = FlowUtils.createState()
    val state = mutableState.asStateFlow()

    /**
     * The order matters: the activity's timer moves to indices 1 and 2, the second and third
     * entries here.
     */
    val onboardingPages = mutableListOf(
        OnboardingPage(
            R.drawable.free_doorstep_delivery_2x,
            R.string.free_doorstep_delivery,
            R.string.free_doorstep_delivery_description
        ),
        OnboardingPage(
            R.drawable.everything_under_2x,
            R.string.everything_under_one_roof,
            R.string.everything_under_one_roof_description
        ),
        OnboardingPage(
            R.drawable.contactless_delivery_2x,
            R.string.contactless_delivery,
            R.string.contactless_delivery_description
        )
    )

    init {
        // Loads the home data in the background while the pages are shown.
        externalScope.launch {
            // If the fetch takes longer than 10 seconds, the timeout cancels the collection. Its
            // exception is a CancellationException, so the launched coroutine ends quietly instead
            // of failing.
            withTimeout(10_000L) {
                repository.fetchHome()
                    .flowOn(Dispatchers.IO)
                    .collect()
            }
        }
    }

    /** Finishing onboarding is recorded: the first run is over, and later starts go straight on. */
    fun finishOnboarding() = preferencesHandler.sharedPreferences.edit {
        // edit with no commit flag calls apply, so both flags are written together in the
        // background.
        putBoolean("KEY_IS_ONBOARDING_FINISHED", true)
        putBoolean("KEY_IS_FIRST_RUN", false)
    }
}
