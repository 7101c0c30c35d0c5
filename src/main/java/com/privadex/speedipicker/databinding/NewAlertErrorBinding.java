/*
 * View binding for an error dialog layout: a LinearLayout root with two text views and a decline
 * button. Both inflate overloads end in bind. bind checks alertDesriptionTitle, then alertTitle,
 * then decline, and throws a NullPointerException naming the first id it cannot find.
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

public final class NewAlertErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView alertDesriptionTitle;

    @NonNull
    public final TextView alertTitle;

    @NonNull
    public final Button decline;

    private NewAlertErrorBinding(@NonNull LinearLayout rootView,
            @NonNull TextView alertDesriptionTitle, @NonNull TextView alertTitle,
            @NonNull Button decline) {
        this.rootView = rootView;
        this.alertDesriptionTitle = alertDesriptionTitle;
        this.alertTitle = alertTitle;
        this.decline = decline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewAlertErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the dialog view with no parent, leaving layout parameters to whatever later adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewAlertErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds the root itself when asked. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.new_alert_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewAlertErrorBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found, for the error message.
        int id;
        missingId: {
            id = R.id.alertDesriptionTitle;
            // First lookup, so if this view and later ones are all missing, this id is the one
            // reported.
            TextView alertDesriptionTitle = rootView.findViewById(R.id.alertDesriptionTitle);
            if (alertDesriptionTitle == null) {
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

            // Requires a LinearLayout root; any other type raises a ClassCastException.
            return new NewAlertErrorBinding((LinearLayout) rootView, alertDesriptionTitle,
                    alertTitle, decline);
        }
        // id still holds the view whose lookup returned null; it is turned into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
