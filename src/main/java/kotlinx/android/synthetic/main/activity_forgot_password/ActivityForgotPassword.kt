/*
 * The properties hold no state: each read repeats the findViewById lookup against the current
 * content view.
 */
package kotlinx.android.synthetic.main.activity_forgot_password

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.privadex.speedipicker.R

// Views of activity_forgot_password that ForgotPasswordActivity reads (stands in for the kotlin-android-extensions plugin).
val Activity.backBtn: TextView get() = findViewById(R.id.backBtn)
val Activity.sendBtn: Button get() = findViewById(R.id.sendBtn)
val Activity.mobileEd: EditText get() = findViewById(R.id.mobileEd)
val Activity.passwordEd: EditText get() = findViewById(R.id.passwordEd)
val Activity.errorTv: TextView get() = findViewById(R.id.errorTv)
val Activity.mobileLL: LinearLayout get() = findViewById(R.id.mobileLL)
/**
 * This one is typed RelativeLayout while mobileLL is a LinearLayout. Each type must match the view
 * class in the layout, or the read throws a ClassCastException.
 */
val Activity.passwordLL: RelativeLayout get() = findViewById(R.id.passwordLL)
