/*
 * Binds the new_cancellation_alert layout to typed fields: a LinearLayout root with an accept
 * button and a title text view. inflate builds the view tree and hands it to bind. bind resolves
 * both ids in order and throws NullPointerException naming the first id it cannot find, so a
 * returned binding never holds null views.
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
import androidx.viewbinding.ViewBinding;

import com.privadex.speedipicker.R;

public final class NewCancellationAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button accept;

    @NonNull
    public final TextView alertDesriptionTitle;

    private NewCancellationAlertBinding(@NonNull LinearLayout rootView, @NonNull Button accept,
            @NonNull TextView alertDesriptionTitle) {
        this.rootView = rootView;
        this.accept = accept;
        this.alertDesriptionTitle = alertDesriptionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewCancellationAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree, so the caller attaches getRoot() wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewCancellationAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached. When attachToParent is true the view is added
        // here instead, which needs a non-null parent.
        View root = inflater.inflate(R.layout.new_cancellation_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewCancellationAlertBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block carries the last assigned id to the single error path below,
        // so the message names the view that failed.
        missingId: {
            id = R.id.accept;
            Button accept = rootView.findViewById(R.id.accept);
            if (accept == null) {
                break missingId;
            }

            id = R.id.alertDesriptionTitle;
            TextView alertDesriptionTitle = rootView.findViewById(R.id.alertDesriptionTitle);
            if (alertDesriptionTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast fails with ClassCastException.
            return new NewCancellationAlertBinding((LinearLayout) rootView, accept, alertDesriptionTitle);
        }
        // Converts the id to its resource name so the failure is readable without looking up the
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
