/*
 * Runs the app by hand rather than as a check: it builds HomeActivity through its full lifecycle
 * under Robolectric, waits for the stored data to load, then walks the window's view tree and
 * prints every visible text. The screenshot step runs only when Robolectric's native graphics mode
 * is selected.
 */
package com.pelnevio.eaaccess

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelnevio.eaaccess.ui.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The app's start (README, start.sh): launches the manifest's launcher activity under Robolectric,
 * prints the texts the screen shows and, where native drawing loads, saves target/home-screen.png.
 * Not part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // setup() drives create, start, post-create, resume and visible, so the views exist and
        // are attached before the wait below.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // lets the stored licences load (Room works on its own threads), then runs the main looper
        Thread.sleep(1_000)
        // idle() runs only the tasks already queued on the paused main looper, such as results
        // posted from background threads during the sleep.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("== EA Access: the screen shows ==")
        printTexts(root)
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            // The bitmap takes the decor view's laid-out size; a zero width or height makes
            // createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/home-screen.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: ${png.absolutePath} ==")
        }
    }

    private fun printTexts(view: View) {
        // isShown checks this view and all its ancestors, so a hidden subtree is skipped whole and
        // its texts never print.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
