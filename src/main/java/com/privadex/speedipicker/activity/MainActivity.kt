/*
 * Runs the app's main screen. On launch it applies the stored app language (saving "en" the first
 * time), closes the task on a rooted device, and then shows a bottom navigation bar that swaps
 * three fragments in and out of the main_fragment container. Two presenters are asked for config
 * details and order history, and their results come back through the contract callbacks below.
 * Only the history result does anything here: it shows or clears a count badge on the first
 * navigation item. Pressing back on the orders screen closes the activity.
 */
package com.privadex.speedipicker.activity

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.privadex.speedipicker.R
import com.privadex.speedipicker.contracts.ConfigContract
import com.privadex.speedipicker.contracts.OrdersContract
import com.privadex.speedipicker.fragments.HistoryFragment
import com.privadex.speedipicker.fragments.MyProfileFragment
import com.privadex.speedipicker.fragments.OrdersFragment
import com.privadex.speedipicker.models.CancellationReasonModel
import com.privadex.speedipicker.models.ConfigModel
import com.privadex.speedipicker.models.HistoryOrderModel
import com.privadex.speedipicker.models.OrdersModel
import com.privadex.speedipicker.presenters.ConfigPresenter
import com.privadex.speedipicker.presenters.OrdersPresenter
import com.privadex.speedipicker.utils.DeviceUtils
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.Utilities
import kotlinx.android.synthetic.main.activity_main.*
import java.io.IOException
import java.util.Locale

class MainActivity : AppCompatActivity(), ConfigContract.View, OrdersContract.View  {
    /**
     * Both presenters are built when the activity is constructed, and each is given this activity
     * twice.
     */
    val presenterCount = OrdersPresenter(this, this)
    val presenter = ConfigPresenter(this, this)
    companion object {
        private const val REQUEST_CAMERA_PERMISSION = 201
    }
    var isUpdateDialogDisplayed = false
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var language:String? = PreferenceManager.getString("APP_LANGUAGE")
        // The default is stored so that later reads find a language value.
        if(language == null){ PreferenceManager.put("APP_LANGUAGE","en") ;language="en"}

        // The check runs before any layout is set. finishAffinity closes this activity together
        // with the ones below it in the task, and return skips the rest of the setup.
        if (DeviceUtils.isDeviceRooted()) {
            finishAffinity()
            return
        }
        // The locale is applied to the base resources before setContentView, so strings in the
        // inflated layout follow the chosen language.
        val config = Configuration()
        val myLocale = Locale(language)
        Locale.setDefault(myLocale)
        config.locale = myLocale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        setContentView(R.layout.activity_main)
        // The listener returns true for every id, so the tapped item always shows as selected. An
        // id outside the when is selected but swaps no fragment.
        bottom_navigation.setOnNavigationItemSelectedListener { item ->
            Utilities.preventTwoClick(bottom_navigation)
            when (item.itemId) {
                R.id.action_picking -> {
                    changeFragmentMethod(OrdersFragment())
                }
                R.id.action_history -> {
                    changeFragmentMethod(HistoryFragment())
                }
                R.id.action_profile -> {
                    changeFragmentMethod(MyProfileFragment())
                }
            }
            true
        }
        // Setting this value runs the listener above, which loads the orders fragment as the first
        // screen.
        bottom_navigation.selectedItemId = R.id.action_picking
        presenter.GetConfigDetails()
        presenterCount.getHistoryOrdersLists()
        try {
            // Camera permission is requested only when it is not already granted. The result is
            // not handled in this class.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.CAMERA),
                    REQUEST_CAMERA_PERMISSION
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }


    }

    override fun onGetConfigSuccess(configModel: ConfigModel?) {

    }


    override fun onGetConfigFailed() {

    }

    override fun onGetOrdersListsSuccess(response: OrdersModel) {

    }

    override fun onGetOrderslListsFailed(message: String) {

    }

    override fun onGetHistoryOrdersListsSuccess(response: HistoryOrderModel) {

        // Counts the history entries whose status is 6. For example, statuses [6, 2, 6] give 2 and
        // a badge reading " 2+". An empty list gives 0, which removes the badge.
        var countNotification = 0
        val detailsCount = response.details.size
        if (detailsCount > 0) {
            for (i in 0 until detailsCount) {
                val detailsModel = response.details[i]
                if (detailsModel.status == 6) {
                    countNotification += 1
                }
            }
        }
        if (countNotification > 0) {
            addBadge(countNotification)

        } else {
            removeBadge()
        }

    }
    /**
     * The layout is inflated into the first navigation item. Because attachToRoot is true, inflate
     * returns the item itself, so findViewById searches the whole item for badgeTv.
     */
    private fun addBadge(number: Int) {
        val navigationView = bottom_navigation.getChildAt(0) as BottomNavigationMenuView
        val itemView = navigationView.getChildAt(0) as BottomNavigationItemView
        val badge = LayoutInflater.from(this)
            .inflate(R.layout.notification_badge, itemView, true)

        val notificationsBadgeTextView: TextView? = badge?.findViewById(R.id.badgeTv)
        notificationsBadgeTextView?.text = " $number+"
    }

    /**
     * Removes the badgeTv view from the first item. It does nothing when no badge is present.
     */
    fun removeBadge() {
        val navigationView = bottom_navigation.getChildAt(0) as BottomNavigationMenuView
        val itemView = navigationView.getChildAt(0) as BottomNavigationItemView
        itemView.findViewById<TextView>(R.id.badgeTv)?.let { itemView.removeView(it) }
    }

    /**
     * The class name serves as both the tag and the back-stack name. The orders fragment is never
     * pushed onto the stack, so it stays the base screen. Transactions that are still queued run
     * before this one is committed.
     */
    fun changeFragmentMethod(fragment: Fragment) {
        val backStateName = fragment.javaClass.getName()
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.replace(R.id.main_fragment, fragment, backStateName)

        if (!backStateName.equals(OrdersFragment::class.java.name, ignoreCase = true)){
            ft.addToBackStack(backStateName)
        }

        fragmentManager.executePendingTransactions()
        ft.commit()
    }

    override fun getCancellationReasonsSuccess(cancellationReasonsList: List<CancellationReasonModel>) {
        TODO("Not yet implemented")
    }

    override fun failedToGetCancellationReasons(message: Throwable?) {
        TODO("Not yet implemented")
    }

    /**
     * The !! relies on a fragment already being in the container, which the initial selection in
     * onCreate provides. On any other fragment, the default behaviour pops the back stack.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_fragment)

        when {
            (currentFragment!!.javaClass.name.equals(OrdersFragment::class.java.name, ignoreCase = true)) -> {
                finish()
            }
            else -> {
                super.onBackPressed()
            }

        }
    }

}
