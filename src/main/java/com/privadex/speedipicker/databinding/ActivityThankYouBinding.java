/*
 * Binds the activity_thank_you layout: a LinearLayout root with a go_btn Button and a phoneNum_tv
 * TextView. inflate inflates without attaching, optionally adds the root to the parent, and calls
 * bind. bind looks up both views and throws a NullPointerException naming the first missing id.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class ActivityThankYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button goBtn;

  @NonNull
  public final TextView phoneNumTv;

  private ActivityThankYouBinding(@NonNull LinearLayout rootView, @NonNull Button goBtn,
      @NonNull TextView phoneNumTv) {
    this.rootView = rootView;
    this.goBtn = goBtn;
    this.phoneNumTv = phoneNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater compute layout params, while attaching is left to
    // addView. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThankYouBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // go_btn is checked before phoneNum_tv, so when both are absent the error names go_btn.
    missingId: {
      id = R.id.go_btn;
      Button goBtn = rootView.findViewById(id);
      if (goBtn == null) {
        break missingId;
      }

      id = R.id.phoneNum_tv;
      TextView phoneNumTv = rootView.findViewById(id);
      if (phoneNumTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise it throws ClassCastException.
      return new ActivityThankYouBinding((LinearLayout) rootView, goBtn, phoneNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
