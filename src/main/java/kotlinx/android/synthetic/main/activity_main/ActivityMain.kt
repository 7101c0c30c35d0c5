package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privadex.speedipicker.R

// Views of activity_main that MainActivity reads (stands in for the kotlin-android-extensions plugin).
val Activity.bottom_navigation: BottomNavigationView get() = findViewById(R.id.bottom_navigation)
