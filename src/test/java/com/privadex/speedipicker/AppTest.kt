package com.privadex.speedipicker

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Base of the app's tests: the backend stand-in runs in-process, and the app's base URL setting
 * points at it before ApiClient is first used. Each test starts from the stand-in's seed data.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val backend: BackendServer by lazy {
            BackendServer().also { System.setProperty("speedipicker.server.url", it.start()) }
        }
    }

    @Before
    fun resetBackend() {
        backend.reset()
    }

    /** Runs the main looper until [done] holds: replies arrive on background threads. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Starts the activity that [from] asked for, as the system would. */
    inline fun <reified T : Activity> next(from: Activity): T {
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()
}
