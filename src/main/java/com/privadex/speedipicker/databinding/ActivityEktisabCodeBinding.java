/*
 * Holds final references to the nine views of the activity_ektisab_code layout, among them an
 * image, several text views, a button and two LinearLayouts. The inflate overloads create the
 * tree, attach it by hand when asked, and defer to bind. bind resolves the views one at a time in
 * a fixed order and either returns a holder with every reference set or throws on the first ID
 * that has no view. A holder stays tied to the single view tree it was built from.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class ActivityEktisabCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind casts the passed root to that type, which throws
   * ClassCastException if the layout has some other root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView codeImg;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Button getCodeBtn;

  @NonNull
  public final LinearLayout orderNo;

  @NonNull
  public final TextView requestedCode;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final TextView title;

  private ActivityEktisabCodeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull ImageView codeImg, @NonNull TextView codeTv, @NonNull TextView desc,
      @NonNull Button getCodeBtn, @NonNull LinearLayout orderNo, @NonNull TextView requestedCode,
      @NonNull TextView timerTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.codeImg = codeImg;
    this.codeTv = codeTv;
    this.desc = desc;
    this.getCodeBtn = getCodeBtn;
    this.orderNo = orderNo;
    this.requestedCode = requestedCode;
    this.timerTv = timerTv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEktisabCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params from a container at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEktisabCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so its return value is always the layout root; when
    // attaching is wanted, addView below does it, and a null parent then fails there.
    View root = inflater.inflate(R.layout.activity_ektisab_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEktisabCodeBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the break path can report which ID was missing.
    int id;
    // The break target for all nine checks; falling out of the block means one of them found no
    // view.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.codeImg;
      ImageView codeImg = rootView.findViewById(id);
      if (codeImg == null) {
        break missingId;
      }

      id = R.id.codeTv;
      TextView codeTv = rootView.findViewById(id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.getCodeBtn;
      Button getCodeBtn = rootView.findViewById(id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = R.id.orderNo;
      LinearLayout orderNo = rootView.findViewById(id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.requestedCode;
      TextView requestedCode = rootView.findViewById(id);
      if (requestedCode == null) {
        break missingId;
      }

      id = R.id.timerTv;
      TextView timerTv = rootView.findViewById(id);
      if (timerTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view.
      return new ActivityEktisabCodeBinding((RelativeLayout) rootView, bottom, codeImg, codeTv,
          desc, getCodeBtn, orderNo, requestedCode, timerTv, title);
    }
    // Example: with bottom, codeImg and codeTv present but desc absent, id still equals R.id.desc,
    // so the message names desc by its full package:id/desc resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
