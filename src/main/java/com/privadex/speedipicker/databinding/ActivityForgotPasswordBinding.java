/*
 * Holds final references to the eight views of the activity_forgot_password layout: two text
 * fields, two text views, a button and three layout containers. Callers either inflate the layout,
 * which ends in bind, or call bind on a tree they already have. bind looks the views up in a fixed
 * order under the root and either returns the holder with all of them or throws on the first
 * missing ID. Nothing here reads or changes the views' contents.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Private and reached through getRoot as a RelativeLayout; bind casts the root to that type, so
   * another root type makes it throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final EditText mobileEd;

  @NonNull
  public final LinearLayout mobileLL;

  @NonNull
  public final EditText passwordEd;

  @NonNull
  public final RelativeLayout passwordLL;

  @NonNull
  public final Button sendBtn;

  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backBtn, @NonNull LinearLayout bottomLL, @NonNull TextView errorTv,
      @NonNull EditText mobileEd, @NonNull LinearLayout mobileLL, @NonNull EditText passwordEd,
      @NonNull RelativeLayout passwordLL, @NonNull Button sendBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomLL = bottomLL;
    this.errorTv = errorTv;
    this.mobileEd = mobileEd;
    this.mobileLL = mobileLL;
    this.passwordEd = passwordEd;
    this.passwordLL = passwordLL;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so bind always receives the layout root; the
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // When the flag is true the parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so on a break it names the view that could not be found.
    int id;
    // Each null result jumps past the return to the throw below.
    missingId: {
      id = R.id.backBtn;
      TextView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottomLL;
      LinearLayout bottomLL = rootView.findViewById(id);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.mobileEd;
      EditText mobileEd = rootView.findViewById(id);
      if (mobileEd == null) {
        break missingId;
      }

      id = R.id.mobileLL;
      LinearLayout mobileLL = rootView.findViewById(id);
      if (mobileLL == null) {
        break missingId;
      }

      id = R.id.passwordEd;
      EditText passwordEd = rootView.findViewById(id);
      if (passwordEd == null) {
        break missingId;
      }

      id = R.id.passwordLL;
      RelativeLayout passwordLL = rootView.findViewById(id);
      if (passwordLL == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, backBtn, bottomLL,
          errorTv, mobileEd, mobileLL, passwordEd, passwordLL, sendBtn);
    }
    // Example: if backBtn, bottomLL and errorTv are found but mobileEd is not, the exception reads
    // Missing required view with ID: followed by mobileEd's full package:id/mobileEd name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
