/*
 * View binding for an error-code dialog layout: a LinearLayout root with accept and decline
 * buttons and a title text. Both inflate overloads end in bind. bind checks accept, alertTitle and
 * decline in that order and throws a NullPointerException naming the first id that is missing.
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

public final class NewAlertErrorCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button accept;

    @NonNull
    public final TextView alertTitle;

    @NonNull
    public final Button decline;

    private NewAlertErrorCodeBinding(@NonNull LinearLayout rootView, @NonNull Button accept,
            @NonNull TextView alertTitle, @NonNull Button decline) {
        this.rootView = rootView;
        this.accept = accept;
        this.alertTitle = alertTitle;
        this.decline = decline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewAlertErrorCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewAlertErrorCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent's layout parameters still apply, then attaches with
        // addView. A null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.new_alert_error_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewAlertErrorCodeBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found, for the error message.
        int id;
        missingId: {
            id = R.id.accept;
            // Searches the whole subtree of rootView; the first match wins if an id repeats.
            Button accept = rootView.findViewById(R.id.accept);
            if (accept == null) {
                break missingId;
            }

            id = R.id.alertTitle;
            TextView alertTitle = rootView.findViewById(R.id.alertTitle);
            if (alertTitle == null) {
                break missingId;
            }

            id = R.id.decline;
            Button decline = rootView.findViewById(R.id.decline);
            if (decline == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise the cast throws a ClassCastException.
            return new NewAlertErrorCodeBinding((LinearLayout) rootView, accept, alertTitle,
                    decline);
        }
        // Reached only through a break, with id left on the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
