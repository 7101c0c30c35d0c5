/*
 * Binds the fragment_history layout, a LinearLayout root holding a no-data LinearLayout and a
 * RecyclerView. Callers inflate or bind. bind finds both children by ID and throws if either is
 * absent, so a returned binding always has both fields set.
 */
package com.privadex.speedipicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

/**
 * @noinspection ALL
 */
public final class FragmentHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout noData;

    @NonNull
    public final RecyclerView orderRecycler;

    /**
     * Private so that the non-null fields are set only after bind's checks.
     */
    private FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noData,
                                   @NonNull RecyclerView orderRecycler) {
        this.rootView = rootView;
        this.noData = noData;
        this.orderRecycler = orderRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand when asked, which keeps the return
        // value the LinearLayout root; parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id holds the ID whose lookup came back null; R.id.no_data is checked
        // first, then R.id.orderRecycler.
        missingId:
        {
            id = R.id.no_data;
            LinearLayout noData = rootView.findViewById(id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.orderRecycler;
            RecyclerView orderRecycler = rootView.findViewById(id);
            if (orderRecycler == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new FragmentHistoryBinding((LinearLayout) rootView, noData, orderRecycler);
        }
        // Looking up the name makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
