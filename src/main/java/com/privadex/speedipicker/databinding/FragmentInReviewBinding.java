/*
 * Collects the six views of the fragment_in_review layout, under a RelativeLayout root, into final
 * typed fields: two buttons, a LinearLayout, a RecyclerView, a text view and an image view.
 * Control enters through inflate, which inflates the layout detached, attaches it only on request
 * and passes the root to bind. bind resolves the children in a fixed order and stops at the first
 * one not found, throwing a NullPointerException with that view's resource name. A returned
 * binding therefore holds all six views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

/**
 * @noinspection ALL
 */
public final class FragmentInReviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button addNewItem;

    @NonNull
    public final Button btSendAll;

    @NonNull
    public final LinearLayout callTv;

    @NonNull
    public final RecyclerView inReviewRecycler;

    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView whatsAppBtn;

    /**
     * Private; bind is the only caller and passes views already checked for null.
     */
    private FragmentInReviewBinding(@NonNull RelativeLayout rootView, @NonNull Button addNewItem,
                                    @NonNull Button btSendAll, @NonNull LinearLayout callTv,
                                    @NonNull RecyclerView inReviewRecycler, @NonNull TextView text,
                                    @NonNull ImageView whatsAppBtn) {
        this.rootView = rootView;
        this.addNewItem = addNewItem;
        this.btSendAll = btSendAll;
        this.callTv = callTv;
        this.inReviewRecycler = inReviewRecycler;
        this.text = text;
        this.whatsAppBtn = whatsAppBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The root is the view under which all six fields were searched.
        return rootView;
    }

    @NonNull
    public static FragmentInReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInReviewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // When a parent is given it supplies layout params, but the view is not attached here, so
        // the returned view stays the inflated root.
        View root = inflater.inflate(R.layout.fragment_in_review, parent, false);
        // Precondition: parent is non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInReviewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order addNewItem, btSendAll, callTv, inReviewRecycler, text,
        // whatsAppBtn. Since id is written before each one, a break leaves it on the first absent
        // view, e.g. R.id.callTv if only callTv is missing.
        missingId:
        {
            id = R.id.addNewItem;
            Button addNewItem = rootView.findViewById(id);
            if (addNewItem == null) {
                break missingId;
            }

            id = R.id.btSendAll;
            Button btSendAll = rootView.findViewById(id);
            if (btSendAll == null) {
                break missingId;
            }

            id = R.id.callTv;
            LinearLayout callTv = rootView.findViewById(id);
            if (callTv == null) {
                break missingId;
            }

            id = R.id.inReviewRecycler;
            RecyclerView inReviewRecycler = rootView.findViewById(id);
            if (inReviewRecycler == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.whatsAppBtn;
            ImageView whatsAppBtn = rootView.findViewById(id);
            if (whatsAppBtn == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root.
            return new FragmentInReviewBinding((RelativeLayout) rootView, addNewItem, btSendAll,
                    callTv, inReviewRecycler, text, whatsAppBtn);
        }
        // Converts the failing ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
