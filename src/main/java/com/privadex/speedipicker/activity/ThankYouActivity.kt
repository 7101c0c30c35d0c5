package com.privadex.speedipicker.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privadex.speedipicker.databinding.ActivityThankYouBinding
import com.privadex.speedipicker.utils.ScreenManager
import com.privadex.speedipicker.utils.extentions.setAppLanguage

/**
 * Shown after a password reset was sent: it names the mobile the new password goes to, and its
 * button returns to login.
 */
class ThankYouActivity : AppCompatActivity() {
    lateinit var binding: ActivityThankYouBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppLanguage()
        binding = ActivityThankYouBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.phoneNumTv.text = intent.getStringExtra("mobile")
        binding.goBtn.setOnClickListener {
            ScreenManager.startLoginActivity(this)
        }
    }
}
