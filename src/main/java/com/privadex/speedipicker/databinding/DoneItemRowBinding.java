/*
 * Wraps the done_item_row layout, a LinearLayout holding a RecyclerView and a TextView, in typed
 * fields. Each inflate inflates the layout detached and then calls bind, which resolves both
 * children by ID and throws NullPointerException naming the first one not found.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

/**
 * @noinspection ALL
 */
public final class DoneItemRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView itemDoneRecycler;

    @NonNull
    public final TextView typeTv;

    /**
     * Private; only bind creates instances, after both lookups succeed.
     */
    private DoneItemRowBinding(@NonNull LinearLayout rootView,
                               @NonNull RecyclerView itemDoneRecycler, @NonNull TextView typeTv) {
        this.rootView = rootView;
        this.itemDoneRecycler = itemDoneRecycler;
        this.typeTv = typeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DoneItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is created without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoneItemRowBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, so the returned view is the LinearLayout
        // itself. Precondition: parent is non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.done_item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoneItemRowBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup just attempted, so after a break it names the
        // absent view; itemDoneRecycler is looked up before typeTv.
        missingId:
        {
            id = R.id.itemDoneRecycler;
            RecyclerView itemDoneRecycler = rootView.findViewById(id);
            if (itemDoneRecycler == null) {
                break missingId;
            }

            id = R.id.typeTv;
            TextView typeTv = rootView.findViewById(id);
            if (typeTv == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new DoneItemRowBinding((LinearLayout) rootView, itemDoneRecycler, typeTv);
        }
        // Reached only through a break, so id is the ID whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
