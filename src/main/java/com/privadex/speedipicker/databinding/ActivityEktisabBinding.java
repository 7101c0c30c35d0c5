/*
 * Holds final references to four views of the activity_ektisab layout: two buttons and two
 * LinearLayouts. inflate builds the tree without attaching it, adds it to the parent itself when
 * asked, and passes the root to bind. bind finds each view by ID in a fixed order and throws
 * naming the first ID that has no view under the root.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class ActivityEktisabBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout; bind casts the root to that type, so a differently
   * rooted layout fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button getCodeBtn;

  @NonNull
  public final Button insertManually;

  @NonNull
  public final LinearLayout orderNo;

  private ActivityEktisabBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull Button getCodeBtn, @NonNull Button insertManually, @NonNull LinearLayout orderNo) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.getCodeBtn = getCodeBtn;
    this.insertManually = insertManually;
    this.orderNo = orderNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEktisabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEktisabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the value handed to bind is
    // always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_ektisab, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEktisabBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block early; id keeps the ID of that lookup for the message
    // below.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.getCodeBtn;
      Button getCodeBtn = rootView.findViewById(id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = R.id.insertManually;
      Button insertManually = rootView.findViewById(id);
      if (insertManually == null) {
        break missingId;
      }

      id = R.id.orderNo;
      LinearLayout orderNo = rootView.findViewById(id);
      if (orderNo == null) {
        break missingId;
      }

      return new ActivityEktisabBinding((RelativeLayout) rootView, bottom, getCodeBtn,
          insertManually, orderNo);
    }
    // Example: if bottom and getCodeBtn are found but insertManually is not, the exception names
    // the insertManually ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
