/*
 * Collects the views of the sheet_cancellation_reasons layout: a confirm button, a custom-reason
 * edit text, a reasons list and two text views. bind checks the five child ids in order and stops
 * at the first one that is missing, throwing a NullPointerException with that id's resource name.
 * The root itself is exposed twice, as getRoot() and as parentLayout, and it must be a
 * ConstraintLayout. Nothing is populated here; the RecyclerView gets no adapter or layout manager
 * from this class.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class SheetCancellationReasonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final AppCompatEditText etCustomReason;

  /**
   * The same object as rootView. It is not looked up by id, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView rvCancellationReasons;

  @NonNull
  public final AppCompatTextView tvCancelOrderTxt;

  @NonNull
  public final AppCompatTextView tvMentionAnotherReasonTxt;

  private SheetCancellationReasonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirm, @NonNull AppCompatEditText etCustomReason,
      @NonNull ConstraintLayout parentLayout, @NonNull RecyclerView rvCancellationReasons,
      @NonNull AppCompatTextView tvCancelOrderTxt, @NonNull AppCompatTextView tvMentionAnotherReasonTxt) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etCustomReason = etCustomReason;
    this.parentLayout = parentLayout;
    this.rvCancellationReasons = rvCancellationReasons;
    this.tvCancelOrderTxt = tvCancelOrderTxt;
    this.tvMentionAnotherReasonTxt = tvMentionAnotherReasonTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCancellationReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCancellationReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root bind expects. The
    // manual addView then attaches it, and throws if parent is null.
    View root = inflater.inflate(R.layout.sheet_cancellation_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCancellationReasonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_custom_reason;
      AppCompatEditText etCustomReason = rootView.findViewById(id);
      if (etCustomReason == null) {
        break missingId;
      }

      // Cast from the root rather than found by id. If the root is not a ConstraintLayout, this
      // throws ClassCastException before the remaining lookups run.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.rv_cancellation_reasons;
      RecyclerView rvCancellationReasons = rootView.findViewById(id);
      if (rvCancellationReasons == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order_txt;
      AppCompatTextView tvCancelOrderTxt = rootView.findViewById(id);
      if (tvCancelOrderTxt == null) {
        break missingId;
      }

      id = R.id.tv_mention_another_reason_txt;
      AppCompatTextView tvMentionAnotherReasonTxt = rootView.findViewById(id);
      if (tvMentionAnotherReasonTxt == null) {
        break missingId;
      }

      return new SheetCancellationReasonsBinding((ConstraintLayout) rootView, btConfirm,
          etCustomReason, parentLayout, rvCancellationReasons, tvCancelOrderTxt,
          tvMentionAnotherReasonTxt);
    }
    // Reached only through a break, with id holding the lookup that failed, for example
    // R.id.rv_cancellation_reasons if the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
