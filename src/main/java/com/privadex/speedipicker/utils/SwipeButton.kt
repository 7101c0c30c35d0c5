package com.privadex.speedipicker.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import butterknife.ButterKnife
import com.privadex.speedipicker.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A button that acts once its overlay is dragged to the end (layout swipe_button). Its views are
 * filled by SwipeButton_ViewBinder through ButterKnife. progressObservable tells how far the
 * overlay is dragged (0 to 1); completeObservable fires when the drag ends at the end; init() puts
 * the button back to its start.
 */
class SwipeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var overlayView: View? = null

    @JvmField
    var textView: TextView? = null

    @JvmField
    var buttonBackground: View? = null

    @JvmField
    var checkmark: AppCompatImageView? = null

    private val progressSubject = PublishSubject.create<Float>()
    private val completeSubject = PublishSubject.create<Unit>()

    val progressObservable: Observable<Float> = progressSubject
    val completeObservable: Observable<Unit> = completeSubject

    private var startX = 0f

    init {
        LayoutInflater.from(context).inflate(R.layout.swipe_button, this, true)
        ButterKnife.bind(this)
        setOverlayTouch()
        init()
    }

    fun init() {
        overlayView?.translationX = 0f
        textView?.alpha = 1f
        checkmark?.visibility = View.GONE
        progressSubject.onNext(0f)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setOverlayTouch() {
        overlayView?.setOnTouchListener { overlay, event ->
            // How far the overlay can travel: the button's width less its own.
            val end = (width - overlay.width).toFloat().coerceAtLeast(1f)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startX = event.rawX - overlay.translationX
                MotionEvent.ACTION_MOVE -> {
                    overlay.translationX = (event.rawX - startX).coerceIn(0f, end)
                    textView?.alpha = 1f - overlay.translationX / end
                    progressSubject.onNext(overlay.translationX / end)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (overlay.translationX >= end) {
                        checkmark?.visibility = View.VISIBLE
                        completeSubject.onNext(Unit)
                    } else {
                        init()
                    }
                }
            }
            true
        }
    }
}
