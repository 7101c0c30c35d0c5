/*
 * Drives the sign-in screens under Robolectric against the backend inherited from AppTest. Each
 * test starts an activity, types into its fields and taps buttons through the small Activity
 * extensions below. It then waits with idleUntil or follows the started intent with next. The
 * mobile number and password chosen decide which reply comes back. The checks cover which screen
 * starts next, what PreferenceManager holds, and the drawable resources that colour buttons and
 * fields.
 */
package com.privadex.speedipicker

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.privadex.speedipicker.activity.ForgotPasswordActivity
import com.privadex.speedipicker.activity.LoginActivity
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.activity.PickingOrderActivity
import com.privadex.speedipicker.activity.SplashActivity
import com.privadex.speedipicker.activity.ThankYouActivity
import com.privadex.speedipicker.utils.PreferenceManager
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SignInTest : AppTest() {
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Drawables do not compare by resource, so this reads the resource id the background was
     * created from through Robolectric's shadow, which the asserts compare with R.drawable values.
     */
    private fun Activity.backgroundOf(id: Int) = shadowOf(findViewById<View>(id).background).createdFromResId

    /** The login screen after typing the mobile digits and password and tapping login. */
    private fun logIn(mobile: String, password: String): LoginActivity {
        // setupActivity takes the activity through create, start and resume, so its views exist
        // before typing.
        val login = Robolectric.setupActivity(LoginActivity::class.java)
        login.type(R.id.mobileEd, mobile)
        login.type(R.id.passwordEd, password)
        login.click(R.id.loginBtn)
        return login
    }

    /** errorTv shows and both fields get the red border. */
    private fun assertFieldsInError(screen: Activity) {
        // The error appears only after the login or reset reply is handled, so the border checks
        // wait for it; checked earlier they would still see the normal background.
        idleUntil { screen.findViewById<View>(R.id.errorTv).visibility == View.VISIBLE }
        assertEquals(R.drawable.edittext_shape_error, screen.backgroundOf(R.id.mobileLL))
        assertEquals(R.drawable.edittext_shape_error, screen.backgroundOf(R.id.passwordLL))
    }

    @Test
    fun newerOptionalVersionContinuesToLogin() {
        // As the test's name has it, the config now names a newer version that is not mandatory,
        // so the dialog offers both update and continue.
        backend.setConfig(59, false)
        val splash = Robolectric.setupActivity(SplashActivity::class.java)
        // The dialog comes up only after the config reply, hence the wait.
        idleUntil { latestDialog()?.isShowing == true }
        latestDialog()!!.findViewById<View>(R.id.bt_update).performClick()
        // nextStartedActivity takes this intent off the shadow's queue, so the next<LoginActivity>
        // below sees the start caused by the continue button.
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(BuildConfig.APP_STORE_URL, store.dataString)
        latestDialog()!!.findViewById<View>(R.id.bt_continue).performClick()
        next<LoginActivity>(splash)
    }

    @Test
    fun loginOpensMainAndStoresSession() {
        val logged = mutableListOf<String>()
        // The logger is JVM-wide; the handler collects every message logged under OkHttpClient's
        // class name while logging in, so the token can be searched for afterwards.
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : java.util.logging.Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        okHttpLog.addHandler(handler)
        val login = try {
            logIn("500000001", "123456").also { next<MainActivity>(it) }
        } finally {
            // Removed in finally so the handler does not keep collecting in later tests when login
            // fails.
            okHttpLog.removeHandler(handler)
        }
        // getBoolean returns a nullable value; a missing flag throws here instead of failing the
        // assert.
        assertTrue(PreferenceManager.getBoolean("IS_LOGIN")!!)
        assertNotNull(PreferenceManager.getString("ACCESS_TOKEN"))
        // This release build writes none of the traffic, such as the session's token, to the log.
        assertTrue(logged.none { it.contains(PreferenceManager.getString("ACCESS_TOKEN")!!) })
        // Sentry's user is set after Main starts; a failure there would land in onLoginFailed.
        assertEquals(View.GONE, login.findViewById<View>(R.id.errorTv).visibility)
    }

    @Test
    fun loginResumesTheOrderInPicking() {
        // This number's reply carries an order still in picking, so login goes to
        // PickingOrderActivity instead of Main.
        val login = logIn("500000002", "123456")
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(PickingOrderActivity::class.java.name, intent.component?.className)
        assertEquals("2001", intent.getStringExtra("ORDER_ID"))
        // Login finishes itself after starting the picking screen.
        assertTrue(login.isFinishing)
    }

    @Test
    fun wrongPasswordShowsErrorAndStays() {
        val login = Robolectric.setupActivity(LoginActivity::class.java)
        login.type(R.id.mobileEd, "500000001")
        // With only the mobile typed the button stays gray; typing the password turns it green, so
        // the colour follows the fields' text, not a tap.
        assertEquals(R.drawable.btn__gray_shape_round, login.backgroundOf(R.id.loginBtn))
        login.type(R.id.passwordEd, "000000")
        assertEquals(R.drawable.btn__green_shape_round, login.backgroundOf(R.id.loginBtn))
        login.click(R.id.loginBtn)
        assertFieldsInError(login)
        // Checked after the error shows, so the failed reply has been handled and no screen was
        // started.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun forgottenPasswordShowsThankYouThenLogin() {
        val login = Robolectric.setupActivity(LoginActivity::class.java)
        login.click(R.id.forgetpassTv)
        val forgot = next<ForgotPasswordActivity>(login)
        forgot.type(R.id.mobileEd, "500000001")
        // This password value is one the backend accepts for a reset; the refused test below uses
        // another.
        forgot.type(R.id.passwordEd, "1000000001")
        forgot.click(R.id.sendBtn)
        val thanks = next<ThankYouActivity>(forgot)
        // The thank-you screen shows the mobile number typed on the forgot screen.
        assertEquals("500000001", thanks.findViewById<TextView>(R.id.phoneNum_tv).text.toString())
        thanks.click(R.id.go_btn)
        next<LoginActivity>(thanks)
    }

    @Test
    fun forgottenPasswordRefusedShowsError() {
        val forgot = Robolectric.setupActivity(ForgotPasswordActivity::class.java)
        forgot.type(R.id.mobileEd, "500000001")
        forgot.type(R.id.passwordEd, "1999999999")
        forgot.click(R.id.sendBtn)
        assertFieldsInError(forgot)
        assertNull(shadowOf(forgot).nextStartedActivity)
    }

    @Test
    fun languageSheetStoresChoiceAndRelaunches() {
        val login = Robolectric.setupActivity(LoginActivity::class.java)
        login.click(R.id.selectLan)
        latestDialog()!!.findViewById<View>(R.id.arabicL).performClick()
        // The choice is stored before the relaunch, so the splash that follows reads it.
        assertEquals("ar", PreferenceManager.getString("APP_LANGUAGE"))
        assertTrue(login.isFinishing)
        // Login finishes and the splash starts again, so the new language applies from the first
        // screen.
        val splash = next<SplashActivity>(login)
        val logo = splash.findViewById<ImageView>(R.id.image).drawable
        // The splash picks its logo by language.
        assertEquals(R.drawable.ic_speedi_picker_ar, shadowOf(logo).createdFromResId)
        val arabicLogin = next<LoginActivity>(splash)
        assertEquals(arabicLogin.getString(R.string.arabic),
            arabicLogin.findViewById<TextView>(R.id.language).text.toString())
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabicLogin.window.decorView.layoutDirection)
        // Compared with the literal text, so a missing or wrong string resource fails here.
        assertEquals("دخول", arabicLogin.findViewById<TextView>(R.id.loginBtn).text.toString())
        arabicLogin.click(R.id.selectLan)
        latestDialog()!!.findViewById<View>(R.id.englishL).performClick()
        assertEquals("en", PreferenceManager.getString("APP_LANGUAGE"))
        // Switching back also goes through the splash before login.
        val englishLogin = next<LoginActivity>(next<SplashActivity>(arabicLogin))
        assertEquals("Log in", englishLogin.findViewById<TextView>(R.id.loginBtn).text.toString())
    }
}
