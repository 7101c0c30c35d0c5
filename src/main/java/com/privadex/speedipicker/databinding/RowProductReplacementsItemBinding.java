/*
 * Holds direct references to the views of the row_product_replacements_item layout, whose root
 * must be a ConstraintLayout. Either inflate overload creates the layout and hands it to bind.
 * bind looks up ten child views by id in a fixed order and builds the binding only when all of
 * them are found. The first missing id stops the search, and its resource name goes into a
 * NullPointerException. No values are bound here; callers read and write the public view fields
 * themselves.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class RowProductReplacementsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discountValueTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceLabelTextView;

  @NonNull
  public final TextView priceValueTextView;

  @NonNull
  public final TextView quantityLabelTextView;

  @NonNull
  public final TextView quantityValueTextView;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final AppCompatImageView thumbnailImageView;

  @NonNull
  public final TextView totalLabelTextView;

  @NonNull
  public final TextView totalValueTextView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private RowProductReplacementsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discountValueTextView, @NonNull TextView nameTextView,
      @NonNull TextView priceLabelTextView, @NonNull TextView priceValueTextView,
      @NonNull TextView quantityLabelTextView, @NonNull TextView quantityValueTextView,
      @NonNull Button removeButton, @NonNull AppCompatImageView thumbnailImageView,
      @NonNull TextView totalLabelTextView, @NonNull TextView totalValueTextView) {
    this.rootView = rootView;
    this.discountValueTextView = discountValueTextView;
    this.nameTextView = nameTextView;
    this.priceLabelTextView = priceLabelTextView;
    this.priceValueTextView = priceValueTextView;
    this.quantityLabelTextView = quantityLabelTextView;
    this.quantityValueTextView = quantityValueTextView;
    this.removeButton = removeButton;
    this.thumbnailImageView = thumbnailImageView;
    this.totalLabelTextView = totalLabelTextView;
    this.totalValueTextView = totalValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductReplacementsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductReplacementsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent instead of the
    // layout root that bind needs. If attachToParent is true while parent is null, addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.row_product_replacements_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductReplacementsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a view is missing and the break leaves the
    // block, id still names that view. For example, with no nameTextView present, the message
    // names the resource for R.id.nameTextView.
    missingId: {
      id = R.id.discountValueTextView;
      TextView discountValueTextView = rootView.findViewById(id);
      if (discountValueTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.priceLabelTextView;
      TextView priceLabelTextView = rootView.findViewById(id);
      if (priceLabelTextView == null) {
        break missingId;
      }

      id = R.id.priceValueTextView;
      TextView priceValueTextView = rootView.findViewById(id);
      if (priceValueTextView == null) {
        break missingId;
      }

      id = R.id.quantityLabelTextView;
      TextView quantityLabelTextView = rootView.findViewById(id);
      if (quantityLabelTextView == null) {
        break missingId;
      }

      id = R.id.quantityValueTextView;
      TextView quantityValueTextView = rootView.findViewById(id);
      if (quantityValueTextView == null) {
        break missingId;
      }

      id = R.id.removeButton;
      Button removeButton = rootView.findViewById(id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.thumbnailImageView;
      AppCompatImageView thumbnailImageView = rootView.findViewById(id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.totalLabelTextView;
      TextView totalLabelTextView = rootView.findViewById(id);
      if (totalLabelTextView == null) {
        break missingId;
      }

      id = R.id.totalValueTextView;
      TextView totalValueTextView = rootView.findViewById(id);
      if (totalValueTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, even when
      // all ten children were found.
      return new RowProductReplacementsItemBinding((ConstraintLayout) rootView,
          discountValueTextView, nameTextView, priceLabelTextView, priceValueTextView,
          quantityLabelTextView, quantityValueTextView, removeButton, thumbnailImageView,
          totalLabelTextView, totalValueTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
