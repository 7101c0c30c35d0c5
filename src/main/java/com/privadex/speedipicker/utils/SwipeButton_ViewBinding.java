/*
 * Fills a SwipeButton's four view fields by id from the source, and clears them again on unbind.
 * The constructor must run first, and unbind may run only once, because clearing the stored target
 * marks the binding as spent.
 */
package com.privadex.speedipicker.utils;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privadex.speedipicker.R;

// Generated code from Butter Knife. Do not modify!
public class SwipeButton_ViewBinding<T extends SwipeButton> implements Unbinder {
  protected T target;

  public SwipeButton_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails through the Finder when the id is absent, and the failure names
    // the field.
    target.overlayView = finder.findRequiredView(source, R.id.overlay, "field 'overlayView'");
    target.textView = finder.findRequiredViewAsType(source, R.id.swipe_text, "field 'textView'", TextView.class);
    target.buttonBackground = finder.findRequiredView(source, R.id.swipe_button_background, "field 'buttonBackground'");
    target.checkmark = finder.findRequiredViewAsType(source, R.id.swipe_check, "field 'checkmark'", AppCompatImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.overlayView = null;
    target.textView = null;
    target.buttonBackground = null;
    target.checkmark = null;

    this.target = null;
  }
}
