/*
 * Runs the app under Robolectric the way a user would start it. server is started once on first
 * use and its address is written to the base_url system property. launch builds the splash
 * activity and hands it to follow, which advances the main looper in 100 ms steps and swaps to
 * each newly started activity until the caller's condition holds. texts collects the visible
 * labels, tap sends a down and an up event at a view's centre, and viewWithText finds the first
 * view showing a text.
 */
package com.app.lulu

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.lulu.view.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStandIn
import java.time.Duration

/**
 * Runs the app as a person starts it: the backend stand-in on 127.0.0.1 (the app's base URL points
 * at it), the launcher activity, then each activity it starts in turn.
 */
object StartRun {
    /**
     * Created on first access only; every later read reuses the same server.
     */
    val server: BackendStandIn by lazy {
        BackendStandIn.start(0).also { System.setProperty("base_url", it.baseUrl()) }
    }

    /** Launches the launcher and follows it until [done] holds for the activity on screen. */
    fun launch(done: (Activity) -> Boolean): Activity {
        // Set again on each launch because other tests change and clear base_url, for example
        // RemoteResultsTest's tearDown.
        System.setProperty("base_url", server.baseUrl())
        return follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), done)
    }

    /**
     * Lets the main looper and the app's background work run, moving to each activity started,
     * until [done] holds (at most 60 s of real time).
     */
    fun follow(start: Activity, done: (Activity) -> Boolean): Activity {
        var activity = start
        // Wall-clock deadline rather than looper time: idleFor advances only the paused simulated
        // clock, so the 60 s also bounds real background work.
        val deadline = System.currentTimeMillis() + 60_000
        while (!done(activity)) {
            // On timeout the failure names the stuck activity and lists its texts.
            check(System.currentTimeMillis() < deadline) { "the app stayed on ${activity.javaClass.simpleName}: ${texts(activity)}" }
            // Runs the main-looper tasks that fall due within the next 100 ms of the simulated
            // clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // nextStartedActivity takes the intent off the list of started ones, so each started
            // activity is followed only once.
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) {
                // The intent must name its component; an intent without one fails here with a
                // NullPointerException.
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                // setup drives the new activity through create, start and resume, with the started
                // intent as its own.
                activity = Robolectric.buildActivity(cls, next).setup().get()
            } else {
                // With no new activity, a short real sleep gives background threads time before
                // the next pass.
                Thread.sleep(20)
            }
        }
        return activity
    }

    /** The texts shown on the activity's screen, top to bottom. */
    fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // isShown is false when the view or any ancestor is not visible, so a hidden subtree
            // is skipped whole.
            if (!view.isShown) return
            // Pre-order walk: a view's text comes before its children's, children in index order,
            // and blank texts are left out.
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /** A finger's tap on the middle of the view, dispatched from the window as a touch screen does. */
    fun tap(view: View) {
        // Window coordinates of the view's top-left corner, matching the root view that the events
        // are dispatched to.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            )
        }
    }

    /**
     * first() throws NoSuchElementException when no view matches; the platform's text search is
     * case-insensitive and matches substrings.
     */
    fun viewWithText(activity: Activity, text: String): View =
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
}
