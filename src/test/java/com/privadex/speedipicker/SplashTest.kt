/*
 * Checks the splash's two outcomes: with the backend's default config it moves on to login, and
 * with a newer mandatory version it shows the update dialog with no continue button and starts
 * nothing.
 */
package com.privadex.speedipicker

import android.view.View
import com.privadex.speedipicker.activity.LoginActivity
import com.privadex.speedipicker.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SplashTest : AppTest() {
    @Test
    fun startReadsConfigAndShowsLogin() {
        val splash = Robolectric.setupActivity(SplashActivity::class.java)
        val login = next<LoginActivity>(splash)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.loginBtn).visibility)
    }

    @Test
    fun newerMandatoryVersionShowsUpdateWithoutContinue() {
        backend.setConfig(59, true)
        val splash = Robolectric.setupActivity(SplashActivity::class.java)
        idleUntil { latestDialog()?.isShowing == true }
        assertEquals(View.GONE, latestDialog()!!.findViewById<View>(R.id.bt_continue).visibility)
        // Checked once the dialog is up, so the config reply has been handled and nothing was
        // started after it.
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
