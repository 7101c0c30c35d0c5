/*
 * Shows the picker's profile screen with a name, an online switch, a half gauge of performance
 * bands, a language row and a call link. When the view is created it opens a progress dialog and
 * asks the profile presenter for details. The presenter answers through onGetProfileSuccess or
 * onGetProfileFailed, and both of them dismiss that dialog. On success the fragment fills the
 * views, wires the switch to the setting presenter and builds the gauge ranges. Picking a language
 * in the bottom sheet stores it under APP_LANGUAGE in PreferenceManager, then relaunches the
 * launch activity while finishing the current activities.
 */
package com.privadex.speedipicker.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.dravitor.gruzer.gaugelibrary.HalfGauge
import com.dravitor.gruzer.gaugelibrary.Range
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privadex.speedipicker.R
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.contracts.ProfileContract
import com.privadex.speedipicker.contracts.SettingContract
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.ProfileModel
import com.privadex.speedipicker.presenters.ProfilePresenter
import com.privadex.speedipicker.presenters.SettingPresenter
import com.privadex.speedipicker.utils.PreferenceManager
import com.privadex.speedipicker.utils.Utilities

import java.text.DecimalFormat

class MyProfileFragment: Fragment() , ProfileContract.View ,
    SettingContract.View {
    /**
     * Both presenters are built when the fragment object is constructed, and each is given this
     * fragment as its view. Their results therefore arrive in the callback methods below.
     */
    val presenter = ProfilePresenter(context, this)
    val presenterSetting = SettingPresenter(context, this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This dialog stays up until one of the profile callbacks dismisses it.
        Utilities.showProccessDialog(context as MainActivity)
        // The gauge's min and max label colours are set here, before any profile data has arrived.
        view.findViewById<HalfGauge>(R.id.halfGauge).minValueTextColor =
            ContextCompat.getColor(requireContext(), R.color.white)
        view.findViewById<HalfGauge>(R.id.halfGauge).maxValueTextColor =
            ContextCompat.getColor(requireContext(), R.color.white)

        // The outcome of this request comes back through onGetProfileSuccess or
        // onGetProfileFailed.
        presenter.GetProfileDetails()

        var lang = PreferenceManager.getString("APP_LANGUAGE")

        // When no language has been stored yet, "en" is written back, so later reads and the
        // restart logic find a value.
        if (lang == null) {
            PreferenceManager.put("APP_LANGUAGE", "en")
            lang = "en"
        }
        // The comparison ignores case, so "EN" also shows English. Every other stored value,
        // including "ar", shows the Arabic label.
        if (lang.equals("en", true)) {
            view.findViewById<TextView>(R.id.languages).text = (context as MainActivity).resources.getString(R.string.english)
        } else {
            view.findViewById<TextView>(R.id.languages).text = (context as MainActivity).resources.getString(R.string.arabic)
        }


        view.findViewById<TextView>(R.id.callTv).setOnClickListener {
            Utilities.callPhone((context as MainActivity), "0015555550100")
        }
        view.findViewById<LinearLayout>(R.id.selectLan).setOnClickListener {
            Utilities.preventTwoClick(this.view?.findViewById<View>(R.id.selectLan)!!)
            val bottomSheetDialog:BottomSheetDialog = BottomSheetDialog((context as MainActivity))
            val sheetView:View = (context as MainActivity).layoutInflater.inflate(R.layout.bottom_sheet_language, null)
            bottomSheetDialog.setContentView(sheetView)

            val arabic: LinearLayout = sheetView.findViewById(R.id.arabicL)
            val english: LinearLayout = sheetView.findViewById(R.id.englishL)

            // The language is saved first and the app is then restarted from its launch intent
            // with CLEAR_TOP. finishAffinity closes this activity and the ones below it in the
            // task, so the new instance starts fresh and reads the stored code.
            arabic.setOnClickListener {
                PreferenceManager.put("APP_LANGUAGE", "ar")
                val i = (context as MainActivity).baseContext?.packageManager
                    ?.getLaunchIntentForPackage((context as MainActivity).baseContext?.packageName!!)
                i?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
                (context as MainActivity).finishAffinity() // kills previous activities.
            }

            // This is the same restart as the Arabic option, except that it stores "en".
            english.setOnClickListener {
                PreferenceManager.put("APP_LANGUAGE", "en")
                val i = (context as MainActivity).baseContext?.packageManager
                    ?.getLaunchIntentForPackage((context as MainActivity).baseContext?.packageName!!)
                i?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
                (context as MainActivity).finishAffinity() // kills previous activities.
            }



            bottomSheetDialog.show()
        }
    }

    override fun onGetProfileSuccess(profileModel: ProfileModel) {
        // The dialog is dismissed only while it is showing, so a late or repeated callback does
        // not dismiss a dialog that is already gone.
        if (Utilities.isProgressShowing())
            Utilities.dismissProccessDialog()
        view!!.findViewById<TextView>(R.id.nameTv).text = profileModel.picker.name
        // The checked state is set before the listener is attached, so filling the switch with the
        // server value does not send an update on the first load.
        view?.findViewById<Switch>(R.id.switchOriginalNotification)?.isChecked = profileModel.picker.is_online
        // Each toggle sends the new state to the setting presenter. Its replies reach
        // onSettingSuccess or onSettingFailed.
        view!!.findViewById<Switch>(R.id.switchOriginalNotification).setOnCheckedChangeListener { _, isChecked ->
            presenterSetting.updateSetting(isChecked)
        }

        setupGaugePerformance(profileModel)

    }

    override fun onGetProfileFailed() {
        // Any exception thrown while dismissing the dialog is swallowed here, so a failed load
        // leaves the screen as it is.
        try {
            if (Utilities.isProgressShowing())
                Utilities.dismissProccessDialog()
        } catch (ex: Exception) {

        }
    }

    /**
     * Builds three coloured ranges from the picker's band limits and writes each band's label. The
     * "0.#" format drops a zero fraction, so 2.0 prints as "2" and 2.5 as "2.5". For example, good
     * limits 0 and 2.5 give the label " (0 - 2.5)".
     */
    private fun setupGaugePerformance(profileModel: ProfileModel){
        val decimalFormat = DecimalFormat("0.#")
        val goodRange = Range()
        goodRange.color = ContextCompat.getColor(requireContext(), R.color.good_color)
        goodRange.from = profileModel.picker.performanceGoodFrom.toDouble()
        goodRange.to = profileModel.picker.performanceGoodTo.toDouble()
        view!!.findViewById<TextView>(R.id.tvGoodAverage).text =  " (" +decimalFormat.format(profileModel.picker.performanceGoodFrom) +  " - " + decimalFormat.format(profileModel.picker.performanceGoodTo) + ")"

        val averageRange = Range()
        averageRange.color = ContextCompat.getColor(requireContext(), R.color.average_color)
        averageRange.from = profileModel.picker.performanceAverageFrom.toDouble()
        averageRange.to = profileModel.picker.performanceAverageTo.toDouble()
        view!!.findViewById<TextView>(R.id.tvMidAverage).text =  " (" +decimalFormat.format(profileModel.picker.performanceAverageFrom) +  " - " + decimalFormat.format(profileModel.picker.performanceAverageTo) + ")"


        val poorRange = Range()
        poorRange.color = ContextCompat.getColor(requireContext(), R.color.poor_color)
        poorRange.from = profileModel.picker.performancePoorFrom.toDouble()
        poorRange.to = profileModel.picker.performancePoorTo.toDouble()
        // The poor label shows only its lower bound. A start of 4 gives " ( > 4)".
        view!!.findViewById<TextView>(R.id.tv_poor_average).text =  " ( > " + decimalFormat.format(profileModel.picker.performancePoorFrom) + ")"


        //add color ranges to gauge
        view!!.findViewById<HalfGauge>(R.id.halfGauge).addRange(goodRange)
        // The ranges are added in the order good, average, poor.
        view!!.findViewById<HalfGauge>(R.id.halfGauge).addRange(averageRange)
        view!!.findViewById<HalfGauge>(R.id.halfGauge).addRange(poorRange)

        //set min max and current value
        view!!.findViewById<HalfGauge>(R.id.halfGauge).minValue = profileModel.picker.performanceGoodFrom.toDouble()
        // The scale runs from the start of the good band to the end of the poor band.
        // performanceMeter becomes the gauge value.
        view!!.findViewById<HalfGauge>(R.id.halfGauge).maxValue = profileModel.picker.performancePoorTo.toDouble()
        view!!.findViewById<HalfGauge>(R.id.halfGauge).value = profileModel.picker.performanceMeter


    }

    /**
     * Both setting callbacks are empty, so the switch keeps whatever position the user left it in,
     * whether the update succeeds or fails.
     */
    override fun onSettingSuccess(deafultModel: DeafultModel) {
    }

    override fun onSettingFailed() {
    }


}
