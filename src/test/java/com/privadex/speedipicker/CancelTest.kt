/*
 * Checks that a cancelled order brings the app home from several screens. Each test resumes order
 * 2001 by signing in the second seed picker, cancels that order on the backend, then lets the
 * cancellation reach the app either as a push handled by the messaging service or as the answer to
 * a user action. acceptCancelled finds the order-cancelled popup that belongs to the screen in
 * front and taps OK. assertBackToMain then starts the MainActivity that screen asked for and
 * checks that it opens a fresh task.
 */
package com.privadex.speedipicker

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privadex.speedipicker.activity.AddnewItemActivity
import com.privadex.speedipicker.activity.MainActivity
import com.privadex.speedipicker.activity.PickingOrderActivity
import com.privadex.speedipicker.activity.ScanBarcodeActivity
import com.privadex.speedipicker.notifications.MyFirebaseMessagingService
import com.privadex.speedipicker.utils.ScreenManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@Config(qualifiers = "w400dp-h2000dp")
class CancelTest : AppTest() {
    /**
     * Both flags must be set on MainActivity's intent. assertBackToMain masks the intent's flags
     * with this value before comparing, so other flags may be set too, but either flag alone
     * fails.
     */
    private val cleared = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    /** Picker 2 signs in and the app resumes order 2001 in picking, its to-do list loaded. */
    private fun resumePicking(): PickingOrderActivity {
        val picking = signIn<PickingOrderActivity>("500000002")
        // The to-do list loads after the screen opens, so the row of a seed item is awaited before
        // any test acts on it.
        idleUntil { picking.findViewById<RecyclerView>(R.id.toDoRecycler).rowWith("Water 330ml") != null }
        return picking
    }

    /**
     * Taps OK on the order-cancelled popup shown over [screen]. Receivers post theirs 100 ms
     * later: [later] lets the clock run for them; without it only a popup shown at once counts.
     */
    private fun acceptCancelled(screen: Activity, later: Boolean = false) {
        // A dialog's context can be a wrapper around its activity rather than the activity itself.
        // This unwraps non-activity ContextWrappers down to the Activity, or to the innermost
        // context, so a popup can be matched to [screen] by identity.
        fun Context.owner(): Context = if (this is ContextWrapper && this !is Activity) baseContext.owner() else this
        var popup: Dialog? = null
        idleUntil {
            // idle() alone only runs tasks already due; advancing the clock 100 ms on each try
            // lets a popup posted with a delay come up.
            if (later) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The newest dialog that is still showing, belongs to [screen] and carries the
            // cancelled text wins; popups of other screens and dismissed ones are passed over.
            popup = ShadowDialog.getShownDialogs().lastOrNull {
                it.isShowing && it.context.owner() === screen &&
                    it.findViewById<TextView>(R.id.alertDesriptionTitle)?.text == screen.getString(R.string.order_cancelled)
            }
            popup != null
        }
        popup!!.findViewById<View>(R.id.accept).performClick()
    }

    /** MainActivity opens as the only screen of a new task. */
    private fun assertBackToMain(from: Activity) {
        val main = next<MainActivity>(from)
        assertEquals(cleared, main.intent.flags and cleared)
    }

    /** The store cancels order 2001 and its push arrives over [screen]: OK on the popup goes home. */
    private fun cancelledByPush(screen: Activity) {
        // Cancelled before the push is delivered, so anything the app asks the backend about 2001
        // afterwards already sees the order as cancelled.
        backend.cancelOrder("2001")
        // The service is created and sent the messaging event directly, with the notification body
        // as an extra; no real push is involved.
        Robolectric.buildService(MyFirebaseMessagingService::class.java,
            Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.body", "Order canceled"))
            .create().startCommand(0, 1)
        acceptCancelled(screen, later = true)
        assertBackToMain(screen)
    }

    @Test
    fun pushWhilePickingReturnsToMain() {
        cancelledByPush(resumePicking())
    }

    @Test
    fun pushWhileAddingAnItemReturnsToMain() {
        val picking = resumePicking()
        // Puts the add-item screen in front, so the push arrives over AddnewItemActivity instead
        // of over the picking screen.
        ScreenManager.startAddnewItemActivity(picking, "2001", null, null, 0)
        cancelledByPush(next<AddnewItemActivity>(picking))
    }

    @Test
    fun holdOfCancelledOrderGetsPopupFromPresenter() {
        val picking = resumePicking()
        backend.cancelOrder("2001")
        // Holding asks for confirmation first. Its accept sends the hold, and the popup comes
        // straight from the backend's answer, so acceptCancelled runs without advancing the clock.
        picking.findViewById<View>(R.id.holdpickingBtn).performClick()
        latestDialog()!!.findViewById<View>(R.id.accept).performClick()
        acceptCancelled(picking)
        assertBackToMain(picking)
    }

    @Test
    fun typedScanOfCancelledOrderReturnsToMain() {
        val picking = resumePicking()
        picking.findViewById<RecyclerView>(R.id.toDoRecycler).rowWith("Water 330ml")!!
            .findViewById<View>(R.id.foundBtn).performClick()
        val scan = next<ScanBarcodeActivity>(picking)
        backend.cancelOrder("2001")
        scan.findViewById<View>(R.id.barcodeBtn).performClick()
        latestDialog()!!.findViewById<EditText>(R.id.barcodeEd).setText("628100040101")
        // On this entry dialog the decline view is the one that sends the typed code; the backend
        // then answers for an order that is already cancelled.
        latestDialog()!!.findViewById<View>(R.id.decline).performClick()
        acceptCancelled(scan)
        assertBackToMain(scan)
    }
}
