package com.privadex.speedipicker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.privadex.speedipicker.activity.SplashActivity
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of the test run): the host's part only. It launches the
 * manifest's launcher activity against the backend stand-in, follows the app's own startActivity
 * calls to the next screen, and writes a PNG of each screen shown to target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {
    @Test
    fun start() {
        val dir = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
        var activity: Activity = Robolectric.setupActivity(SplashActivity::class.java)
        var n = 1
        while (true) {
            val png = File(dir, "%02d-%s.png".format(n++, activity.javaClass.simpleName))
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: $png")
            try {
                idleUntil(5_000) { shadowOf(activity).peekNextStartedActivity() != null }
            } catch (e: IllegalStateException) {
                return
            }
            val intent = shadowOf(activity).nextStartedActivity
            val target = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(target, intent).setup().get()
        }
    }
}
