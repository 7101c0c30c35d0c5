/*
 * Screen with a mobile number field and a password field that sends both to ResetPasswrodPresenter
 * and reacts to the result through the ResetPasswordContract.View callbacks. The send button is
 * green only while both fields hold text and gray otherwise. isBtnLoginClick decides what a
 * callback does. After a send tap, success opens the thank-you screen and failure shows errorTv
 * and puts the error shape on both fields. Once either field is edited the flag is false again,
 * and a result only recolours the send button. Each callback first dismisses the progress dialog
 * that the send tap opened.
 */
package com.privadex.speedipicker.activity

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.privadex.speedipicker.R
import com.privadex.speedipicker.contracts.ResetPasswordContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.presenters.ResetPasswrodPresenter
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.Utilities
import kotlinx.android.synthetic.main.activity_forgot_password.*
import java.util.Locale

class ForgotPasswordActivity : AppCompatActivity(), ResetPasswordContract.View {
    /**
     * True from a send tap until the next edit that leaves both fields filled; read by both
     * presenter callbacks.
     */
    var isBtnLoginClick =  false
    /**
     * Built when the activity object is constructed, with this activity as both arguments, so it
     * exists before onCreate runs.
     */
    val presenter = ResetPasswrodPresenter(this, this)

    override fun onResetPasswordSuccess(deafultModel: DeafultModel) {
        if (Utilities.isProgressShowing())
            Utilities.dismissProccessDialog()

        if(isBtnLoginClick) {
            // The thank-you screen gets the number as typed, without the "0" prefix added when
            // sending.
            ScreenManager.startMThankYouActivity(this, mobileEd.text.toString())
        } else {
            sendBtn.setBackgroundResource(R.drawable.btn__green_shape_round)
        }

    }
    override fun onResetPasswordFailed(message: Throwable) {
        if (Utilities.isProgressShowing())
            Utilities.dismissProccessDialog()

        if(isBtnLoginClick) {
            errorTv.visibility = View.VISIBLE
            mobileLL.setBackgroundResource(R.drawable.edittext_shape_error)
            passwordLL.setBackgroundResource(R.drawable.edittext_shape_error)
        } else {
            // With no pending send tap, a failure only grays the button and shows no error.
            sendBtn.setBackgroundResource(R.drawable.btn__gray_shape_round)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var language = PreferenceManager.getString("APP_LANGUAGE")
        if (language == null) {
            PreferenceManager.put("APP_LANGUAGE", "en")
            language = "en"
        }
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        setContentView(R.layout.activity_forgot_password)
        // Opens the soft keyboard on entry and resizes the window around it instead of covering
        // the fields.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        backBtn.setOnClickListener { finish() }

        sendBtn.setOnClickListener {
            isBtnLoginClick = true

            Utilities.preventTwoClick(sendBtn)
            // IS_LOGIN is stored as false on each send and on each edit that leaves both fields
            // filled.
            PreferenceManager.put("IS_LOGIN", false)

            Utilities.showProccessDialog(this)
            // Prepends "0" to the number as typed, so "123" is sent as "0123"; the password is
            // sent unchanged, and the progress dialog shown above is closed by whichever callback
            // runs.
            presenter?.RrsetPassword(this, "0"+mobileEd.text, passwordEd.text.toString())

        }

        mobileEd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // !! throws if the watcher is given a null Editable. With both fields filled,
                // isBtnLoginClick is cleared, so a late result from an earlier send no longer
                // navigates or shows errors.
                if (s?.length!! > 0 && passwordEd.text.toString().length > 0) {
                    isBtnLoginClick = false
                    PreferenceManager.put("IS_LOGIN", false)
                    sendBtn.setBackgroundResource(R.drawable.btn__green_shape_round)
                } else {
                    sendBtn.setBackgroundResource(R.drawable.btn__gray_shape_round)
                }
            }
        })

        passwordEd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Same check as the mobile watcher with the two fields swapped, so the button
                // reflects both fields whichever one changed.
                if (s?.length!! > 0 && mobileEd.text.toString().length > 0) {
                    isBtnLoginClick = false
                    PreferenceManager.put("IS_LOGIN", false)
                    sendBtn.setBackgroundResource(R.drawable.btn__green_shape_round)
                } else {
                    sendBtn.setBackgroundResource(R.drawable.btn__gray_shape_round)
                }
            }
        })
    }
}
