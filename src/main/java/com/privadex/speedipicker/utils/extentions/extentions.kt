package com.privadex.speedipicker.utils.extentions

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.privadex.speedipicker.BuildConfig
import com.privadex.speedipicker.R
import com.privadex.speedipicker.databinding.DialogForceUpdateBinding
import com.privadex.speedipicker.utils.PreferenceManager
import java.util.Locale

/**
 * Loads url into this view through Glide, showing placeholder while loading and on failure.
 */
fun ImageView.loadImage(context: Context?, url: String, @DrawableRes placeholder: Int) {
    Glide.with(context ?: this.context)
        .load(url)
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}

/**
 * The inflater of the view group's context. Both the function and the property form are called;
 * the JVM names keep them apart.
 */
@JvmName("getLayoutInflaterOf")
fun ViewGroup.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

val ViewGroup.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * The update dialog (dialog_force_update): update opens the store page, continue closes the
 * dialog and calls onContinue. A mandatory update hides continue, so the app can't be passed.
 */
fun forceUpdateDialog(activity: Activity, isMandatory: Boolean, onContinue: () -> Unit) {
    val binding = DialogForceUpdateBinding.inflate(LayoutInflater.from(activity))
    val dialog = AlertDialog.Builder(activity, R.style.MyCustomThemeDialog)
        .setView(binding.root)
        .setCancelable(false)
        .create()
    binding.btUpdate.setOnClickListener {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.APP_STORE_URL)))
    }
    binding.btContinue.visibility = if (isMandatory) View.GONE else View.VISIBLE
    binding.btContinue.setOnClickListener {
        dialog.dismiss()
        onContinue()
    }
    dialog.show()
}

/**
 * Applies the stored APP_LANGUAGE to this screen, as the other screens do in onCreate: "en" is
 * stored and used when none is. Call it before setContentView.
 */
fun Activity.setAppLanguage() {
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
}
