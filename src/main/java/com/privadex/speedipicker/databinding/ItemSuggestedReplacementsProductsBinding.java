/*
 * Wraps the suggested-replacement product layout, a LinearLayout root with eight required child
 * views, in a view binding. Both inflate overloads build the view tree and finish in bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all are found. The
 * first missing id becomes a NullPointerException naming that resource, so a layout that loses one
 * of these views fails at bind time rather than when the field is later used.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class ItemSuggestedReplacementsProductsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btFound;

    @NonNull
    public final TextView discountValueTextView;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final TextView priceLabelTextView;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final TextView priceValueTextView;

    @NonNull
    public final AppCompatImageView thumbnailImageView;

    @NonNull
    public final TextView tvSku;

    private ItemSuggestedReplacementsProductsBinding(@NonNull LinearLayout rootView,
            @NonNull Button btFound, @NonNull TextView discountValueTextView,
            @NonNull TextView nameTextView, @NonNull TextView priceLabelTextView,
            @NonNull LinearLayout priceLayout, @NonNull TextView priceValueTextView,
            @NonNull AppCompatImageView thumbnailImageView, @NonNull TextView tvSku) {
        this.rootView = rootView;
        this.btFound = btFound;
        this.discountValueTextView = discountValueTextView;
        this.nameTextView = nameTextView;
        this.priceLabelTextView = priceLabelTextView;
        this.priceLayout = priceLayout;
        this.priceValueTextView = priceValueTextView;
        this.thumbnailImageView = thumbnailImageView;
        this.tvSku = tvSku;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSuggestedReplacementsProductsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSuggestedReplacementsProductsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching, so the parent's layout parameters still apply,
        // and addView below does the attaching. A null parent with attachToParent true fails at
        // addView with a NullPointerException.
        View root = inflater.inflate(R.layout.item_suggested_replacements_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSuggestedReplacementsProductsBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found, for the error message.
        int id;
        missingId: {
            id = R.id.bt_found;
            // Each lookup sets id before searching, so a break leaves id on the view that was
            // absent. This order decides which id is reported when several views are missing.
            Button btFound = rootView.findViewById(R.id.bt_found);
            if (btFound == null) {
                break missingId;
            }

            id = R.id.discount_value_textView;
            TextView discountValueTextView = rootView.findViewById(R.id.discount_value_textView);
            if (discountValueTextView == null) {
                break missingId;
            }

            id = R.id.name_textView;
            TextView nameTextView = rootView.findViewById(R.id.name_textView);
            if (nameTextView == null) {
                break missingId;
            }

            id = R.id.priceLabelTextView;
            TextView priceLabelTextView = rootView.findViewById(R.id.priceLabelTextView);
            if (priceLabelTextView == null) {
                break missingId;
            }

            id = R.id.price_layout;
            LinearLayout priceLayout = rootView.findViewById(R.id.price_layout);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.priceValueTextView;
            TextView priceValueTextView = rootView.findViewById(R.id.priceValueTextView);
            if (priceValueTextView == null) {
                break missingId;
            }

            id = R.id.thumbnail_imageView;
            AppCompatImageView thumbnailImageView = rootView.findViewById(R.id.thumbnail_imageView);
            if (thumbnailImageView == null) {
                break missingId;
            }

            id = R.id.tv_sku;
            TextView tvSku = rootView.findViewById(R.id.tv_sku);
            if (tvSku == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type raises a
            // ClassCastException after all lookups succeed.
            return new ItemSuggestedReplacementsProductsBinding((LinearLayout) rootView, btFound,
                    discountValueTextView, nameTextView, priceLabelTextView, priceLayout,
                    priceValueTextView, thumbnailImageView, tvSku);
        }
        // Turns the numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
