/*
 * Drives StartRun end to end. It waits for an activity that is past the splash screen and shows
 * text, then prints the server address, the activity's class name and each visible text, and draws
 * the whole window into a PNG file.
 */
package com.app.lulu

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (not a test: its name keeps normal runs from picking it up). Starts the backend
 * stand-in, launches the app's launcher activity under Robolectric, lets it run to its first screen,
 * prints the texts on that screen and writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        // The splash activity is excluded even when it shows text, so the run always waits past
        // it.
        val activity = StartRun.launch { it !is com.app.lulu.view.ui.splash.SplashActivity && StartRun.texts(it).isNotEmpty() }
        println("Backend stand-in: ${StartRun.server.baseUrl()}")
        println("Screen: ${activity.javaClass.simpleName}")
        StartRun.texts(activity).forEach { println("  $it") }
        val view = activity.window.decorView
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory and the target directory must exist or
        // opening the stream fails; PNG ignores the quality of 100.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
    }
}
