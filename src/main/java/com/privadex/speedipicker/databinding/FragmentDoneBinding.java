/*
 * Gives typed access to the five views of the fragment_done screen under a RelativeLayout root: a
 * complete button, a RecyclerView, two text views and a summary LinearLayout. Both inflate
 * overloads route into bind, which checks each child by ID in turn. It either builds the binding
 * with all five views or throws, naming the first one absent. Nothing is held beyond the final
 * view fields, so each inflated view needs its own binding.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
public final class FragmentDoneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button completeBtn;

    @NonNull
    public final RecyclerView doneRecycler;

    @NonNull
    public final TextView itemCount;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final LinearLayout summeryLL;

    /**
     * Reachable only from bind, which guarantees that every argument is non-null.
     */
    private FragmentDoneBinding(@NonNull RelativeLayout rootView, @NonNull Button completeBtn,
                                @NonNull RecyclerView doneRecycler, @NonNull TextView itemCount,
                                @NonNull TextView priceTv, @NonNull LinearLayout summeryLL) {
        this.rootView = rootView;
        this.completeBtn = completeBtn;
        this.doneRecycler = doneRecycler;
        this.itemCount = itemCount;
        this.priceTv = priceTv;
        this.summeryLL = summeryLL;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root view under which every field was looked up.
        return rootView;
    }

    @NonNull
    public static FragmentDoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience for callers without a parent; equivalent to inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDoneBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that inflate returns the layout root and not the
        // parent; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_done, parent, false);
        if (attachToParent) {
            // Precondition: parent is non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDoneBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment comes before its lookup so that a break carries the failing ID out of
        // the block; e.g. if priceTv is absent, the three earlier lookups have passed and id
        // equals R.id.priceTv.
        missingId:
        {
            id = R.id.completeBtn;
            Button completeBtn = rootView.findViewById(id);
            if (completeBtn == null) {
                break missingId;
            }

            id = R.id.doneRecycler;
            RecyclerView doneRecycler = rootView.findViewById(id);
            if (doneRecycler == null) {
                break missingId;
            }

            id = R.id.itemCount;
            TextView itemCount = rootView.findViewById(id);
            if (itemCount == null) {
                break missingId;
            }

            id = R.id.priceTv;
            TextView priceTv = rootView.findViewById(id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.summeryLL;
            LinearLayout summeryLL = rootView.findViewById(id);
            if (summeryLL == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout.
            return new FragmentDoneBinding((RelativeLayout) rootView, completeBtn, doneRecycler,
                    itemCount, priceTv, summeryLL);
        }
        // Turns the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
