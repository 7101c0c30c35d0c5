/*
 * Holds final references to the twelve views of the activity_login layout, which include two text
 * fields, a button, an image, several text views and nested layouts. Both inflate overloads build
 * the tree without letting the inflater attach it, attach it by hand on request, and pass the root
 * to bind. bind resolves the twelve IDs one after another in a fixed order; only when all are
 * found does it return a holder, and otherwise it throws naming the first missing ID. The holder
 * is tied to the one view tree it was built from.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a RelativeLayout; bind casts the root to that type, so
   * a layout with a different root fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView forgetpassTv;

  @NonNull
  public final TextView language;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText mobileEd;

  @NonNull
  public final LinearLayout mobileLL;

  @NonNull
  public final EditText passwordEd;

  @NonNull
  public final RelativeLayout passwordLL;

  @NonNull
  public final LinearLayout selectLan;

  @NonNull
  public final ImageView showImg;

  @NonNull
  public final TextView tvv;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLL,
      @NonNull TextView errorTv, @NonNull TextView forgetpassTv, @NonNull TextView language,
      @NonNull Button loginBtn, @NonNull EditText mobileEd, @NonNull LinearLayout mobileLL,
      @NonNull EditText passwordEd, @NonNull RelativeLayout passwordLL,
      @NonNull LinearLayout selectLan, @NonNull ImageView showImg, @NonNull TextView tvv) {
    this.rootView = rootView;
    this.bottomLL = bottomLL;
    this.errorTv = errorTv;
    this.forgetpassTv = forgetpassTv;
    this.language = language;
    this.loginBtn = loginBtn;
    this.mobileEd = mobileEd;
    this.mobileLL = mobileLL;
    this.passwordEd = passwordEd;
    this.passwordLL = passwordLL;
    this.selectLan = selectLan;
    this.showImg = showImg;
    this.tvv = tvv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built with no parent, so it gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params for the root, while false keeps
    // the inflater from attaching it and returning the parent instead of the root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Reassigned before each of the twelve lookups, so on failure it holds exactly the ID that
    // returned null.
    int id;
    // Labelled block used as a single exit for every failed lookup; the constructor call at its
    // end runs only if no break happened.
    missingId: {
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

      id = R.id.forgetpassTv;
      TextView forgetpassTv = rootView.findViewById(id);
      if (forgetpassTv == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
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

      id = R.id.selectLan;
      LinearLayout selectLan = rootView.findViewById(id);
      if (selectLan == null) {
        break missingId;
      }

      id = R.id.showImg;
      ImageView showImg = rootView.findViewById(id);
      if (showImg == null) {
        break missingId;
      }

      id = R.id.tvv;
      TextView tvv = rootView.findViewById(id);
      if (tvv == null) {
        break missingId;
      }

      // All twelve lookups succeeded here, so every field of the holder is non-null.
      return new ActivityLoginBinding((RelativeLayout) rootView, bottomLL, errorTv, forgetpassTv,
          language, loginBtn, mobileEd, mobileLL, passwordEd, passwordLL, selectLan, showImg, tvv);
    }
    // Example: with bottomLL, errorTv and forgetpassTv found but language missing, id still equals
    // R.id.language, so the message ends with its full name in package:id/language form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
