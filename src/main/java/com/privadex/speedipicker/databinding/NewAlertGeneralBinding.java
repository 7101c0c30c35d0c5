/*
 * View binding for a general dialog layout: a LinearLayout root with accept and decline buttons
 * and title and body texts. Both inflate overloads end in bind. bind checks accept, alertBody,
 * alertTitle and decline in that order, and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class NewAlertGeneralBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button accept;

    @NonNull
    public final TextView alertBody;

    @NonNull
    public final TextView alertTitle;

    @NonNull
    public final Button decline;

    private NewAlertGeneralBinding(@NonNull LinearLayout rootView, @NonNull Button accept,
            @NonNull TextView alertBody, @NonNull TextView alertTitle, @NonNull Button decline) {
        this.rootView = rootView;
        this.accept = accept;
        this.alertBody = alertBody;
        this.alertTitle = alertTitle;
        this.decline = decline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewAlertGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the dialog view gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewAlertGeneralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent's layout parameters still apply, then attaches with
        // addView. A null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.new_alert_general, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewAlertGeneralBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found, for the error message.
        int id;
        missingId: {
            id = R.id.accept;
            // Searches the whole subtree of rootView; if an id repeats, the first match is used.
            Button accept = rootView.findViewById(R.id.accept);
            if (accept == null) {
                break missingId;
            }

            id = R.id.alertBody;
            TextView alertBody = rootView.findViewById(R.id.alertBody);
            if (alertBody == null) {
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

            // The root must be a LinearLayout, otherwise the cast throws a ClassCastException once
            // all four lookups have passed.
            return new NewAlertGeneralBinding((LinearLayout) rootView, accept, alertBody,
                    alertTitle, decline);
        }
        // Reached only through a break, with id on the view that was absent; it is converted to
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
