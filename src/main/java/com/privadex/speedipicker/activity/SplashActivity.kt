/*
 * Launch screen that clears leftover scan state, applies the saved language and shows a logo for
 * that language, then asks ConfigPresenter for the app config. When the config reports a version
 * higher than the build's version code, an update dialog appears and its callback opens login;
 * otherwise login opens at once.
 */
package com.privadex.speedipicker.activity

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.privadex.speedipicker.BuildConfig
import com.privadex.speedipicker.R
import com.privadex.speedipicker.contracts.ConfigContract
import com.privadex.speedipicker.models.ConfigModel
import com.privadex.speedipicker.presenters.ConfigPresenter
import com.privadex.speedipicker.utils.DeviceUtils
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.extentions.forceUpdateDialog

import kotlinx.android.synthetic.main.activity_splash.*

import java.util.Locale

class SplashActivity : AppCompatActivity(), ConfigContract.View {
    override fun onGetConfigSuccess(configModel: ConfigModel?) {
        // A null config has no version, so it goes straight to login.
        var version = configModel?.config?.updateStatus?.version
        // The version string is parsed as a Double and compared with VERSION_CODE. For example,
        // "12" against 11 gives 12.0 > 11 and shows the dialog, while "11" goes straight to login.
        if ((version?.toDouble() ?: 0.0) > BuildConfig.VERSION_CODE) {
            forceUpdateDialog(
                this,
                configModel!!.config.updateStatus.isMandatory
            ) {
                ScreenManager.startLoginActivity(this@SplashActivity)
            }
        } else {
            ScreenManager.startLoginActivity(this)
        }
    }

    override fun onGetConfigFailed() {
    }

    lateinit var handler: Handler
    val presenter = ConfigPresenter(this, this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same reset values that ScanInvoiceActivity writes on destroy, so a scan screen
        // opened after launch starts empty.
        PreferenceManager.put("PassedInvoice", "")
        PreferenceManager.put("PassedPrice", "")
        PreferenceManager.put("invoiceContains.", "1")
        PreferenceManager.put("priceContains-", "1")
        var language = PreferenceManager.getString("APP_LANGUAGE");
        if (language == null) {
            PreferenceManager.put("APP_LANGUAGE", "en")
            language = "en";
        }
        val locale = Locale(language!!)
        Locale.setDefault(locale);
        val config = Configuration()
        config.locale = locale;
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        setContentView(R.layout.activity_splash)
        // The _en logo is used only when the language is "en" in any case; every other language
        // gets the _ar image.
        if (language.equals("en", true))
            image.setImageResource(R.drawable.ic_speedi_picker_en)
        else
            image.setImageResource(R.drawable.ic_speedi_picker_ar)

        // Rooted devices stay on the splash screen
        if (DeviceUtils.isDeviceRooted()) {
            return
        }
        // The answer arrives in onGetConfigSuccess.
        presenter.GetConfigDetails()
    }



}
