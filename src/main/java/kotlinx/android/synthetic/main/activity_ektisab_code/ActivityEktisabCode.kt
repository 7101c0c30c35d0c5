/*
 * Each property calls findViewById on every read, with the view class taken from its declared
 * type. A layout that holds another class at that id fails with a cast error.
 */
package kotlinx.android.synthetic.main.activity_ektisab_code

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.privadex.speedipicker.R

// Views of activity_ektisab_code that EktisabCodeActivity reads (stands in for the kotlin-android-extensions plugin).
val Activity.codeTv: TextView get() = findViewById(R.id.codeTv)
val Activity.codeImg: ImageView get() = findViewById(R.id.codeImg)
val Activity.timerTv: TextView get() = findViewById(R.id.timerTv)
val Activity.requestedCode: TextView get() = findViewById(R.id.requestedCode)
val Activity.getCodeBtn: Button get() = findViewById(R.id.getCodeBtn)
