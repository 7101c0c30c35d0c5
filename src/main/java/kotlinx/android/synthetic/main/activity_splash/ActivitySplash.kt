package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.ImageView
import com.privadex.speedipicker.R

// Views of activity_splash that SplashActivity reads (stands in for the kotlin-android-extensions plugin).
val Activity.image: ImageView get() = findViewById(R.id.image)
