/*
 * Runs the login screen: it applies the saved app language before inflating the layout, then wires
 * up the login button, the password visibility toggle, the forgot-password link and a language
 * picker. A login click first fetches the Firebase messaging token. Only after that does it pass
 * the "0"-prefixed mobile number, the password and the token to the presenter. Results come back
 * through the LoginContract.View callbacks onLoginSuccess and onLoginFailed. Those callbacks check
 * isBtnLoginClick to choose between acting on the result and only recoloring the button. Editing
 * either field clears that flag and the stored IS_LOGIN value.
 */
package com.privadex.speedipicker.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.privadex.speedipicker.R
import com.privadex.speedipicker.contracts.LoginContract
import com.privadex.speedipicker.models.LoginModel
import com.privadex.speedipicker.presenters.LoginPresenter
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import es.dmoral.toasty.Toasty
import io.sentry.Sentry
import java.util.Locale

class LoginActivity : AppCompatActivity(), View.OnClickListener, LoginContract.View {
    /**
     * Created when the activity object is constructed, before onCreate runs, with the activity
     * passed as both arguments.
     */
    val presenter = LoginPresenter(this, this)

    /**
     * True while the password is shown as plain text; only the showImg branch of onClick flips it.
     */
    var isShow = false
    /**
     * Set true only by a login button click and cleared when an edit leaves both fields non-empty;
     * the two result callbacks branch on it.
     */
    var isBtnLoginClick = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing preference falls back to "en" and is saved, so later reads and the text check
        // below agree.
        var language = PreferenceManager.getString("APP_LANGUAGE")
        if (language == null) {
            PreferenceManager.put("APP_LANGUAGE","en")
            language = "en"
        }
        // The locale is pushed into the base context's resources before setContentView, so the
        // inflated layout picks up strings for that language.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )
        setContentView(R.layout.activity_login)

        // Any value other than "en" (case ignored) is treated as Arabic, and the password field is
        // then right-aligned.
        if (language.equals("en", true)) {
            findViewById<TextView>(R.id.language).text = resources?.getString(R.string.english)
        }else{
            findViewById<TextView>(R.id.language).text = resources?.getString(R.string.arabic)
            findViewById<EditText>(R.id.passwordEd).gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        }

        // Resize mode keeps the fields above the keyboard, and the visible state opens the
        // keyboard when the screen appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        findViewById<Button>(R.id.loginBtn).setOnClickListener(this)
        // If the layout has no showImg view, the resulting NullPointerException is caught and the
        // toggle simply has no listener.
        try {
            findViewById<ImageView>(R.id.showImg).setOnClickListener(this)
        } catch (e: Exception) {
        }
        findViewById<EditText>(R.id.mobileEd).requestFocus()
        findViewById<TextView>(R.id.forgetpassTv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.selectLan).setOnClickListener(this)
        findViewById<TextView>(R.id.tvv).isFocusable = true

