/*
 * Binds the swipe_button layout: a FrameLayout root with an overlay view, a background view, a
 * check image and a label. bind looks up those four children in order and either builds the
 * binding or throws a NullPointerException naming the first missing id. The class holds no swipe
 * state or touch handling of its own.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class SwipeButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * overlay and swipeButtonBackground are typed as plain View, so any view class with the matching
   * id satisfies bind.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final View swipeButtonBackground;

  @NonNull
  public final AppCompatImageView swipeCheck;

  @NonNull
  public final TextView swipeText;

  private SwipeButtonBinding(@NonNull FrameLayout rootView, @NonNull View overlay,
      @NonNull View swipeButtonBackground, @NonNull AppCompatImageView swipeCheck,
      @NonNull TextView swipeText) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.swipeButtonBackground = swipeButtonBackground;
    this.swipeCheck = swipeCheck;
    this.swipeText = swipeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards so that bind always gets the FrameLayout root. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.swipe_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.swipe_button_background;
      View swipeButtonBackground = rootView.findViewById(id);
      if (swipeButtonBackground == null) {
        break missingId;
      }

      id = R.id.swipe_check;
      AppCompatImageView swipeCheck = rootView.findViewById(id);
      if (swipeCheck == null) {
        break missingId;
      }

      id = R.id.swipe_text;
      TextView swipeText = rootView.findViewById(id);
      if (swipeText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout, after all four
      // lookups have passed.
      return new SwipeButtonBinding((FrameLayout) rootView, overlay, swipeButtonBackground,
          swipeCheck, swipeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
