/*
 * Ends onboarding on a finger lift: it records the finish, opens the main activity and closes this
 * one.
 */
package intro

import android.annotation.SuppressLint
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.onboarding.OnBoardingActivity
import com.app.lulu.view.ui.onboarding.OnBoardingViewModel

/** A tap on the onboarding screen ends it: recorded as finished, the app goes on to its main screen. */
class OnBoardingTouchListener(private val activity: OnBoardingActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // isFinishing stops a second lift, arriving before the activity closes, from starting the
        // main screen again.
        if (event.action == MotionEvent.ACTION_UP && !activity.isFinishing) {
            ViewModelProvider(activity)[OnBoardingViewModel::class.java].finishOnboarding()
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
        // Returning true also takes the down event, which the view must take for the lift to
        // arrive.
        return true
    }
}
