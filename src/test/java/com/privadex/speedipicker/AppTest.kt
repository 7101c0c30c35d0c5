package com.privadex.speedipicker

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.activity.LoginActivity
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
    fun freshStart() {
        backend.reset()
        // MainActivity asks for the camera as it opens; granted, that request starts no screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // LocalBroadcastManager keeps one instance for the whole run, bound to the first test's
        // looper; each test gets its own, as the app would.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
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

    /** Runs the main looper for [ms] of real time, so that replies on their way are handled. */
    fun idleFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Waits until a request of the app has reached the backend and waits there for its answer,
     * which a test holding `synchronized(backend)` keeps back (the backend answers under that lock).
     */
    fun awaitHeldRequest() {
        val end = System.currentTimeMillis() + 10_000
        while (Thread.getAllStackTraces().keys.none { it.name.startsWith("MockWebServer") && it.state == Thread.State.BLOCKED }) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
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

    /** The row of this list that shows [text] (among the views shown, when [shownOnly]). */
    fun RecyclerView.rowWith(text: String, shownOnly: Boolean = false): View? {
        fun find(v: View): View? = when {
            v is TextView && (!shownOnly || v.isShown) && v.text.toString().contains(text) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v = find(this) ?: return null
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Signs in on the login screen as a seed picker (the screen puts "0" before the digits). */
    inline fun <reified T : Activity> signIn(mobile: String = "500000001", password: String = "123456"): T {
        val login = Robolectric.setupActivity(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.mobileEd).setText(mobile)
        login.findViewById<EditText>(R.id.passwordEd).setText(password)
        login.findViewById<View>(R.id.loginBtn).performClick()
        return next(login)
    }
}