        findViewById<EditText>(R.id.mobileEd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button turns green only when both fields have text; for example, mobile "5"
                // with an empty password stays gray. Clearing the flag means a result that arrives
                // after this edit takes the non-click branch of the callbacks.
                if (s!!.length > 0 && findViewById<EditText>(R.id.passwordEd).text.toString().length > 0) {
                    isBtnLoginClick = false
                    findViewById<Button>(R.id.loginBtn).setBackgroundResource(R.drawable.btn__green_shape_round)
                    PreferenceManager.put("IS_LOGIN",false)
                } else {
                    // This branch leaves isBtnLoginClick and IS_LOGIN unchanged.
                    findViewById<Button>(R.id.loginBtn).setBackgroundResource(R.drawable.btn__gray_shape_round)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Mirrors the mobile watcher, checking the mobile field's length instead.
        findViewById<EditText>(R.id.passwordEd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s!!.length > 0 && findViewById<EditText>(R.id.mobileEd).text.toString().length > 0) {
                    isBtnLoginClick = false
                    PreferenceManager.put("IS_LOGIN",false)
                    findViewById<Button>(R.id.loginBtn).setBackgroundResource(R.drawable.btn__green_shape_round)
                } else {
                    findViewById<Button>(R.id.loginBtn).setBackgroundResource(R.drawable.btn__gray_shape_round)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.loginBtn -> {
                // Set before the asynchronous token fetch so the callbacks for this attempt take
                // the click branch.
                isBtnLoginClick = true
                Utilities.preventTwoClick(findViewById<Button>(R.id.loginBtn))
                PreferenceManager.put("IS_LOGIN",false)
                Utilities.showProccessDialog(this)
                // The login request is sent only inside this completion listener, once the token
                // has arrived.
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            // The failure listener below dismisses the progress dialog and shows
                            // the retry toast when the task fails.
                            Log.w("FireBaseTag", "Fetching FCM registration token failed", task.exception)

                            return@addOnCompleteListener

                        }
                        // Get new FCM registration token
                        val token = task.result
                        // With a null token no request is made.
                        if (token != null) {
                            Log.d("token", token)

                            // Inside this lambda, this is still the activity, since the listener
                            // is a plain lambda and not an extension.
                            presenter.loginUser(
                                this,
                                mobileNumber,
                                findViewById<EditText>(R.id.passwordEd).text.toString(),
                                token
                            )
                        }
                    }
                    .addOnFailureListener {
                        Log.d("error", it.message.toString())
                        Utilities.dismissProccessDialog()
                        Toasty.error(this, getString(R.string.try_again)).show()
                    }

            }
            R.id.forgetpassTv -> {
                Utilities.preventTwoClick(findViewById<TextView>(R.id.forgetpassTv))
                ScreenManager.startForgotPasswordActivity(this)
            }
            R.id.showImg -> {
                if (isShow) {
                    // Changing the transformation method moves the cursor, so it is put back at
                    // the end of the text.
                    findViewById<EditText>(R.id.passwordEd).transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    findViewById<EditText>(R.id.passwordEd).setSelection(findViewById<EditText>(R.id.passwordEd).length())
                    // The icon shows the action available next: the visible icon while the text is
                    // hidden.
                    findViewById<ImageView>(R.id.showImg).setImageResource(R.drawable.ic_password_visible)
                    isShow = false
                } else {
                    findViewById<EditText>(R.id.passwordEd).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    findViewById<EditText>(R.id.passwordEd).setSelection(findViewById<EditText>(R.id.passwordEd).length())
                    findViewById<ImageView>(R.id.showImg).setImageResource(R.drawable.ic_password_invisible)
                    isShow = true
                }
            }

            R.id.selectLan -> {
                Utilities.preventTwoClick(findViewById<LinearLayout>(R.id.selectLan))
                // The bottom sheet offers the two languages; either choice restarts the app rather
                // than updating this screen in place.
                val dialog = BottomSheetDialog(this)
                val sheetView: View =
                    layoutInflater.inflate(R.layout.bottom_sheet_language, null)
                dialog.setContentView(sheetView)
                val arabicL =
                    sheetView.findViewById<LinearLayout>(R.id.arabicL)
                val englishL = sheetView.findViewById<LinearLayout>(R.id.englishL)
                arabicL.setOnClickListener { v: View? ->
                    PreferenceManager.put("APP_LANGUAGE", "ar")
                    val intent =
                        baseContext?.packageManager?.getLaunchIntentForPackage(baseContext?.packageName!!)
                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finishAffinity()
                }
                englishL.setOnClickListener { v: View? ->
                    PreferenceManager.put("APP_LANGUAGE", "en")
                    val intent =
                        baseContext?.packageManager?.getLaunchIntentForPackage(baseContext?.packageName!!)
                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finishAffinity()
                }
                dialog.show()
            }
        }
    }
    /**
     * Prepends "0" to the field text; for example, "501234567" becomes "0501234567", and an empty
     * field gives "0".
     */
    private val mobileNumber: String
        get() = "0" + findViewById<EditText>(R.id.mobileEd).text

    /**
     * Dismisses the progress dialog only if it is showing, because this callback can also run for
     * results that no click started.
     */
    override fun onLoginSuccess(loginModel: LoginModel) {
        if(Utilities.isProgressShowing()){
            Utilities.dismissProccessDialog()
        }
        if(isBtnLoginClick) {
            // Login state and access token are saved only for a click-started attempt.
            PreferenceManager.put("IS_LOGIN", true)
            PreferenceManager.put("ACCESS_TOKEN", loginModel.access_token)
            if (loginModel.success) {
                // A successful response opens picking for its order id and closes this screen.
                // Otherwise the main activity opens and this screen stays in the back stack.
                ScreenManager.startPickingOrderActivity(this, loginModel.order_id.toString(),"","","","","")
                finish()
            } else {
                ScreenManager.startMainActivity(this)
            }

            setUserToSentry() // add user in sentry
        }else{
            // A result that no click started only restores the enabled (green) button look.
            findViewById<Button>(R.id.loginBtn).setBackgroundResource(R.drawable.btn__green_shape_round)
        }
    }

    override fun onLoginFailed(message: Throwable) {
        if(Utilities.isProgressShowing()){
            Utilities.dismissProccessDialog()
        }
        if(isBtnLoginClick) {
            // Shows the error text and outlines both input containers in the error style.
            findViewById<TextView>(R.id.errorTv).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mobileLL).setBackgroundResource(R.drawable.edittext_shape_error)
            findViewById<RelativeLayout>(R.id.passwordLL).setBackgroundResource(R.drawable.edittext_shape_error)
        }else{
            // Without a click, a failure grays the button.
            findViewById<Button>(R.id.loginBtn).setBackgroundResource(R.drawable.btn__gray_shape_round)
        }
    }

    override fun onBackPressed() {
        // Back sends the user to the home screen instead of finishing this activity, so the login
        // screen stays in its task.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun setUserToSentry() {
        val user = io.sentry.protocol.User()
        // mobileNumber always holds at least "0", so the check always passes, and the number goes
        // into the Sentry user's email field.
        if (mobileNumber.isNotEmpty()) user.email = mobileNumber

        Sentry.setUser(user)
    }
}
